/*
 * Holds a fixed flag for whether an activity is in multi-window mode, plus an optional
 * configuration. The configuration stays null with the one-argument constructor and can be
 * reassigned later.
 */
package app.compat;

import android.content.res.Configuration;

public final class MultiWindowModeInfo {

    public final boolean inMultiWindowMode;

    public Configuration newConfig;

    public MultiWindowModeInfo(boolean inMultiWindowMode) {
        this.inMultiWindowMode = inMultiWindowMode;
    }

    public MultiWindowModeInfo(boolean inMultiWindowMode, Configuration newConfig) {
        this(inMultiWindowMode);
        this.newConfig = newConfig;
    }

    public final boolean isInMultiWindowMode() {
        return inMultiWindowMode;
    }
}
