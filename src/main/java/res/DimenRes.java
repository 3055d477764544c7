/*
 * Gathers the spacing values of the second-page screens under names of their own, each copied from
 * the R field it mirrors, so screens choose a spacing by name here. The class is final and has a
 * private constructor, so it only holds constants.
 */
package res;

import com.oplus.tips.R;

/** Spacing of the second-page screens. */
public final class DimenRes {
    /**
     * The five content paddings are listed alphabetically, not by size; which one is larger comes
     * from the values behind the R fields, not from these names.
     */
    public static final int contentPaddingDefault = R.dimen.content_padding_default;
    public static final int contentPaddingLarge = R.dimen.content_padding_large;
    public static final int contentPaddingMedium = R.dimen.content_padding_medium;
    public static final int contentPaddingSmall = R.dimen.content_padding_small;
    public static final int contentPaddingWide = R.dimen.content_padding_wide;
    /**
     * The snake-case fields keep the spelling of the R field they mirror, unlike the camelCase
     * fields around them, so callers must use exactly these names.
     */
    public static final int content_margin_top = R.dimen.content_margin_top;
    public static final int coverExtraMargin = R.dimen.cover_extra_margin;
    public static final int gridSpacingDefault = R.dimen.grid_spacing_default;
    public static final int gridSpacingWide = R.dimen.grid_spacing_wide;
    public static final int iconTopMargin = R.dimen.icon_top_margin;
    public static final int largeIconTopMargin = R.dimen.large_icon_top_margin;
    public static final int largeRecyclerPadding = R.dimen.large_recycler_padding;
    public static final int largeScanningPadding = R.dimen.large_scanning_padding;
    public static final int margin_blank_120 = R.dimen.margin_blank_120;
    public static final int medium_state_margin = R.dimen.medium_state_margin;
    public static final int midRecyclerPadding = R.dimen.mid_recycler_padding;
    public static final int midScanningPadding = R.dimen.mid_scanning_padding;
    public static final int normal_state_margin = R.dimen.normal_state_margin;
    public static final int sideSpacingLarge = R.dimen.side_spacing_large;
    public static final int sideSpacingMedium = R.dimen.side_spacing_medium;
    public static final int sideSpacingSmall = R.dimen.side_spacing_small;
    public static final int topOffset = R.dimen.top_offset;
    public static final int wide_state_margin = R.dimen.wide_state_margin;

    private DimenRes() {
    }
}
