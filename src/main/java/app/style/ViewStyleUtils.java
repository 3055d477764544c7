/*
 * Raises and shifts a card view for style 1, and leaves any other style or a null view untouched,
 * so earlier values remain.
 */
package app.style;

import android.view.View;

/**
 * Card styles. Style 1 lifts the card with an elevation of 2 dp; the offsets move the card by
 * that many pixels (x, y) and the last value is added to the elevation in dp.
 */
public final class ViewStyleUtils {
    private ViewStyleUtils() {
    }

    public static void applyStyle(View view, int style, int offsetX, int offsetY, int extraElevation) {
        if (view == null || style != 1) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        // Elevation is set in pixels: extraElevation 1 at density 3 gives (2 + 1) * 3 = 9 px.
        view.setElevation((2 + extraElevation) * density);
        view.setTranslationX(offsetX);
        view.setTranslationY(offsetY);
    }
}
