package com.oplus.flexiblewindow;

import android.app.Activity;

/**
 * Stand-in for the vendor platform's flexible-window manager. The state of an activity's window:
 * -1 a normal window, 1 a freeform window, 2 split screen. Without the vendor window modes it
 * reads the platform's multi-window flag: split screen when in multi-window mode, else normal.
 */
public final class FlexibleWindowManager {
    private static final FlexibleWindowManager INSTANCE = new FlexibleWindowManager();

    private FlexibleWindowManager() {
    }

    public static FlexibleWindowManager getInstance() {
        return INSTANCE;
    }

    public int getFlexibleWindowState(Activity activity) {
        return activity != null && activity.isInMultiWindowMode() ? 2 : -1;
    }
}
