/*
 * Aliases R.color ids for card text, button text and blur, in dark and light variants, so callers
 * pick a variant by field name.
 */
package app.palette;

import com.oplus.tips.R;

/** Text colours of the home cards on dark and light covers. */
public final class CardColors {
    /**
     * Each value is a resource id; resolve it with Context.getColor before setting a colour.
     */
    public static final int titleDark = R.color.card_title_dark;
    public static final int titleDarkAlt = R.color.card_title_dark_alt;
    public static final int titleLight = R.color.card_title_light;
    public static final int bodyDark = R.color.card_body_dark;
    public static final int bodyLight = R.color.card_body_light;
    public static final int buttonTextDark = R.color.card_button_text_dark;
    public static final int blurDark = R.color.card_blur_dark;
    public static final int blurLight = R.color.card_blur_light;

    private CardColors() {
    }
}
