package app.statistics;

import android.util.Log;

/**
 * Internal Log class.
 */
public abstract class TrackLog {
    // 禁止构造
    private TrackLog() {

    }

    public static boolean debug = false;

    /**
     * 同Log.d(...)，仅在setDebug(true)时输出
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void debug(String tag, StringSupplier msg) {
        // The supplier runs only when output happens, so building a costly message costs nothing
        // while debug is off.
        if (debug) {
            Log.d("StatsLog-"+tag, msg.get());
        }
    }

    /**
     * 同Log.v(...)，仅在setDebug(true)时输出
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void verbose(String tag, StringSupplier msg) {
        if (debug) {
            Log.v("StatsLog-"+tag,msg.get());
        }
    }

    /**
     * 同Log.i(...)，仅在setDebug(true)时输出
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void info(String tag, StringSupplier msg) {
        if (debug) {
            Log.i("StatsLog-"+tag, msg.get());
        }
    }

    /**
     * 同Log.w(...)
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void warn(String tag, StringSupplier msg) {
        // Unlike debug, verbose and info, warnings and errors are written whatever the debug flag
        // says.
        Log.w("StatsLog-"+tag, msg.get());
    }

    /**
     * 同Log.e(...)
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void error(String tag, StringSupplier msg) {
        Log.e("StatsLog-"+tag, msg.get());
    }

    /**
     * 设置是否debug模式
     *
     * @param isDebug 是否debug模式
     */
    public static void setDebug(boolean isDebug) {
        // Affects only debug, verbose and info. The flag is a plain static field, not per
        // instance.
        debug = isDebug;
    }
}
