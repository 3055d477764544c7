/*
 * Reads device identity values: OS release, default locale, product name, carrier, and several
 * build and update version properties. Five of the eight getters read system properties through
 * SystemPropertiesNativeUtils, each passing a fallback value.
 */
package app.common;

import android.os.Build;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    public static final String getOsVersion() {
        String release = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(release, "RELEASE");
        return release;
    }

    public static final String getLocale() {
        // Locale.toString joins language and country with an underscore, such as en_US. A locale
        // with no country gives just the language.
        String locale = Locale.getDefault().toString();
        Intrinsics.checkNotNullExpressionValue(locale, "toString(...)");
        return locale;
    }

    public static final String getProductName() {
        return SystemPropertiesNativeUtils.getSystemPropertyWithDefault("ro.product.name", "");
    }

    public static final String getCarrier() {
        String carrier = SystemPropertiesNativeUtils.getCarrier();
        // A null or empty carrier is replaced by a fixed four-character code, so this method never
        // returns null or an empty string.
        return TextUtils.isEmpty(carrier) ? "AAAA" : carrier;
    }

    public static final String getOplusRomVersion() {
        // Unlike the other property reads, this one falls back to a fixed non-empty version string
        // rather than an empty one.
        return SystemPropertiesNativeUtils.getSystemPropertyWithDefault("ro.build.version.oplusrom", "V15.0.1");
    }

    public static final String getOtaVersion() {
        return SystemPropertiesNativeUtils.getSystemPropertyWithDefault("ro.build.version.ota", "");
    }

    public static final String getDisplayId() {
        return SystemPropertiesNativeUtils.getSystemPropertyWithDefault("ro.build.display.id", "");
    }

    public static final String getSotaVersion() {
        return SystemPropertiesNativeUtils.getSystemPropertyWithDefault("persist.sys.oplus.sota_ver_curr", "");
    }
}
