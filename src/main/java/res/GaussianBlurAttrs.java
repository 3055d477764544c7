/*
 * Exposes the styleable array of GaussianBlurView and its three attribute indexes under fixed
 * names, in a class that cannot be instantiated.
 */
package res;

import com.oplus.tips.R;

/** Attributes of GaussianBlurView. */
public final class GaussianBlurAttrs {
    public static final int[] STYLEABLE = R.styleable.GaussianBlurView;
    public static final int BLUR_RADIUS = R.styleable.GaussianBlurView_blurRadius;
    public static final int BLUR_COLOR = R.styleable.GaussianBlurView_blurColor;
    public static final int CORNER_RADIUS = R.styleable.GaussianBlurView_blurCornerRadius;

    private GaussianBlurAttrs() {
    }
}
