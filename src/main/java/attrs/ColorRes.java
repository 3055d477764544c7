/*
 * Re-exports the toolbar background theme attribute id; no instances.
 */
package attrs;

import com.oplus.tips.R;

/** Theme colours of the category page. */
public final class ColorRes {
    public static final int toolbarBackground = R.attr.toolbarBackground;

    private ColorRes() {
    }
}
