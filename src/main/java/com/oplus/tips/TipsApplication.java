/*
 * Sets up process-wide state. attachBaseContext, which Android calls before onCreate, stores the
 * application in AppContext. onCreate then registers the log switch observer, starts statistics
 * tracking and turns debug flags off.
 */
package com.oplus.tips;

import android.app.Application;
import android.content.Context;

import app.common.AppContext;
import app.common.DebugFlags;
import app.common.Logger;
import app.common.StatisticsUtils;

public final class TipsApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppContext.INSTANCE.setApplication(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.registerLogSwitchObserver(this);
        StatisticsUtils.initTracking(this);
        DebugFlags.INSTANCE.setEnabled(false);
    }
}
