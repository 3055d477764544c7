/*
 * Holds the two animations of the like control as named constants in a class that cannot be
 * instantiated.
 */
package res;

import com.oplus.tips.R;

/** Lottie animations of the like control. */
public final class AnimationRes {
    public static final int like = R.raw.ui_like;
    public static final int unlike = R.raw.ui_unlike;

    private AnimationRes() {
    }
}
