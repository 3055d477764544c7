// Stand-in for the renamed part of kotlin.coroutines.intrinsics.IntrinsicsKt whose member d,
// startCoroutineUninterceptedOrReturn, is inline-only in the stdlib, so Java cannot call it by name.
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@Suppress("ClassName", "UNCHECKED_CAST")
object c_2 {
    @JvmStatic
    fun d(block: Function2<Any?, Continuation<Any?>, Any?>, param: Any?, continuation: Continuation<Any?>): Any? =
        (block as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(param, continuation)
}
