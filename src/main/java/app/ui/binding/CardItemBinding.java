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
 * Typed holder for a card list item. includedSection wraps an included layout in its own
 * TextRowBinding rather than exposing a raw view.
 */
public final class CardItemBinding {
    @NonNull public final COUICardView card;
    @NonNull public final ImageView ivCover;
    @NonNull public final TextRowBinding includedSection;
    @NonNull public final Space titleSpace;

    @NonNull public final COUITextView tvTitle;
    @NonNull public final COUITextView tvSubtitle;

    @NonNull public final UpvoteView upvoteView;

    public CardItemBinding(@NonNull LinearLayout root, @NonNull COUICardView card, @NonNull ImageView image, @NonNull TextRowBinding includedSection, @NonNull Space spacer, @NonNull COUITextView titleText, @NonNull COUITextView subtitleText, @NonNull UpvoteView upvoteView) {
        this.root = root;
        this.card = card;
        this.ivCover = image;
        this.includedSection = includedSection;
        this.titleSpace = spacer;
        this.tvTitle = titleText;
        this.tvSubtitle = subtitleText;
        this.upvoteView = upvoteView;
    }

    /**
     * Seven lookups in a fixed order. `id` tracks the current one, so the exception names the
     * first missing view. The root is cast to LinearLayout only once all children are found.
     */
    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        int id = IdRes.card;
        COUICardView card = (COUICardView) ViewBindings.findChildViewById(view, id);
        if (card != null) {
            id = IdRes.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = IdRes.includedSection;
                // The include is fetched as a plain View and handed to TextRowBinding.bind. That
                // binding is built before the outer lookups continue with the spacer.
                View includedView = ViewBindings.findChildViewById(view, id);
                if (includedView != null) {
                    TextRowBinding includedSection = TextRowBinding.bind(includedView);
                    id = IdRes.spacer;
                    Space spacer = (Space) ViewBindings.findChildViewById(view, id);
                    if (spacer != null) {
                        // Title and subtitle come from the cardTitle and cardSubtitle IDs, which
                        // the other card bindings share.
                        id = IdRes.cardTitle;
                        COUITextView titleText = (COUITextView) ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = IdRes.cardSubtitle;
                            COUITextView subtitleText = (COUITextView) ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = IdRes.upvoteView;
                                UpvoteView upvoteView = (UpvoteView) ViewBindings.findChildViewById(view, id);
                                if (upvoteView != null) {
                                    return new CardItemBinding((LinearLayout) view, card, image, includedSection, spacer, titleText, subtitleText, upvoteView);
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
     * Detached inflate with parent's layout params, optional addView, then bind. A missing view
     * throws even after attaching.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.cardItem, parent, false);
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
