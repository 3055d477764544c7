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
 * Typed holder for the upvote card. Its fields and lookup order match CardItemBinding; only the
 * inflated layout differs.
 */
public final class UpvoteCardBinding {
    @NonNull public final COUICardView card;
    @NonNull public final ImageView ivCover;
    @NonNull public final TextRowBinding includedSection;
    @NonNull public final Space titleSpace;

    @NonNull public final COUITextView tvTitle;
    @NonNull public final COUITextView tvSubtitle;

    @NonNull public final UpvoteView upvoteView;

    public UpvoteCardBinding(@NonNull LinearLayout root, @NonNull COUICardView card, @NonNull ImageView image, @NonNull TextRowBinding includedSection, @NonNull Space spacer, @NonNull COUITextView titleText, @NonNull COUITextView subtitleText, @NonNull UpvoteView upvoteView) {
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
     * first missing view. The root cast to LinearLayout comes last.
     */
    @NonNull
    public static UpvoteCardBinding bind(@NonNull View view) {
        int id = IdRes.card;
        COUICardView card = (COUICardView) ViewBindings.findChildViewById(view, id);
        if (card != null) {
            id = IdRes.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = IdRes.includedSection;
                // The include is fetched as a plain View and wrapped by TextRowBinding.bind before
                // the spacer lookup.
                View includedView = ViewBindings.findChildViewById(view, id);
                if (includedView != null) {
                    TextRowBinding includedSection = TextRowBinding.bind(includedView);
                    id = IdRes.spacer;
                    Space spacer = (Space) ViewBindings.findChildViewById(view, id);
                    if (spacer != null) {
                        // Title and subtitle use the shared cardTitle and cardSubtitle IDs.
                        id = IdRes.cardTitle;
                        COUITextView titleText = (COUITextView) ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = IdRes.cardSubtitle;
                            COUITextView subtitleText = (COUITextView) ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = IdRes.upvoteView;
                                UpvoteView upvoteView = (UpvoteView) ViewBindings.findChildViewById(view, id);
                                if (upvoteView != null) {
                                    return new UpvoteCardBinding((LinearLayout) view, card, image, includedSection, spacer, titleText, subtitleText, upvoteView);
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
     * Inflates upvoteCard detached, attaches only when asked, then binds. A missing view throws
     * even after attaching.
     */
    @NonNull
    public static UpvoteCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.upvoteCard, parent, false);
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
