package com.oplus.wrapper.os;

/**
 * Stand-in for the vendor platform SDK's system-properties wrapper: reads the platform's own
 * system properties.
 */
public final class SystemProperties {
    private SystemProperties() {
    }

    public static String get(String key) {
        return android.os.SystemProperties.get(key);
    }

    public static String get(String key, String def) {
        return android.os.SystemProperties.get(key, def);
    }
}
