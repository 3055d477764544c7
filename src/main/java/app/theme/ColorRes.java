/*
 * Aliases two colour ids, the navigation bar background and the cancel summary colour; resolve
 * them with Context.getColor.
 */
package app.theme;

import com.oplus.tips.R;

/** Colours of the home and privacy pages. */
public final class ColorRes {
    public static final int NAVIGATION_BAR_BACKGROUND = R.color.navigation_bar_background;
    public static final int cancel_summary_color = R.color.cancel_summary_color;

    private ColorRes() {
    }
}
