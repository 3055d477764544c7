/*
 * Names the colour of the image placeholders as a single constant.
 */
package theme;

/**
 * Colour resources of the image placeholders.
 */
public final class ColorRes {
    public static final int PLACEHOLDER_COLOR = com.oplus.tips.R.color.image_placeholder;

    private ColorRes() {
    }
}
