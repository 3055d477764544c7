/*
 * Binds one selectable list row whose root is a card-list selected-item layout holding an action
 * button, round icon, single-line title, tag view and single-line subtitle. It has no inflate
 * method; ListCardBinding calls bind on each of its five included rows. The root is exposed both
 * as rootView and as itemLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.coui.appcompat.imageview.COUIRoundImageView;
import com.coui.appcompat.tagview.COUITagView;
import com.oplus.tips.libui.view.NoPaddingSingleLineTextView;

import res.IdRes;

/**
 * 选中项组合布局绑定，包含按钮、图标、标题、标签与副标题。
 */
public final class SelectedItemBinding {
    public final COUICardListSelectedItemLayout rootView;

    public final COUIButton actionButton;

    /**
     * Always the same object as rootView, because bind passes the single cast root into both
     * slots.
     */
    public final COUICardListSelectedItemLayout itemLayout;

    public final COUIRoundImageView quickCommandIcon;

    public final NoPaddingSingleLineTextView titleText;

    public final COUITagView tagView;

    public final NoPaddingSingleLineTextView subtitleText;

    /**
     * Parameters arrive as rootView, actionBtn, selectedItem, listIcon, listTitle, tagWidgetList,
     * listText. They map to rootView, actionButton, itemLayout, quickCommandIcon, titleText,
     * tagView and subtitleText.
     */
    public SelectedItemBinding(
            COUICardListSelectedItemLayout rootView,
            COUIButton actionBtn,
            COUICardListSelectedItemLayout selectedItem,
            COUIRoundImageView listIcon,
            NoPaddingSingleLineTextView listTitle,
            COUITagView tagWidgetList,
            NoPaddingSingleLineTextView listText) {
        this.rootView = rootView;
        this.itemLayout = selectedItem;
        this.actionButton = actionBtn;
        this.quickCommandIcon = listIcon;
        this.titleText = listTitle;
        this.tagView = tagWidgetList;
        this.subtitleText = listText;
    }

    public COUICardListSelectedItemLayout getRoot() {
        return rootView;
    }

    /**
     * Order: action button, root cast, icon, title, tag, subtitle. id is updated before each
     * lookup so the thrown message names the first child that is absent.
     */
    public static SelectedItemBinding bind(View rootView) {
        int id;
        id = IdRes.actionButton;
        COUIButton actionBtn = ViewBindings.findChildViewById(rootView, id);
        if (actionBtn != null) {
            // The cast runs right after the button check. A root of another type therefore throws
            // ClassCastException before the icon, title, tag or subtitle are looked up.
            COUICardListSelectedItemLayout selectedItem = (COUICardListSelectedItemLayout) rootView;
            id = IdRes.listIcon;
            COUIRoundImageView listIcon = ViewBindings.findChildViewById(rootView, id);
            if (listIcon != null) {
                id = IdRes.listTitle;
                NoPaddingSingleLineTextView listTitle = ViewBindings.findChildViewById(rootView, id);
                if (listTitle != null) {
                    id = IdRes.tagWidgetList;
                    COUITagView tagWidgetList = ViewBindings.findChildViewById(rootView, id);
                    if (tagWidgetList != null) {
                        id = IdRes.listText;
                        NoPaddingSingleLineTextView listText = ViewBindings.findChildViewById(rootView, id);
                        if (listText != null) {
                            // selectedItem is passed for both the root and the item layout.
                            return new SelectedItemBinding(
                                    selectedItem,
                                    actionBtn,
                                    selectedItem,
                                    listIcon,
                                    listTitle,
                                    tagWidgetList,
                                    listText);
                        }
                    }
                }
            }
        }
        // Reached only from this method's own lookups, with id naming the failing resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
