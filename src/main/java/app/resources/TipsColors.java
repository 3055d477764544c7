/*
 * Aliases one colour id, the light variant of the card button text; resolve it with
 * Context.getColor.
 */
package app.resources;

import com.oplus.tips.R;

/** Colours of the web-page card's jump button. */
public final class TipsColors {
    public static final int jumpButtonTextLight = R.color.card_button_text_light;

    private TipsColors() {
    }
}
