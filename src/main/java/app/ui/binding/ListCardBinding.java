/*
 * Binds a list card: a ConstraintLayout root holding a card, five included selectable rows, a
 * title and a tag text. Each row is bound through SelectedItemBinding, so every quickCommand field
 * exposes the same button, icon, title, tag and subtitle views. inflate creates the layout and
 * delegates to bind, which walks all children in sequence and throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.cardview.COUICardView;
import com.coui.appcompat.textview.COUITextView;

import res.IdRes;
import res.LayoutIds;

/**
 * 列表卡片布局绑定，包含五行内容与标签。
 */
public final class ListCardBinding {
    public final ConstraintLayout rootView;

    public final COUICardView cardView;

    /**
     * quickCommand1 through quickCommand5 are bound from IdRes.itemOne through IdRes.itemFive
     * respectively, so their numbering follows the layout IDs one to one.
     */
    public final SelectedItemBinding quickCommand1;

    public final SelectedItemBinding quickCommand2;

    public final SelectedItemBinding quickCommand3;

    public final SelectedItemBinding quickCommand4;

    public final SelectedItemBinding quickCommand5;

    public final COUITextView titleText;

    public final COUITextView footerText;

    /**
     * listCard is stored as cardView, itemOne through itemFive as quickCommand1 through
     * quickCommand5, listTitle as titleText and tagText as footerText.
     */
    public ListCardBinding(
            ConstraintLayout rootView,
            COUICardView listCard,
            SelectedItemBinding itemOne,
            SelectedItemBinding itemTwo,
            SelectedItemBinding itemThree,
            SelectedItemBinding itemFour,
            SelectedItemBinding itemFive,
            COUITextView listTitle,
            COUITextView tagText) {
        this.rootView = rootView;
        this.cardView = listCard;
        this.quickCommand1 = itemOne;
        this.quickCommand2 = itemTwo;
        this.quickCommand3 = itemThree;
        this.quickCommand4 = itemFour;
        this.quickCommand5 = itemFive;
        this.titleText = listTitle;
        this.footerText = tagText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated without attaching and then added to parent only on request, so bind
     * always receives the new root view itself.
     */
    public static ListCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.listCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is card, rows one to five, list title, tag text; id is reassigned before each
     * step. For example, if rows one to four exist but row five does not, the message names
     * IdRes.itemFive.
     */
    public static ListCardBinding bind(View rootView) {
        int id;
        id = IdRes.listCard;
        COUICardView listCard = ViewBindings.findChildViewById(rootView, id);
        if (listCard != null) {
            id = IdRes.itemOne;
            View viewItemOne = ViewBindings.findChildViewById(rootView, id);
            if (viewItemOne != null) {
                // Each row is bound as soon as it is found. If a row lacks one of its own
                // children, SelectedItemBinding throws naming that inner ID, and later rows are
                // never examined.
                SelectedItemBinding itemOne = SelectedItemBinding.bind(viewItemOne);
                id = IdRes.itemTwo;
                View viewItemTwo = ViewBindings.findChildViewById(rootView, id);
                if (viewItemTwo != null) {
                    SelectedItemBinding itemTwo = SelectedItemBinding.bind(viewItemTwo);
                    id = IdRes.itemThree;
                    View viewItemThree = ViewBindings.findChildViewById(rootView, id);
                    if (viewItemThree != null) {
                        SelectedItemBinding itemThree = SelectedItemBinding.bind(viewItemThree);
                        id = IdRes.itemFour;
                        View viewItemFour = ViewBindings.findChildViewById(rootView, id);
                        if (viewItemFour != null) {
                            SelectedItemBinding itemFour = SelectedItemBinding.bind(viewItemFour);
                            id = IdRes.itemFive;
                            View viewItemFive = ViewBindings.findChildViewById(rootView, id);
                            if (viewItemFive != null) {
                                SelectedItemBinding itemFive = SelectedItemBinding.bind(viewItemFive);
                                // The title and tag lookups happen only after all five rows have
                                // been bound successfully.
                                id = IdRes.listCardTitle;
                                COUITextView listTitle = ViewBindings.findChildViewById(rootView, id);
                                if (listTitle != null) {
                                    id = IdRes.tagText;
                                    COUITextView tagText = ViewBindings.findChildViewById(rootView, id);
                                    if (tagText != null) {
                                        return new ListCardBinding(
                                                (ConstraintLayout) rootView,
                                                listCard,
                                                itemOne,
                                                itemTwo,
                                                itemThree,
                                                itemFour,
                                                itemFive,
                                                listTitle,
                                                tagText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the seven lookups made in this method end here; nested row failures have already
        // thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
