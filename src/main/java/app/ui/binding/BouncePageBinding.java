package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.oplus.tips.libui.view.PageStatusLayout;
import com.oplus.tips.libui.view.refresh.BounceLayout;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Typed holder for a page whose root is a PageStatusLayout wrapping a bounce layout, a container
 * and a list.
 */
public final class BouncePageBinding {
    @NonNull public final BounceLayout bounceLayout;

    @NonNull public final PageStatusLayout pageStatusLayout;
    @NonNull public final FrameLayout container;
    @NonNull public final COUIRecyclerView topicListRecyclerView;

    public BouncePageBinding(@NonNull PageStatusLayout root, @NonNull BounceLayout bounceLayout, @NonNull PageStatusLayout statusLayout, @NonNull FrameLayout container, @NonNull COUIRecyclerView recyclerView) {
        this.root = root;
        this.bounceLayout = bounceLayout;
        this.pageStatusLayout = statusLayout;
        this.container = container;
        this.topicListRecyclerView = recyclerView;
    }

    @NonNull
    public static BouncePageBinding bind(@NonNull View view) {
        int id = IdRes.bounceLayout;
        BounceLayout bounceLayout = (BounceLayout) ViewBindings.findChildViewById(view, id);
        if (bounceLayout != null) {
            // The root doubles as statusLayout, so root and statusLayout are the same object. Only
            // bounceLayout, container and recyclerView are looked up by ID.
            PageStatusLayout statusLayout = (PageStatusLayout) view;
            // The container field is bound from the headerContainer ID. The list comes from
            // contentRecyclerView, not recyclerView.
            id = IdRes.headerContainer;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = IdRes.contentRecyclerView;
                COUIRecyclerView recyclerView = (COUIRecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    return new BouncePageBinding((PageStatusLayout) view, bounceLayout, statusLayout, container, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Detached inflate with parent's layout params, optional addView, then bind. A missing view
     * throws even after attaching.
     */
    @NonNull
    public static BouncePageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.bouncePage, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public final PageStatusLayout root;

    @NonNull
    public PageStatusLayout getRoot() {
        return root;
    }
}
