package app.layer;

import java.util.ArrayList;
import java.util.List;

import app.animation.BaseKeyframeAnimation;

/** Stand-in for Lottie's BaseLayer (renamed): the animations its contents register. */
public class BaseLayer {
    /**
     * Only keeps the list; Lottie's BaseLayer also draws.
     */
    private final List<BaseKeyframeAnimation> animations = new ArrayList<>();

    public void addAnimation(BaseKeyframeAnimation animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void removeAnimation(BaseKeyframeAnimation animation) {
        animations.remove(animation);
    }
}
