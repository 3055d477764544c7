package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.coui.appcompat.cardview.COUICardView;
import com.coui.appcompat.textview.COUITextView;
import com.oplus.tips.libui.view.UpvoteView;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Typed holder for a card with an included text row and three action rows. Each row is an included
 * layout wrapped in its own ActionRowBinding.
 */
public final class ItemListBinding {
    @NonNull public final COUICardView card;
    @NonNull public final ImageView image;
    @NonNull public final TextRowBinding includedSection;

    @NonNull public final ActionRowBinding rowOne;

    @NonNull public final ActionRowBinding rowTwo;

    @NonNull public final ActionRowBinding rowThree;

    @NonNull public final LinearLayout container;
    @NonNull public final Space spacer;

    @NonNull public final COUITextView titleText;
    @NonNull public final COUITextView subtitleText;

    @NonNull public final UpvoteView upvoteView;

    public ItemListBinding(@NonNull LinearLayout root, @NonNull COUICardView card, @NonNull ImageView image, @NonNull TextRowBinding includedSection, @NonNull ActionRowBinding rowOne, @NonNull ActionRowBinding rowTwo, @NonNull ActionRowBinding rowThree, @NonNull LinearLayout container, @NonNull Space spacer, @NonNull COUITextView titleText, @NonNull COUITextView subtitleText, @NonNull UpvoteView upvoteView) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.includedSection = includedSection;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.container = container;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.upvoteView = upvoteView;
    }

    /**
     * Thirteen lookups in a fixed order, each only after the previous one succeeded. The exception
     * names the ID in `id` where the chain stopped. The root is cast to LinearLayout last.
     */
    @NonNull
    public static ItemListBinding bind(@NonNull View view) {
        int id = IdRes.card;
        COUICardView card = (COUICardView) ViewBindings.findChildViewById(view, id);
        if (card != null) {
            id = IdRes.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = IdRes.includedSection;
                // The include is found as a plain View and wrapped in a TextRowBinding before the
                // rows are looked up.
                View includedView = ViewBindings.findChildViewById(view, id);
                if (includedView != null) {
                    TextRowBinding includedSection = TextRowBinding.bind(includedView);
                    // The three rows are bound one after another. Each is found as a plain View
                    // and wrapped before the next lookup. If rowTwo is missing, the chain stops
                    // with rowOne already bound, and that binding is dropped.
                    id = IdRes.rowOne;
                    View rowOneView = ViewBindings.findChildViewById(view, id);
                    if (rowOneView != null) {
                        ActionRowBinding rowOne = ActionRowBinding.bind(rowOneView);
                        id = IdRes.rowTwo;
                        View rowTwoView = ViewBindings.findChildViewById(view, id);
                        if (rowTwoView != null) {
                            ActionRowBinding rowTwo = ActionRowBinding.bind(rowTwoView);
                            id = IdRes.rowThree;
                            View rowThreeView = ViewBindings.findChildViewById(view, id);
                            if (rowThreeView != null) {
                                ActionRowBinding rowThree = ActionRowBinding.bind(rowThreeView);
                                // container is the LinearLayout from rowContainer, separate from
                                // the three row bindings.
                                id = IdRes.rowContainer;
                                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (container != null) {
                                    id = IdRes.spacer;
                                    Space spacer = (Space) ViewBindings.findChildViewById(view, id);
                                    if (spacer != null) {
                                        id = IdRes.cardTitle;
                                        COUITextView titleText = (COUITextView) ViewBindings.findChildViewById(view, id);
                                        if (titleText != null) {
                                            id = IdRes.cardSubtitle;
                                            COUITextView subtitleText = (COUITextView) ViewBindings.findChildViewById(view, id);
                                            if (subtitleText != null) {
                                                id = IdRes.upvoteView;
                                                UpvoteView upvoteView = (UpvoteView) ViewBindings.findChildViewById(view, id);
                                                if (upvoteView != null) {
                                                    return new ItemListBinding((LinearLayout) view, card, image, includedSection, rowOne, rowTwo, rowThree, container, spacer, titleText, subtitleText, upvoteView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Detached inflate with parent's layout params, optional addView, then bind. bind runs even
     * after attaching.
     */
    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.itemList, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public final LinearLayout root;

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
