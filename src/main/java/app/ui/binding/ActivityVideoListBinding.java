/*
 * Gives typed access to the video list page's list, scanning placeholder and page status views.
 * inflate builds the layout and hands it to bind. bind looks up the three views below the root,
 * throws at the first one missing, and wraps them together with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBindings;
import com.oplus.tips.R;
import com.oplus.tips.libui.view.COUIScanningImageView;
import com.oplus.tips.libui.view.PageStatusLayout;

/**
 * Binding of the video list page: app bar, grid, scanning placeholder and page state.
 */
public final class ActivityVideoListBinding {
    /**
     * Fields are set once and are non-null after a successful bind.
     */
    public final CoordinatorLayout root;
    public final COUIRecyclerView rvList;
    public final COUIScanningImageView scanningView;
    public final PageStatusLayout pageStatusLayout;

    private ActivityVideoListBinding(CoordinatorLayout root, COUIRecyclerView rvList, COUIScanningImageView scanningView, PageStatusLayout pageStatusLayout) {
        this.root = root;
        this.rvList = rvList;
        this.scanningView = scanningView;
        this.pageStatusLayout = pageStatusLayout;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Without a parent, the root's XML layout parameters are not applied at inflation.
     */
    public static ActivityVideoListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ui_activity_video_list, parent, false);
        // Attaching happens here rather than inside inflater.inflate, so attachToParent true with
        // a null parent throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    public static ActivityVideoListBinding bind(View view) {
        // Lookups run in field order, so rvList is reported first when several views are missing.
        COUIRecyclerView rvList = ViewBindings.findChildViewById(view, R.id.rvList);
        if (rvList == null) {
            throw missing(view, R.id.rvList);
        }
        COUIScanningImageView scanningView = ViewBindings.findChildViewById(view, R.id.scanningView);
        if (scanningView == null) {
            throw missing(view, R.id.scanningView);
        }
        PageStatusLayout pageStatusLayout = ViewBindings.findChildViewById(view, R.id.pageStatusLayout);
        if (pageStatusLayout == null) {
            throw missing(view, R.id.pageStatusLayout);
        }
        // The root is cast only here, after all lookups, so a root that is not a CoordinatorLayout
        // fails with ClassCastException only once every view was found.
        return new ActivityVideoListBinding((CoordinatorLayout) view, rvList, scanningView, pageStatusLayout);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
