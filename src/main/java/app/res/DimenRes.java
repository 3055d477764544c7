/*
 * Aliases one category spacing and the top and bottom hot-tips spacings. Each hot-tips spacing
 * comes in Expanded, Medium and Compact variants, which a caller selects by field name.
 */
package app.res;

import com.oplus.tips.R;

/** Spacing of the category and home lists. */
public final class DimenRes {
    public static final int categorySpacing = R.dimen.category_spacing;
    /**
     * Top and bottom come in matching triples, so a new size needs both.
     */
    public static final int hotTipsSpacingTopExpanded = R.dimen.hot_tips_spacing_top_expanded;
    public static final int hotTipsSpacingTopMedium = R.dimen.hot_tips_spacing_top_medium;
    public static final int hotTipsSpacingTopCompact = R.dimen.hot_tips_spacing_top_compact;
    public static final int hotTipsSpacingBottomExpanded = R.dimen.hot_tips_spacing_bottom_expanded;
    public static final int hotTipsSpacingBottomMedium = R.dimen.hot_tips_spacing_bottom_medium;
    public static final int hotTipsSpacingBottomCompact = R.dimen.hot_tips_spacing_bottom_compact;

    private DimenRes() {
    }
}
