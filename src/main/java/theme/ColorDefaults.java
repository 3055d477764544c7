/*
 * Provides the platform's darker_gray colour as the fallback for when a themed colour is missing.
 */
package theme;

/**
 * Colour resources used when a themed colour cannot be had.
 */
public final class ColorDefaults {
    public static final int FALLBACK_COLOR = android.R.color.darker_gray;

    private ColorDefaults() {
    }
}
