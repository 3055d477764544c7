/*
 * Answers whether the running device reports SDK level 36 or higher, through one static method
 * that needs no instance.
 */
package app.common;

import android.os.Build;

/**
 * 设备Android系统版本相关
 */
public final class AndroidVersionUtils {

    public static final AndroidVersionUtils INSTANCE = new AndroidVersionUtils();

    private AndroidVersionUtils() {
    }

    /**
     * android16 or more
     */
    public static final boolean isAndroid16OrLater() {
        return Build.VERSION.SDK_INT >= 36;
    }
}
