package app.render;

/** Stand-in for Lottie's LottieDrawable under the renamed name app/shape uses: the real one. */
public class LottieDrawable extends com.airbnb.lottie.LottieDrawable {
}
