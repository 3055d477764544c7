package t9;

import kotlin.Result;

/**
 * Stand-in for the static members of {@code kotlin.Result} whose JVM names Java cannot spell
 * ({@code constructor-impl}, {@code exceptionOrNull-impl}, {@code isFailure-impl}).
 * A Result value is the bare value, or a {@code Result.Failure} holding the exception.
 */
public final class m_2 {
    /** Result.Companion, the receiver the compiled code reads before each call. */
    public static final a_2 b = new a_2();

    private m_2() {
    }

    /** Stands for the type of Result.Companion. */
    public static final class a_2 {
        private a_2() {
        }
    }

    /** Result.constructor-impl: boxes nothing, the value is the result. */
    public static Object b(Object value) {
        return value;
    }

    /** Result.exceptionOrNull-impl. */
    public static Throwable d(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    /** Result.isFailure-impl. */
    public static boolean f(Object result) {
        return result instanceof Result.Failure;
    }
}
