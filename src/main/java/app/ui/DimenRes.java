/*
 * Holds the category grid's dimension resource ids, one per device class for each of four sizes:
 * horizontal margin, top padding, bottom padding and item spacing. The values are ids, so pixels
 * come from Resources.getDimensionPixelSize or a similar call. Choosing between the foldable,
 * tablet_portrait and phone ids is left to the caller.
 */
package app.ui;

import com.oplus.tips.R;

/** Spacing of the category grid per device class. */
public final class DimenRes {
    /**
     * The toolbar margin has a single id for every device class.
     */
    public static final int toolbar_horizontal_margin = R.dimen.toolbar_horizontal_margin;
    public static final int category_horizontal_margin_foldable = R.dimen.category_horizontal_margin_foldable;
    public static final int category_horizontal_margin_tablet_portrait = R.dimen.category_horizontal_margin_tablet_portrait;
    public static final int category_horizontal_margin_phone = R.dimen.category_horizontal_margin_phone;
    public static final int category_top_padding_foldable = R.dimen.category_top_padding_foldable;
    public static final int category_top_padding_tablet_portrait = R.dimen.category_top_padding_tablet_portrait;
    public static final int category_top_padding_phone = R.dimen.category_top_padding_phone;
    public static final int category_bottom_padding_foldable = R.dimen.category_bottom_padding_foldable;
    public static final int category_bottom_padding_tablet_portrait = R.dimen.category_bottom_padding_tablet_portrait;
    public static final int category_bottom_padding_phone = R.dimen.category_bottom_padding_phone;
    public static final int category_item_spacing_foldable = R.dimen.category_item_spacing_foldable;
    public static final int category_item_spacing_tablet_portrait = R.dimen.category_item_spacing_tablet_portrait;
    public static final int category_item_spacing_phone = R.dimen.category_item_spacing_phone;

    private DimenRes() {
    }
}
