/*
 * Maps progress through 1 - (1 - input)^3: input 0.5 gives 0.875, and input 1 gives 1.
 */
package animation;

import android.view.animation.Interpolator;

/** Ease-out curve for the spring-back scroll: fast at first, settling gently. */
public class ScrollInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float t = 1f - input;
        return 1f - t * t * t;
    }
}
