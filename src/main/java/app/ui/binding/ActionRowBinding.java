/*
 * Holds typed references to the button, title, icon and text of an action-row layout whose root is
 * a selectable card-list item. The object comes from inflate or bind, and its public final fields
 * and getRoot are then read directly. No view is looked up again after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.coui.appcompat.imageview.COUIRoundImageView;
import com.coui.appcompat.textview.COUITextView;

import res.IdRes;
import res.LayoutIds;

/**
 * 行动行布局绑定，包含图标、标题、副标题与按钮。
 */
public final class ActionRowBinding {
    public final COUICardListSelectedItemLayout rootView;

    public final COUIButton actionBtn;

    public final COUITextView title;

    public final COUIRoundImageView listIcon;

    public final COUITextView text;

    public ActionRowBinding(
            COUICardListSelectedItemLayout rootView,
            COUIButton actionBtn,
            COUITextView title,
            COUIRoundImageView listIcon,
            COUITextView text) {
        this.rootView = rootView;
        this.actionBtn = actionBtn;
        this.title = title;
        this.listIcon = listIcon;
        this.text = text;
    }

    public COUICardListSelectedItemLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attachToParent false and then added by hand. This way bind
     * always sees the inflated root itself. parent must be non-null when attachToParent is true,
     * because addView is called on it.
     */
    public static ActionRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.actionRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are looked up in the order button, title, icon, text, with nested null checks so
     * the first missing view ends the search. id is assigned before each lookup, so it always
     * names the last ID tried. The root is cast only after all four children are found.
     */
    public static ActionRowBinding bind(View rootView) {
        int id;
        id = IdRes.rowActionButton;
        COUIButton actionBtn = ViewBindings.findChildViewById(rootView, id);
        if (actionBtn != null) {
            id = IdRes.rowTitle;
            COUITextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = IdRes.rowIcon;
                COUIRoundImageView listIcon = ViewBindings.findChildViewById(rootView, id);
                if (listIcon != null) {
                    id = IdRes.rowText;
                    COUITextView text = ViewBindings.findChildViewById(rootView, id);
                    if (text != null) {
                        return new ActionRowBinding(
                                (COUICardListSelectedItemLayout) rootView,
                                actionBtn,
                                title,
                                listIcon,
                                text);
                    }
                }
            }
        }
        // Reached only after a lookup returned null. For example, if the button and title are
        // found but the icon is not, id is still IdRes.rowIcon here and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
