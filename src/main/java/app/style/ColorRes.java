/*
 * Aliases a theme attribute, not a colour; resolve it through Theme.resolveAttribute.
 */
package app.style;

import com.oplus.tips.R;

/** Theme colours of the web page's toolbar. */
public final class ColorRes {
    public static final int colorToolbarDefault = R.attr.colorToolbarDefault;

    private ColorRes() {
    }
}
