package app.animation;

import com.airbnb.lottie.value.LottieValueCallback;

/** Stand-in for Lottie's ValueCallbackKeyframeAnimation (renamed): a value given by a callback. */
public class ColorFilterAnimation extends BaseKeyframeAnimation {
    public ColorFilterAnimation(LottieValueCallback callback) {
        super(null);
        setValueCallback(callback);
    }
}
