/*
 * Re-exports the two second-toolbar range dimension ids under the names used in code; it cannot be
 * instantiated.
 */
package appbar;

import com.oplus.tips.R;

/** Dimensions of the second toolbar's fade and widening. */
public final class AppBarDimens {
    public static final int second_appBar_toolbar_alpha_range = R.dimen.ui_second_toolbar_alpha_range;
    public static final int second_appBar_toolbar_width_range = R.dimen.ui_second_toolbar_width_range;

    private AppBarDimens() {
    }
}
