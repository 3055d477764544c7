/*
 * Aliases the dark and light drawable ids of the jump info background, so a card can pick one by
 * its theme.
 */
package app.resources;

import com.oplus.tips.R;

/** Backgrounds of the web-page card's jump block. */
public final class TipsDrawables {
    public static final int jumpInfoBackgroundDark = R.drawable.jump_info_background_dark;
    public static final int jumpInfoBackgroundLight = R.drawable.jump_info_background_light;

    private TipsDrawables() {
    }
}
