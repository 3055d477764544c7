/*
 * Aliases R.dimen footer margins: the video list's margin with a wide variant, the quick-commands
 * margin, and topic top and bottom margins in large, medium and small sizes. The class shares its
 * simple name with app.res.DimenRes, so the import's package decides which class a caller gets.
 */
package app.resource;

import com.oplus.tips.R;

/** Footer spacing of the second-page lists. */
public final class DimenRes {
    public static final int video_footer_margin = R.dimen.video_footer_margin;
    public static final int video_footer_margin_wide = R.dimen.video_footer_margin_wide;
    public static final int quick_commands_footer_margin = R.dimen.quick_commands_footer_margin;
    /**
     * Topic top and bottom margins come as matching triples, so a new size needs both.
     */
    public static final int topic_footer_margin_top_large = R.dimen.topic_footer_margin_top_large;
    public static final int topic_footer_margin_top_medium = R.dimen.topic_footer_margin_top_medium;
    public static final int topic_footer_margin_top_small = R.dimen.topic_footer_margin_top_small;
    public static final int topic_footer_margin_bottom_large = R.dimen.topic_footer_margin_bottom_large;
    public static final int topic_footer_margin_bottom_medium = R.dimen.topic_footer_margin_bottom_medium;
    public static final int topic_footer_margin_bottom_small = R.dimen.topic_footer_margin_bottom_small;

    private DimenRes() {
    }
}
