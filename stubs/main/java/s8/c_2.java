package s8;

import com.oplus.tips.R;

/**
 * Stand-in for the UI library's attribute ids (its R.attr under a minified name): each field the
 * project reads, pointing at an attribute of that meaning that the app theme sets.
 */
public final class c_2 {
    /** Page background on large screens. */
    public static final int b = R.attr.uiColorBackgroundLarge;
    /** Page background. */
    public static final int c = R.attr.uiColorBackground;
    /** Colour of the "hot" tag. */
    public static final int e = R.attr.uiColorTagHot;
    /** Colour of a pressed list item. */
    public static final int f = R.attr.uiColorItemPressed;
    /** Skeleton mask colour. */
    public static final int h = R.attr.uiColorSkeletonMask;
    /** Theme (primary) colour. */
    public static final int C = R.attr.colorPrimary;

    private c_2() {
    }
}
