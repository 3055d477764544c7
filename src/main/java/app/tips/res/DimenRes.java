/*
 * Holds the quick-command card dimension ids under short names. Each value is a resource id, not a
 * size, so pixels come from Resources.getDimensionPixelSize or a similar call. The small_screen
 * ids are alternatives to the plain title and subtitle sizes.
 */
package app.tips.res;

import com.oplus.tips.R;

/** Sizes of the quick-command cards. */
public final class DimenRes {
    public static final int card_item_padding = R.dimen.card_item_padding;
    public static final int quick_command_icon_margin = R.dimen.quick_command_icon_margin;
    public static final int quick_command_icon_size = R.dimen.quick_command_icon_size;
    public static final int subtitle_text_size = R.dimen.subtitle_text_size;
    public static final int subtitle_text_size_small_screen = R.dimen.subtitle_text_size_small_screen;
    public static final int title_text_size = R.dimen.title_text_size;
    public static final int title_text_size_small_screen = R.dimen.title_text_size_small_screen;

    private DimenRes() {
    }
}
