package app.model;

import app.animation.BaseKeyframeAnimation;

/** Stand-in for Lottie's animatable values (renamed): each makes the animation of its value. */
public class AnimatableValue {
    protected final Object value;

    public AnimatableValue(Object value) {
        this.value = value;
    }

    public BaseKeyframeAnimation createAnimation() {
        return new BaseKeyframeAnimation(value);
    }
}
