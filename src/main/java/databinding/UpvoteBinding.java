/*
 * Inflates the like control's layout and keeps only its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oplus.tips.R;

/** Binding of the like control's own layout (icon, animation, count). */
public final class UpvoteBinding {
    private final LinearLayout rootView;

    private UpvoteBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static UpvoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added only when attachToParent is true. In that case parent must
        // not be null, and the root must always be a LinearLayout.
        View root = inflater.inflate(R.layout.ui_upvote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new UpvoteBinding((LinearLayout) root);
    }

    public View getRoot() {
        return rootView;
    }
}
