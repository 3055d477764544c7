package t9;

import kotlin.ResultKt;

/**
 * Stands for the stdlib's kotlin.ResultKt.createFailure under the minified name the code uses: the
 * failure value that t9.m_2.b wraps into a Result.
 */
public final class n_2 {
    private n_2() {
    }

    public static Object a(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
