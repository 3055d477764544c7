package app.tips.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * sharedFlow 双向通信
 */
object SharedFlowBus {
    private var flows = ConcurrentHashMap<Class<*>, MutableSharedFlow<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> publish(objectKey: Class<T>): MutableSharedFlow<T> {
        if (!flows.containsKey(objectKey)) {
            // No replay and one buffered slot that drops the oldest: emit never suspends, and late
            // subscribers miss earlier events.
            // putIfAbsent keeps the flow of a caller that got here first.
            flows.putIfAbsent(objectKey, MutableSharedFlow<T>(
                0,
                1,
                BufferOverflow.DROP_OLDEST
            ))
        }
        return flows[objectKey] as MutableSharedFlow<T>
    }

    fun <T> getLiveData(objectKey: Class<T>): LiveData<T> {
        // Each call wraps the same flow in a new LiveData.
        return publish(objectKey).asLiveData()
    }
}
