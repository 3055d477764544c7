/*
 * Holds a theme attribute id, not a colour; ColorResolver.getAttrColor turns it into one.
 */
package app.ui;

import com.oplus.tips.R;

/** Theme colours of the category grid. */
public final class ColorRes {
    public static final int skeleton_mask = R.attr.colorSkeletonMask;

    private ColorRes() {
    }
}
