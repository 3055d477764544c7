package app.flow

import kotlin.coroutines.Continuation

/**
 * 共享数据流的插槽：由 [AbstractSharedFlow] 分配和释放
 */
internal abstract class AbstractSharedFlowSlot<F> {

    /**
     * 为 [flow] 占用此插槽，已被占用时返回 false
     */
    abstract fun allocate(flow: F): Boolean

    /**
     * 释放此插槽，返回需要恢复的等待者
     */
    abstract fun takeWaiters(flow: F): Array<Continuation<Unit>?>
}
