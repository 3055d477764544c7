package result;

import kotlin.Result;

/**
 * Stand-in for the static members of {@code kotlin.Result} whose JVM names Java cannot spell
 * ({@code constructor-impl}, {@code exceptionOrNull-impl}, {@code isFailure-impl}).
 * A Result value is the bare value, or a {@code Result.Failure} holding the exception.
 */
public final class KotlinResult {
    private KotlinResult() {
    }

    /** Result.constructor-impl: boxes nothing, the value is the result. */
    public static Object of(Object value) {
        return value;
    }

    /** Result.exceptionOrNull-impl. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    /** Result.isFailure-impl. */
    public static boolean isFailure(Object result) {
        return result instanceof Result.Failure;
    }
}
