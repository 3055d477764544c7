/*
 * Binds a ConstraintLayout holding two included image items and a title text. Each included item
 * is turned into its own ImageItemBinding, so firstItem and secondItem expose identical sets of
 * fields. inflate creates the layout and bind resolves the three children in order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.textview.COUITextView;

import res.IdRes;
import res.LayoutIds;

/**
 * 双卡片布局绑定，包含图片A/B与标题。
 */
public final class ItemPairBinding {
    public final ConstraintLayout rootView;

    public final ImageItemBinding firstItem;

    public final ImageItemBinding secondItem;

    public final COUITextView tvTitle;

    public ItemPairBinding(
            ConstraintLayout rootView,
            ImageItemBinding itemA,
            ImageItemBinding itemB,
            COUITextView titleText) {
        this.rootView = rootView;
        this.firstItem = itemA;
        this.secondItem = itemB;
        this.tvTitle = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.itemPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first item is found and fully bound before the second is even looked up. A missing child
     * inside an item throws from ImageItemBinding.bind with that nested ID, for example
     * IdRes.itemTitle, rather than IdRes.firstItem. Only the three lookups made here reach the
     * shared error at the end.
     */
    public static ItemPairBinding bind(View rootView) {
        int id;
        id = IdRes.firstItem;
        View viewItemA = ViewBindings.findChildViewById(rootView, id);
        if (viewItemA != null) {
            ImageItemBinding itemA = ImageItemBinding.bind(viewItemA);
            id = IdRes.secondItem;
            View viewItemB = ViewBindings.findChildViewById(rootView, id);
            if (viewItemB != null) {
                ImageItemBinding itemB = ImageItemBinding.bind(viewItemB);
                id = IdRes.titleText;
                COUITextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The root is cast only once both items and the title are bound. Positionally,
                    // itemA becomes firstItem and itemB becomes secondItem.
                    return new ItemPairBinding((ConstraintLayout) rootView, itemA, itemB, titleText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
