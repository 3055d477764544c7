// Stand-in for kotlin.coroutines.intrinsics.IntrinsicsKt's startCoroutineUninterceptedOrReturn,
// which is inline-only in the stdlib, so Java cannot call it by name.
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
object CoroutineIntrinsics {
    @JvmStatic
    fun startCoroutineUninterceptedOrReturn(block: Function2<Any?, Continuation<Any?>, Any?>, param: Any?, continuation: Continuation<Any?>): Any? =
        (block as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(param, continuation)
}
