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
        Object obj;
        try {
            // Any Throwable, including errors, is caught and wrapped as a Kotlin Result failure
            // instead of propagating.
            obj = SystemProperties.get(key);
        } catch (Throwable e) {
            obj = ResultKt.createFailure(e);
        }
        Throwable e2 = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
        if (e2 != null) {
            Logger.error("SystemPropertiesNativeUtils", "getSystemProperty 1 param, e:" + e2);
        }
        // On failure the caller gets "" instead of an exception.
        if (obj instanceof Result.Failure) {
            obj = "";
        }
        String str = (String) obj;
        Logger.debug("SystemPropertiesNativeUtils", "getSystemProperty 1 param, key:" + key);
        // Throws if the platform returns null for a read that did not fail.
        Intrinsics.checkNotNullExpressionValue(obj, "also(...)");
        return str;
    }

    /**
     * 运营商
     */
    public static final String getCarrier() {
        // Returns the empty string when the property is unset or cannot be read.
        return getSystemPropertyWithDefault("ro.oplus.pipeline.carrier", "");
    }

    /**
     * 获取系统属性，失败时返回默认值
     */
    public static final String getSystemPropertyWithDefault(String key, String def) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(def, "def");
        Object obj;
        try {
            obj = SystemProperties.get(key, def);
        } catch (Throwable e) {
            obj = ResultKt.createFailure(e);
        }
        Throwable e2 = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
        if (e2 != null) {
            Logger.error("SystemPropertiesNativeUtils", "getSystemProperty 2 params, e:" + e2);
        }
        if (obj instanceof Result.Failure) {
            // On failure def is returned, the same value used for an unset key.
            obj = def;
        }
        String str = (String) obj;
        Logger.debug("SystemPropertiesNativeUtils", "getSystemProperty 2 params, key:" + key);
        Intrinsics.checkNotNullExpressionValue(obj, "also(...)");
        return str;
    }
}
