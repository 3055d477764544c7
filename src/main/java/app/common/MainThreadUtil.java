/*
 * Queues a Kotlin function on the main Looper's Handler and calls it there with the receiver
 * passed in.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class MainThreadUtil {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts a block to the main thread, invoking it with the given receiver.
     */
    public static final void post(Object receiver, final Function1<Object, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // post returns at once, and the block runs later on the main thread, even when the caller
        // is already on it.
        mainHandler.post(() -> runBlock(block, receiver));
    }

    public static final void runBlock(Function1<Object, Unit> block, Object receiver) {
        block.invoke(receiver);
    }
}
