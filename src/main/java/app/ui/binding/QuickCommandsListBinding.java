/*
 * Gives typed access to the quick-command list page's list, loading skeleton and error view. bind
 * looks up each view below the root and throws at the first one missing. The skeleton is an
 * included layout, so its own views are bound through ShimmerListBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBindings;
import com.oplus.tips.R;
import com.oplus.tips.libui.view.PageStatusLayout;

/**
 * Binding of the quick-command list page: app bar, list, loading skeleton and page state.
 */
public final class QuickCommandsListBinding {
    public final CoordinatorLayout root;
    public final COUIRecyclerView quickCommandsList;
    /**
     * shimmer is a nested binding, not a view; its root and child views come from
     * ShimmerListBinding.
     */
    public final ShimmerListBinding shimmer;
    public final PageStatusLayout errorView;

    private QuickCommandsListBinding(CoordinatorLayout root, COUIRecyclerView quickCommandsList, ShimmerListBinding shimmer, PageStatusLayout errorView) {
        this.root = root;
        this.quickCommandsList = quickCommandsList;
        this.shimmer = shimmer;
        this.errorView = errorView;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static QuickCommandsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QuickCommandsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; adding the view to it is done below
        // when attachToParent is set.
        View view = inflater.inflate(R.layout.ui_quick_commands_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    public static QuickCommandsListBinding bind(View view) {
        COUIRecyclerView quickCommandsList = ViewBindings.findChildViewById(view, R.id.quickCommandsList);
        if (quickCommandsList == null) {
            throw missing(view, R.id.quickCommandsList);
        }
        // A missing include is reported here under the shimmer id, before the nested binding is
        // built.
        View shimmerView = ViewBindings.findChildViewById(view, R.id.shimmer);
        if (shimmerView == null) {
            throw missing(view, R.id.shimmer);
        }
        ShimmerListBinding shimmer = ShimmerListBinding.bind(shimmerView);
        PageStatusLayout errorView = ViewBindings.findChildViewById(view, R.id.errorView);
        if (errorView == null) {
            throw missing(view, R.id.errorView);
        }
        // The root is cast last, so a root that is not a CoordinatorLayout fails with
        // ClassCastException only after all lookups succeeded.
        return new QuickCommandsListBinding((CoordinatorLayout) view, quickCommandsList, shimmer, errorView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
