package app.render;

import android.graphics.ColorFilter;

/** Stand-in for Lottie's LottieProperty under the renamed name app/shape uses: its keys. */
public final class LottieProperty {
    public static final Integer COLOR = com.airbnb.lottie.LottieProperty.COLOR;
    public static final ColorFilter COLOR_FILTER = com.airbnb.lottie.LottieProperty.COLOR_FILTER;

    private LottieProperty() {
    }
}
