/*
 * Wraps an inflated AppBarLayout and looks up its toolbar child once, when bind creates the
 * binding.
 */
package toolbar;

import android.view.View;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;

import com.oplus.tips.R;

/** View binding of the included toolbar layout. */
public final class ToolbarBinding {
    public final AppBarLayout root;
    public final COUIToolbar toolbar;

    private ToolbarBinding(AppBarLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    public AppBarLayout getRoot() {
        return root;
    }

    /**
     * The view passed in must be the AppBarLayout itself, or the cast throws ClassCastException;
     * if no child has the toolbar id, toolbar stays null.
     */
    public static ToolbarBinding bind(View view) {
        return new ToolbarBinding((AppBarLayout) view);
    }
}
