/*
 * Keeps a growable array of reusable slots, guarded by the object's own lock. allocateSlot hands
 * out a slot whose allocate accepts this owner, and freeSlot gives it back. Subclasses supply the
 * array and slot factories. Waiters taken from a freed slot are resumed after the lock is
 * released.
 */
package app.flow

/**
 * 共享数据流的抽象类
 */
internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {

    /**
     * 插槽数组
     */
    protected var slots: Array<S?>? = null

    /**
     * 已分配的插槽数量
     */
    protected var size = 0
        private set

    /**
     * 下一个可用的插槽索引
     */
    private var nextIndex = 0

    /**
     * 创建插槽数组的实现。
     */
    abstract fun createSlotArray(size: Int): Array<S?>

    /**
     * 分配插槽
     */
    fun allocateSlot(): S {
        // 在锁中分配空插槽
        return synchronized(this) {
            var currentSlots = slots
            if (currentSlots == null) {
                // The first allocation starts with two slots.
                currentSlots = createSlotArray(2)
                slots = currentSlots
            } else if (size >= currentSlots.size) {
                // 需扩容
                currentSlots = currentSlots.copyOf(2 * currentSlots.size)
                slots = currentSlots
            }
            var index = nextIndex
            while (true) {
                // The scan runs circularly from nextIndex and fills null entries lazily with new
                // slots.
                val slot = currentSlots!![index] ?: createSlot().also { currentSlots[index] = it }
                index++
                if (index >= currentSlots.size) index = 0
                @Suppress("UNCHECKED_CAST")
                if ((slot as AbstractSharedFlowSlot<Any>).allocate(this)) {
                    nextIndex = index
                    size++
                    return@synchronized slot
                }
            }
            @Suppress("UNREACHABLE_CODE")
            error("unreachable: the scan only ends by returning a slot")
        }
    }

    /**
     * 创建插槽
     */
    abstract fun createSlot(): S

    /**
     * 释放 [slot]。
     */
    fun freeSlot(slot: S) {
        val waitMap = synchronized(this) {
            size--
            if (size == 0) nextIndex = 0
            @Suppress("UNCHECKED_CAST")
            (slot as AbstractSharedFlowSlot<Any>).takeWaiters(this)
        }
        // These are resumed outside the lock, so continuations never run while holding it.
        waitMap.forEach {
            it?.resumeWith(Result.success(Unit))
        }
    }
}
