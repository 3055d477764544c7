package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.coui.appcompat.cardview.COUICardView;
import com.coui.appcompat.imageview.COUIRoundImageView;
import com.coui.appcompat.textview.COUITextView;
import com.oplus.tips.libui.view.UpvoteView;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Typed holder for the detail item: a header title, a card with image and round avatar, an
 * included text row, a container, four text views and an upvote view. All are required.
 */
public final class DetailItemBinding {
    @NonNull public final COUITextView jumpTitle;
    @NonNull public final COUICardView card;
    @NonNull public final ImageView ivCover;
    @NonNull public final COUIRoundImageView avatar;
    @NonNull public final TextRowBinding includedSection;
    @NonNull public final RelativeLayout container;
    @NonNull public final Space titleSpace;

    @NonNull public final COUITextView jumpDescription;
    @NonNull public final COUITextView jumpButton;
    @NonNull public final COUITextView tvTitle;
    @NonNull public final COUITextView tvSubtitle;
    @NonNull public final UpvoteView upvoteView;

    public DetailItemBinding(@NonNull LinearLayout root, @NonNull COUITextView titleText, @NonNull COUICardView card, @NonNull ImageView image, @NonNull COUIRoundImageView avatar, @NonNull TextRowBinding includedSection, @NonNull RelativeLayout container, @NonNull Space spacer, @NonNull COUITextView textOne, @NonNull COUITextView textTwo, @NonNull COUITextView textThree, @NonNull COUITextView textFour, @NonNull UpvoteView upvoteView) {
        this.root = root;
        this.jumpTitle = titleText;
        this.card = card;
        this.ivCover = image;
        this.avatar = avatar;
        this.includedSection = includedSection;
        this.container = container;
        this.titleSpace = spacer;
        this.jumpDescription = textOne;
        this.jumpButton = textTwo;
        this.tvTitle = textThree;
        this.tvSubtitle = textFour;
        this.upvoteView = upvoteView;
    }

    /**
     * Twelve lookups, each gated on the one before succeeding. The exception names the ID held in
     * `id` at the point the chain stopped. With several views absent, only the earliest in this
     * order is reported.
     */
    @NonNull
    public static DetailItemBinding bind(@NonNull View view) {
        // The header title uses itemTitle. cardTitle is used further down for textThree.
        int id = IdRes.itemTitle;
        COUITextView titleText = (COUITextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = IdRes.card;
            COUICardView card = (COUICardView) ViewBindings.findChildViewById(view, id);
            if (card != null) {
                id = IdRes.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = IdRes.roundAvatar;
                    COUIRoundImageView avatar = (COUIRoundImageView) ViewBindings.findChildViewById(view, id);
                    if (avatar != null) {
                        id = IdRes.includedSection;
                        // The include is found as a plain View and wrapped in a TextRowBinding
                        // before the container lookup runs.
                        View includedView = ViewBindings.findChildViewById(view, id);
                        if (includedView != null) {
                            TextRowBinding includedSection = TextRowBinding.bind(includedView);
                            // container comes from detailContainer and is a RelativeLayout. The
                            // rowContainer in ItemListBinding is a LinearLayout.
                            id = IdRes.detailContainer;
                            RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (container != null) {
                                id = IdRes.spacer;
                                Space spacer = (Space) ViewBindings.findChildViewById(view, id);
                                if (spacer != null) {
                                    id = IdRes.firstText;
                                    COUITextView textOne = (COUITextView) ViewBindings.findChildViewById(view, id);
                                    if (textOne != null) {
                                        id = IdRes.secondText;
                                        COUITextView textTwo = (COUITextView) ViewBindings.findChildViewById(view, id);
                                        if (textTwo != null) {
                                            // textThree and textFour reuse the cardTitle and
                                            // cardSubtitle IDs, which the other card bindings
                                            // expose as titleText and subtitleText.
                                            id = IdRes.cardTitle;
                                            COUITextView textThree = (COUITextView) ViewBindings.findChildViewById(view, id);
                                            if (textThree != null) {
                                                id = IdRes.cardSubtitle;
                                                COUITextView textFour = (COUITextView) ViewBindings.findChildViewById(view, id);
                                                if (textFour != null) {
                                                    id = IdRes.upvoteView;
                                                    UpvoteView upvoteView = (UpvoteView) ViewBindings.findChildViewById(view, id);
                                                    if (upvoteView != null) {
                                                        return new DetailItemBinding((LinearLayout) view, titleText, card, image, avatar, includedSection, container, spacer, textOne, textTwo, textThree, textFour, upvoteView);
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
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Detached inflate, optional addView, then bind. A missing view throws even after the view was
     * added to parent.
     */
    @NonNull
    public static DetailItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.detailItem, parent, false);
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
