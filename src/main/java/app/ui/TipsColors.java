/*
 * Holds a colour resource id; ColorResolver.getColor turns it into a colour int.
 */
package app.ui;

import com.oplus.tips.R;

/** Colours of the category skeleton. */
public final class TipsColors {
    public static final int skeleton_shimmer = R.color.tips_shimmer_color;

    private TipsColors() {
    }
}
