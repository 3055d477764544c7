/*
 * Inflates the screen with no parent, then looks up the list and the status layout once in the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.oplus.tips.R;
import com.oplus.tips.libui.view.PageStatusLayout;

/** View binding of the social media list screen. */
public final class SocialMediaListBinding {
    public final CoordinatorLayout root;
    public final COUIRecyclerView socialMediaList;
    public final PageStatusLayout statusLayout;

    private SocialMediaListBinding(CoordinatorLayout root) {
        this.root = root;
        // Lookups search the whole tree under the root, not only its direct children.
        this.socialMediaList = root.findViewById(R.id.socialMediaList);
        this.statusLayout = root.findViewById(R.id.statusLayout);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static SocialMediaListBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied; the root must be a
        // CoordinatorLayout for the cast to succeed.
        return new SocialMediaListBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_social_media_list, null, false));
    }
}
