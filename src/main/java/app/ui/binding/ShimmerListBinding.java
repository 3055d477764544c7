/*
 * Gives typed access to the loading skeleton layout: inflate builds the view tree and hands it to
 * bind, which looks up the shimmer container and fails fast when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.oplus.tips.R;
import com.oplus.tips.libui.view.ShimmerLayout;

/**
 * Binding of the quick-command list's loading skeleton: rows of placeholders under a shimmer.
 */
public final class ShimmerListBinding {
    public final LinearLayout root;
    public final ShimmerLayout shimmerLayout;

    private ShimmerListBinding(LinearLayout root, ShimmerLayout shimmerLayout) {
        this.root = root;
        this.shimmerLayout = shimmerLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, so the parent only supplies layout params; when attachToParent
     * is true, parent must not be null because the view is added to it here.
     */
    public static ShimmerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ui_shimmer_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    public static ShimmerListBinding bind(View view) {
        ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(view, R.id.shimmerLayout);
        if (shimmerLayout == null) {
            throw missing(view, R.id.shimmerLayout);
        }
        // The layout's root must be a LinearLayout, or this cast fails.
        return new ShimmerListBinding((LinearLayout) view, shimmerLayout);
    }

    private static NullPointerException missing(View view, int id) {
        // getResourceName yields the full package:type/name form of the id, so the message names
        // the missing view.
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
