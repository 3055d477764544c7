/*
 * Shows short toasts one at a time. Each new toast cancels the one remembered in a shared static
 * field before replacing it, and cancelToast cancels that remembered toast.
 */
package app.common;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toast 工具类
 */
public final class ToastUtils {

    /**
     * The most recent toast from showToast. cancelToast cancels it but keeps the reference, so a
     * later showToast cancels it again harmlessly.
     */
    private static Toast lastToast;

    public static final ToastUtils INSTANCE = new ToastUtils();

    private ToastUtils() {
    }

    public static final void showToast(Context context, String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Cancelling first keeps rapid successive calls from queueing, so only the newest message
        // stays visible.
        Toast toast = lastToast;
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding an Activity.
        Toast newToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        lastToast = newToast;
        if (newToast != null) {
            newToast.show();
        }
    }

    /**
     * 取消Toast
     */
    public static final void cancelToast() {
        Toast toast = lastToast;
        if (toast != null) {
            toast.cancel();
        }
    }
}
