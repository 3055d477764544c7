/*
 * Aliases three view ids: the app bar, the toolbar, and windowInsetsTag, an id resource usable as
 * a View.setTag key.
 */
package app.res;

import com.oplus.tips.R;

/** Ids the base activity and the inset handler use. */
public final class Id {
    public static final int appBarLayout = R.id.appBar;
    public static final int toolbar = R.id.toolbar;
    public static final int windowInsetsTag = R.id.window_insets_tag;

    private Id() {
    }
}
