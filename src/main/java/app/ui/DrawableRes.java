/*
 * Holds the settings icon's drawable resource id under a short name.
 */
package app.ui;

import com.oplus.tips.R;

/** Icons of the category page. */
public final class DrawableRes {
    public static final int ic_settings = R.drawable.ic_settings;

    private DrawableRes() {
    }
}
