/*
 * Holds a fixed flag for whether an activity is in picture-in-picture mode, plus an optional
 * configuration. The configuration is null when the one-argument constructor is used and is public
 * and non-final, so it can be reassigned.
 */
package app.compat;

import android.content.res.Configuration;

public final class PictureInPictureModeInfo {
    public final boolean inPictureInPictureMode;
    public Configuration newConfig;

    public PictureInPictureModeInfo(boolean inPictureInPictureMode) {
        this.inPictureInPictureMode = inPictureInPictureMode;
    }

    public PictureInPictureModeInfo(boolean inPictureInPictureMode, Configuration newConfig) {
        this(inPictureInPictureMode);
        this.newConfig = newConfig;
    }

    public final boolean isInPictureInPictureMode() {
        return inPictureInPictureMode;
    }
}
