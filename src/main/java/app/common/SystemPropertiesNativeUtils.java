/*
 * Reads Android system properties through a wrapper SystemProperties class, catching any Throwable
 * so that a failed read returns a fallback string instead of throwing. The one-argument reader
 * falls back to "", the two-argument reader falls back to the caller's default, and getCarrier
 * reads one fixed key through the latter.
 */
package app.common;

import com.oplus.wrapper.os.SystemProperties;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 系统属性
 */
public final class SystemPropertiesNativeUtils {

    public static final SystemPropertiesNativeUtils INSTANCE = new SystemPropertiesNativeUtils();

    private SystemPropertiesNativeUtils() {
    }

    /**
     * 获取系统属性
     */
    public static final String getSystemProperty(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Object value;
        try {
            value = SystemProperties.get(key);
        } catch (Throwable e) {
            // value ends up holding either the property string or a Kotlin Result failure wrapping
            // the throwable. The next lines log the failure and then swap it for the fallback.
            value = ResultKt.createFailure(e);
        }
        Throwable exception = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
        if (exception != null) {
            Logger.error("SystemPropertiesNativeUtils", "getSystemProperty 1 param, e:" + exception);
        }
        if (value instanceof Result.Failure) {
            value = "";
        }
        // By this point any failure has been replaced, so value holds the property string or "".
        String result = (String) value;
        Logger.debug("SystemPropertiesNativeUtils", "getSystemProperty 1 param, key:" + key);
        // This throws if the successful read returned null, even though the result was already
        // cast.
        Intrinsics.checkNotNullExpressionValue(value, "also(...)");
        return result;
    }

    /**
     * 运营商
     */
    public static final String getCarrier() {
        // An unreadable carrier property yields "", since that is also the default passed.
        return getSystemPropertyWithDefault("ro.oplus.pipeline.carrier", "");
    }

    /**
     * 获取系统属性，失败时返回默认值
     */
    public static final String getSystemPropertyWithDefault(String key, String def) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(def, "def");
        Object value;
        try {
            value = SystemProperties.get(key, def);
        } catch (Throwable e) {
            value = ResultKt.createFailure(e);
        }
        Throwable exception = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
        if (exception != null) {
            Logger.error("SystemPropertiesNativeUtils", "getSystemProperty 2 params, e:" + exception);
        }
        if (value instanceof Result.Failure) {
            // On failure the caller's def is returned. On success the wrapper's own default
            // handling applies, since def is passed through.
            value = def;
        }
        String result = (String) value;
        Logger.debug("SystemPropertiesNativeUtils", "getSystemProperty 2 params, key:" + key);
        Intrinsics.checkNotNullExpressionValue(value, "also(...)");
        return result;
    }
}
