/*
 * Inflates the screen with no parent and fills every field in the constructor, wrapping the app
 * bar and the info row in their own bindings.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.COUIRecyclerView;

import app.ui.binding.TextRowBinding;
import com.oplus.tips.R;
import toolbar.ToolbarBinding;

/** View binding of the tips-list detail screen. */
public final class TipsListDetailBinding {
    public final FrameLayout root;
    public final ToolbarBinding toolbarBinding;
    public final COUIRecyclerView recyclerView;
    public final TextRowBinding infoRow;
    public final ImageView coverImage;

    private TipsListDetailBinding(FrameLayout root) {
        this.root = root;
        // The app bar and the info row views are found by id and handed to their own bindings,
        // which read their children from those views.
        this.toolbarBinding = ToolbarBinding.bind(root.findViewById(R.id.appBar));
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.infoRow = TextRowBinding.bind(root.findViewById(R.id.infoRow));
        this.coverImage = root.findViewById(R.id.coverImage);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static TipsListDetailBinding inflate(LayoutInflater inflater) {
        // The root must be a FrameLayout for the cast to succeed; with a null parent, its layout_
        // attributes are not applied.
        return new TipsListDetailBinding((FrameLayout) inflater.inflate(R.layout.activity_tips_list_detail, null, false));
    }
}
