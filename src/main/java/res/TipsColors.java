/*
 * Holds the shimmer colour of the skeleton placeholders as a single constant.
 */
package res;

import com.oplus.tips.R;

/** Colours of the skeleton placeholders. */
public final class TipsColors {
    public static final int ShimmerColor = R.color.tips_shimmer_color;

    private TipsColors() {
    }
}
