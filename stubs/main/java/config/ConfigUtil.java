package config;

import android.content.Context;

/**
 * Stand-in for the tracking SDK's device check: the log-writing stand-in works wherever the
 * application has a context.
 */
public final class ConfigUtil {
    private ConfigUtil() {
    }

    public static boolean isSupported(Context context) {
        return context != null && context.getApplicationContext() != null;
    }
}
