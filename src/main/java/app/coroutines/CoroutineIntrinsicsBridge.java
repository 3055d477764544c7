/*
 * Thin static forwarders that give Java callers access to Kotlin coroutine intrinsics.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineIntrinsicsBridge {
    public static Object suspendCoroutine(Function2 block, Object param, Continuation continuation) {
        return CoroutineIntrinsics.startCoroutineUninterceptedOrReturn(block, param, continuation);
    }

    public static Continuation intercept(Continuation continuation) {
        // Wraps the continuation with the dispatcher from its context, so resuming it goes through
        // that dispatcher.
        return IntrinsicsKt.intercepted(continuation);
    }

    public static Continuation startCoroutine(Function2 block, Object param, Continuation continuation) {
        // Creates the coroutine without starting or intercepting it. Nothing runs until the
        // returned continuation is resumed.
        return IntrinsicsKt.createCoroutineUnintercepted(block, param, continuation);
    }

    public static Object coroutineSuspended() {
        // Returns the shared marker object that a suspending function returns in place of a value
        // when it suspends. Compare results to it by identity.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
