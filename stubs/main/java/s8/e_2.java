package s8;

import com.oplus.tips.R;

/**
 * Stand-in for the UI library's colour ids (its R.color under a minified name): each field the
 * project reads, pointing at a colour of that meaning.
 */
public final class e_2 {
    /** The "new" tag. */
    public static final int a = R.color.ui_tag_new;
    /** The "hot" tag when the theme sets none. */
    public static final int d = R.color.ui_tag_hot;
    /** An item's action button. */
    public static final int e = R.color.ui_button_background;
    /** A list item's background. */
    public static final int I = R.color.ui_item_background;
    /** Title text on dark and on light backgrounds. */
    public static final int j = R.color.ui_text_primary_dark;
    public static final int m = R.color.ui_text_primary_light;
    /** Secondary text on dark and on light backgrounds. */
    public static final int q = R.color.ui_text_secondary_dark;
    public static final int r = R.color.ui_text_secondary_light;

    private e_2() {
    }
}
