package app.value;

/** Stand-in for Lottie's LottieValueCallback under the renamed name app/shape uses: the real one. */
public class LottieValueCallback<T> extends com.airbnb.lottie.value.LottieValueCallback<T> {
    public LottieValueCallback(T value) {
        super(value);
    }
}
