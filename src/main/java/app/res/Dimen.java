/*
 * Aliases one dimension resource id; resolve it through Resources before use.
 */
package app.res;

import com.oplus.tips.R;

/** Dimensions the base activity uses. */
public final class Dimen {
    public static final int toolbarHorizontalPadding = R.dimen.ui_toolbar_horizontal_padding;

    private Dimen() {
    }
}
