package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coui.appcompat.textview.COUITextView;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.COUICollapsableAppBarLayout;
import com.google.android.material.appbar.COUICollapsingToolbarLayout;
import com.oplus.tips.libui.view.PageStatusLayout;
import com.oplus.tips.libui.view.refresh.BounceLayout;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Typed holder for the collapsing app bar page: app bar, toolbar, title, status layout and a list
 * between header and footer containers. Every field is required.
 */
public final class CollapsingPageBinding {
    @NonNull public final COUICollapsableAppBarLayout appBar;
    @NonNull public final BounceLayout bounceLayout;

    @NonNull public final COUICollapsingToolbarLayout collapsingToolbar;
    @NonNull public final CoordinatorLayout coordinatorLayout;

    @NonNull public final COUITextView titleText;

    @NonNull public final PageStatusLayout statusLayout;
    @NonNull public final FrameLayout headerContainer;
    @NonNull public final COUIRecyclerView recyclerView;
    @NonNull public final FrameLayout footerContainer;
    @NonNull public final COUIToolbar toolbar;

    public CollapsingPageBinding(@NonNull CoordinatorLayout root, @NonNull COUICollapsableAppBarLayout appBar, @NonNull BounceLayout bounceLayout, @NonNull COUICollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinatorLayout, @NonNull COUITextView titleText, @NonNull PageStatusLayout statusLayout, @NonNull FrameLayout headerContainer, @NonNull COUIRecyclerView recyclerView, @NonNull FrameLayout footerContainer, @NonNull COUIToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.bounceLayout = bounceLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
        this.statusLayout = statusLayout;
        this.headerContainer = headerContainer;
        this.recyclerView = recyclerView;
        this.footerContainer = footerContainer;
        this.toolbar = toolbar;
    }

    /**
     * Eight lookups run in a fixed order, each only after the previous one succeeded. The first
     * missing view throws NullPointerException with the resource name of the ID in `id`.
     * Reordering the lookups changes which view is reported when several are absent, but not
     * whether bind succeeds.
     */
    @NonNull
    public static CollapsingPageBinding bind(@NonNull View view) {
        int id = IdRes.appBar;
        COUICollapsableAppBarLayout appBar = (COUICollapsableAppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = IdRes.bounceLayout;
            BounceLayout bounceLayout = (BounceLayout) ViewBindings.findChildViewById(view, id);
            if (bounceLayout != null) {
                id = IdRes.collapsingToolbar;
                COUICollapsingToolbarLayout collapsingToolbar = (COUICollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
                if (collapsingToolbar != null) {
                    // No lookup here: the root is reused as the coordinator layout, so
                    // coordinatorLayout and root refer to the same view. A root of another type
                    // throws ClassCastException before the remaining children are checked.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                    // The titleText field is bound from the pageTitle ID.
                    id = IdRes.pageTitle;
                    COUITextView titleText = (COUITextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = IdRes.statusLayout;
                        PageStatusLayout statusLayout = (PageStatusLayout) ViewBindings.findChildViewById(view, id);
                        if (statusLayout != null) {
                            id = IdRes.headerContainer;
                            FrameLayout headerContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (headerContainer != null) {
                                id = IdRes.recyclerView;
                                COUIRecyclerView recyclerView = (COUIRecyclerView) ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = IdRes.footerContainer;
                                    FrameLayout footerContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (footerContainer != null) {
                                        id = IdRes.toolbar;
                                        COUIToolbar toolbar = (COUIToolbar) ViewBindings.findChildViewById(view, id);
                                        if (toolbar != null) {
                                            return new CollapsingPageBinding((CoordinatorLayout) view, appBar, bounceLayout, collapsingToolbar, coordinatorLayout, titleText, statusLayout, headerContainer, recyclerView, footerContainer, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * bind always runs after the optional attach. If a required view is missing, the exception
     * comes after the view was already added to parent.
     */
    @NonNull
    public static CollapsingPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.collapsingPage, parent, false);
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
