/*
 * Exposes the toolbar view's resource id from a non-instantiable holder.
 */
package toolbar;

import com.oplus.tips.R;

/** Toolbar ids. */
public final class ToolbarIds {
    public static final int toolbarId = R.id.toolbar;

    private ToolbarIds() {
    }
}
