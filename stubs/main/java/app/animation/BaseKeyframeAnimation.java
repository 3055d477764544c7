package app.animation;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Stand-in for Lottie's keyframe animation base (renamed; Lottie's cannot be built from outside
 * its package): it holds one value, which a value callback may replace, and tells its listeners
 * when that changes.
 */
public class BaseKeyframeAnimation {
    public interface AnimationListener {
        void onValueChanged();
    }

    private final List<AnimationListener> listeners = new ArrayList<>();
    private final Object value;
    private LottieValueCallback valueCallback;

    public BaseKeyframeAnimation(Object value) {
        this.value = value;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    public void setValueCallback(LottieValueCallback callback) {
        valueCallback = callback;
        for (AnimationListener listener : listeners) {
            listener.onValueChanged();
        }
    }

    @SuppressWarnings("unchecked")
    public Object getValue() {
        // Lottie interpolates keyframes by progress; here the value is fixed and the callback gets
        // zero frames and progress.
        return valueCallback == null ? value : valueCallback.getValueInternal(0f, 0f, value, value, 0f, 0f, 0f);
    }
}
