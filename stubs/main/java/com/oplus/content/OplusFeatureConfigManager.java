package com.oplus.content;

import android.app.ActivityThread;
import android.app.Application;

/**
 * Stand-in for the vendor platform SDK's feature-config manager: a vendor feature is present when
 * the device declares it as a system feature.
 */
public final class OplusFeatureConfigManager {
    private static final OplusFeatureConfigManager INSTANCE = new OplusFeatureConfigManager();

    private OplusFeatureConfigManager() {
    }

    public static OplusFeatureConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasFeature(String name) {
        Application app = ActivityThread.currentApplication();
        return app != null && app.getPackageManager().hasSystemFeature(name);
    }
}
