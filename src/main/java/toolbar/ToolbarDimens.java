/*
 * Exposes the toolbar title's base-width dimension resource id as a constant.
 */
package toolbar;

import com.oplus.tips.R;

/** Toolbar dimensions. */
public final class ToolbarDimens {
    public static final int mainToolBarTitleWidthBase = R.dimen.ui_toolbar_title_width_base;

    private ToolbarDimens() {
    }
}
