/*
 * Runs the one-time app setup: it calls PreferencesUtil.getPrefs behind a static flag and logs
 * once.
 */
package utils;

import app.common.Logger;
import app.common.PreferencesUtil;

/**
 * App setup that the home screen runs before its own: opens the app's preferences once, so the
 * privacy check and the caches read a loaded store.
 */
public final class AppInitializer {
    private static boolean initialized;

    private AppInitializer() {
    }

    public static void init() {
        if (initialized) {
            return;
        }
        // The flag is set before the work is done, so a later call returns at once even if
        // getPrefs threw on the first call.
        initialized = true;
        PreferencesUtil.getPrefs();
        Logger.debug("AppInitializer", "init");
    }
}
