/*
 * Wraps android.util.Log with a tag prefix and a level gate set from two system properties. The
 * static initializer computes the level once and builds a main-thread ContentObserver. After
 * registerLogSwitchObserver hooks that observer to a Settings.System URI, every change reruns
 * initLogLevel. Only debug and verbose consult logLevel; error, info and warn always write a
 * non-null message.
 */
package app.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import result.KotlinResult;

/**
 * Centralized logger with level switching based on system properties.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    /**
     * Holds an android.util.Log priority: ERROR (6) by default, or VERBOSE (2) when debugging is
     * on.
     */
    public static int logLevel = Log.ERROR;

    public static ContentObserver logSwitchObserver;

    static {
        Handler handler = new Handler(Looper.getMainLooper());
        logSwitchObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                initLogLevel("LogUtils");
            }
        };
        initLogLevel("LogUtils");
    }

    public static final void debug(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // With logLevel at ERROR (6), the test 6 > 3 drops the message. After initLogLevel sets
        // VERBOSE (2), 2 > 3 is false and the message is written.
        if (msg == null || logLevel > Log.DEBUG) {
            return;
        }
        Log.d("OplusTips_" + tag, msg);
    }

    public static final void error(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (msg == null) {
            return;
        }
        Log.e("OplusTips_" + tag, msg);
    }

    public static final void info(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (msg == null) {
            return;
        }
        Log.i("OplusTips_" + tag, msg);
    }

    public static final void initLogLevel(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Object result;
        try {
            // zh: 初始化日志开关与等级 en: Initialize log enablement and level
            boolean isPanic = StringsKt.equals(SystemPropertiesNativeUtils.getSystemProperty("persist.sys.assert.panic"), "true", true);
            boolean isDebug = StringsKt.equals(SystemPropertiesNativeUtils.getSystemProperty("persist.sys.assert.enable"), "true", true);
            boolean debugEnabled = false;
            // The comparison ignores case, so TRUE or True in either property also selects
            // VERBOSE. Anything else, including an unset property, selects ERROR.
            logLevel = (isPanic || isDebug) ? Log.VERBOSE : Log.ERROR;
            if (isPanic || isDebug) {
                debugEnabled = true;
            }
            debug(tag, "initStatus, [DebugLog] panic || enable = " + debugEnabled + ", logLevel = " + logLevel);
            result = KotlinResult.of(Unit.INSTANCE);
        } catch (Throwable th) {
            result = KotlinResult.of(ResultKt.createFailure(th));
        }
        if (KotlinResult.exceptionOrNull(result) != null) {
            error(tag, "initStatus, [DebugLog] open fail");
        }
    }

    public static final void registerLogSwitchObserver(Context context) {
        final ContentResolver cr;
        if (context == null || (cr = context.getContentResolver()) == null) {
            return;
        } else {
            // Passing true also reports changes on descendant URIs. The observer's handler
            // delivers onChange on the main thread.
            cr.registerContentObserver(Settings.System.getUriFor("log_switch_type"), true, logSwitchObserver);
        }
    }

    public static final void verbose(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (msg == null || logLevel > Log.VERBOSE) {
            return;
        }
        Log.v("OplusTips_" + tag, msg);
    }

    public static final void warn(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (msg == null) {
            return;
        }
        Log.w("OplusTips_" + tag, msg);
    }
}
