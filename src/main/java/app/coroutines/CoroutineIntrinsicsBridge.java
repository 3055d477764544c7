package app.coroutines;

import ha.p_2;
import app.coroutines.c_2;

/**
 * Static pass-throughs. Each method hands its arguments on unchanged and returns the callee's
 * result.
 */
public abstract class CoroutineIntrinsicsBridge extends y9.d_2 {
    public static Object suspendCoroutine(p_2 block, Object param, x9.d_2 continuation) {
        return c_2.d(block, param, continuation);
    }

    public static x9.d_2 intercept(x9.d_2 continuation) {
        return c_2.c(continuation);
    }

    public static x9.d_2 startCoroutine(p_2 block, Object param, x9.d_2 continuation) {
        return c_2.a(block, param, continuation);
    }

    public static Object coroutineSuspended() {
        return y9.d_2.e();
    }
}
