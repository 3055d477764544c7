package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Stand-in for the view-binding runtime's ViewBindings under the renamed name some bindings use;
 * it hands on to androidx.viewbinding.ViewBindings.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
