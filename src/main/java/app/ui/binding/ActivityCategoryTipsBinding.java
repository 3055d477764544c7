/*
 * Gives typed access to the views of the category tips page layout. inflate builds the layout and
 * passes it to bind. bind looks up each view, fails at the first one missing, and stores all of
 * them in final fields; the binding then only holds the views for the page to use. Both root and
 * categoryTips refer to the layout's root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBindings;
import com.coui.appcompat.textview.COUITextView;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.COUICollapsableAppBarLayout;
import com.google.android.material.appbar.COUICollapsingToolbarLayout;
import com.oplus.tips.R;
import com.oplus.tips.libui.view.COUIScanningImageView;
import com.oplus.tips.libui.view.PageStatusLayout;

/**
 * Binding of a category's tips page: collapsing header card, toolbar, list, scanning placeholder
 * and page state. The root is also the content container (categoryTips).
 */
public final class ActivityCategoryTipsBinding {
    /**
     * All fields are set once in the constructor and are never null after a successful bind.
     */
    public final CoordinatorLayout root;
    public final CoordinatorLayout categoryTips;
    public final COUICollapsableAppBarLayout appBar;
    public final COUICollapsingToolbarLayout collapsingToolbar;
    public final ImageView cardBackground;
    public final ImageView ivIcon;
    public final COUITextView titleText;
    public final COUITextView descText;
    public final COUIToolbar toolbar;
    public final COUITextView toolbarTitle;
    public final COUIRecyclerView recyclerView;
    public final COUIScanningImageView scanningView;
    public final PageStatusLayout statusLayout;

    private ActivityCategoryTipsBinding(CoordinatorLayout root, CoordinatorLayout categoryTips, COUICollapsableAppBarLayout appBar, COUICollapsingToolbarLayout collapsingToolbar, ImageView cardBackground, ImageView ivIcon, COUITextView titleText, COUITextView descText, COUIToolbar toolbar, COUITextView toolbarTitle, COUIRecyclerView recyclerView, COUIScanningImageView scanningView, PageStatusLayout statusLayout) {
        this.root = root;
        this.categoryTips = categoryTips;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.cardBackground = cardBackground;
        this.ivIcon = ivIcon;
        this.titleText = titleText;
        this.descText = descText;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.recyclerView = recyclerView;
        this.scanningView = scanningView;
        this.statusLayout = statusLayout;
    }

    /**
     * Returns the same view as the root field.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root's layout parameters from the XML are not applied
     * until it is added to a container.
     */
    public static ActivityCategoryTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCategoryTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout parameters for it, but attaching is left to
        // the explicit addView below. With attachToParent true, the parent must not be null.
        View view = inflater.inflate(R.layout.ui_activity_category_tips, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    public static ActivityCategoryTipsBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
        // ClassCastException rather than the missing-view error.
        CoordinatorLayout categoryTips = (CoordinatorLayout) view;
        // ViewBindings.findChildViewById searches below the root, never the root itself. The
        // checks run in field order, so the first absent id is the one reported.
        COUICollapsableAppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.appBar);
        if (appBar == null) {
            throw missing(view, R.id.appBar);
        }
        COUICollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, R.id.collapsingToolbar);
        if (collapsingToolbar == null) {
            throw missing(view, R.id.collapsingToolbar);
        }
        ImageView cardBackground = ViewBindings.findChildViewById(view, R.id.cardBackground);
        if (cardBackground == null) {
            throw missing(view, R.id.cardBackground);
        }
        ImageView ivIcon = ViewBindings.findChildViewById(view, R.id.ivIcon);
        if (ivIcon == null) {
            throw missing(view, R.id.ivIcon);
        }
        COUITextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
        if (titleText == null) {
            throw missing(view, R.id.titleText);
        }
        COUITextView descText = ViewBindings.findChildViewById(view, R.id.descText);
        if (descText == null) {
            throw missing(view, R.id.descText);
        }
        COUIToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw missing(view, R.id.toolbar);
        }
        COUITextView toolbarTitle = ViewBindings.findChildViewById(view, R.id.toolbarTitle);
        if (toolbarTitle == null) {
            throw missing(view, R.id.toolbarTitle);
        }
        COUIRecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView == null) {
            throw missing(view, R.id.recyclerView);
        }
        COUIScanningImageView scanningView = ViewBindings.findChildViewById(view, R.id.scanningView);
        if (scanningView == null) {
            throw missing(view, R.id.scanningView);
        }
        PageStatusLayout statusLayout = ViewBindings.findChildViewById(view, R.id.statusLayout);
        if (statusLayout == null) {
            throw missing(view, R.id.statusLayout);
        }
        // The argument order must match the constructor's parameters; swapping two views of the
        // same type here would still compile but bind the wrong view.
        return new ActivityCategoryTipsBinding((CoordinatorLayout) view, categoryTips, appBar, collapsingToolbar, cardBackground, ivIcon, titleText, descText, toolbar, toolbarTitle, recyclerView, scanningView, statusLayout);
    }

    private static NullPointerException missing(View view, int id) {
        // getResourceName gives the full package:type/entry name of the id for the message.
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
