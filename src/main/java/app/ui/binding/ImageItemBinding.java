/*
 * Binds an image item whose root is a card holding a cover image, a round type icon and two text
 * views. The root card is exposed twice, as rootView and as container. inflate creates a
 * standalone item, while bind is also called by ItemPairBinding on each included item view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.cardview.COUICardView;
import com.coui.appcompat.imageview.COUIRoundImageView;
import com.coui.appcompat.textview.COUITextView;

import res.IdRes;
import res.LayoutIds;

/**
 * 图片项布局绑定，包含根卡片与图片/标题/副标题控件。
 */
public final class ImageItemBinding {
    public final COUICardView rootView;

    public final COUICardView container;

    public final ImageView cover;

    public final COUIRoundImageView typeIcon;

    public final COUITextView accountText;

    public final COUITextView titleText;

    /**
     * Arguments arrive as rootView, image, simpleIcon, root, itemTitle, titleText but are stored
     * by name, so cover, typeIcon, container, accountText and titleText get them regardless of
     * field order. bind passes the same card for rootView and root.
     */
    public ImageItemBinding(
            COUICardView rootView,
            ImageView image,
            COUIRoundImageView simpleIcon,
            COUICardView root,
            COUITextView itemTitle,
            COUITextView titleText) {
        this.rootView = rootView;
        this.cover = image;
        this.typeIcon = simpleIcon;
        this.container = root;
        this.accountText = itemTitle;
        this.titleText = titleText;
    }

    public COUICardView getRoot() {
        return rootView;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.imageItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order: image, simple icon, root cast, item title, title text. Each lookup first records its
     * ID so the exception can name the one that was absent.
     */
    public static ImageItemBinding bind(View rootView) {
        int id;
        id = IdRes.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = IdRes.simpleIcon;
            COUIRoundImageView simpleIcon = ViewBindings.findChildViewById(rootView, id);
            if (simpleIcon != null) {
                // The cast sits between lookups. A root that is not a COUICardView therefore fails
                // with ClassCastException before either text view is checked, even if one of them
                // is also missing.
                COUICardView root = (COUICardView) rootView;
                id = IdRes.itemTitle;
                COUITextView itemTitle = ViewBindings.findChildViewById(rootView, id);
                if (itemTitle != null) {
                    // accountText comes from IdRes.itemTitle, titleText from IdRes.titleText.
                    id = IdRes.titleText;
                    COUITextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The single cast root fills both the rootView and container slots, so the
                        // two fields always refer to the same object.
                        return new ImageItemBinding(
                                root,
                                image,
                                simpleIcon,
                                root,
                                itemTitle,
                                titleText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
