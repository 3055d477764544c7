package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.COUIGridRecyclerView;

import com.coui.appcompat.searchview.COUISearchBar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.tips.libui.view.PageStatusLayout;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Typed holder for the search page views. Every field is set once in the constructor and is never
 * null once bind returns.
 */
public final class SearchPageBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View contentView;

    @NonNull
    public final View headerView;

    @NonNull
    public final PageStatusLayout statusLayout;


    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final COUIGridRecyclerView recyclerView;

    @NonNull
    public final COUISearchBar searchBar;

    public SearchPageBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar, @NonNull View contentView,
                             @NonNull View headerView, @NonNull PageStatusLayout statusLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull COUIGridRecyclerView recyclerView, @NonNull COUISearchBar searchBar) {
        this.root = root;
        this.appBar = appBar;
        this.contentView = contentView;
        this.headerView = headerView;
        this.statusLayout = statusLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;

    }

    /**
     * Looks up each required child by ID in a fixed order and stops at the first null result. `id`
     * always holds the ID searched last, so the exception names exactly the view that was not
     * found.
     */
    @NonNull
    public static SearchPageBinding bind(@NonNull View view) {
        int id = IdRes.appBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = IdRes.contentView;
            View contentView = ViewBindings.findChildViewById(view, id);
            if (contentView != null) {
                id = IdRes.headerView;
                View headerView = ViewBindings.findChildViewById(view, id);
                if (headerView != null) {
                    id = IdRes.statusLayout;
                    PageStatusLayout statusLayout = (PageStatusLayout) ViewBindings.findChildViewById(view, id);
                    if (statusLayout != null) {
                        // No lookup here: the root view itself serves as the coordinator layout,
                        // so coordinatorLayout and root are the same object. If the layout root is
                        // not a CoordinatorLayout, this cast throws ClassCastException before the
                        // grid and search bar are checked.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        id = IdRes.gridRecyclerView;
                        COUIGridRecyclerView recyclerView = (COUIGridRecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = IdRes.searchBar;
                            COUISearchBar searchBar = (COUISearchBar) ViewBindings.findChildViewById(view, id);
                            if (searchBar != null) {
                                return new SearchPageBinding((CoordinatorLayout) view, appBar, contentView,
                                        headerView, statusLayout, coordinatorLayout, recyclerView, searchBar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Passing parent lets the inflater build layout params from it. False keeps the view detached
     * until the explicit addView. bind runs even after attaching, so a missing view throws with
     * the view already added to parent.
     */
    @NonNull
    public static SearchPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.searchPage, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
