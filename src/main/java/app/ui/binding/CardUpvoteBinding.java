/*
 * Binds the card-upvote layout: a LinearLayout root holding a card, header image, nested info row,
 * blur layer, overlay frame, title and upvote view. The info row is an included layout bound
 * through TextRowBinding. Its three text views are therefore reached through infoRow rather than
 * through fields of this class. inflate creates the view and delegates to bind, which fails on the
 * first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.cardview.COUICardView;
import com.coui.appcompat.textview.COUITextView;
import com.oplus.tips.libui.view.GaussianBlurView;
import com.oplus.tips.libui.view.UpvoteView;

import res.IdRes;
import res.LayoutIds;

/**
 * 卡片点赞布局绑定，包含标题、信息行、点赞视图与毛玻璃层。
 */
public final class CardUpvoteBinding {
    public final LinearLayout rootView;

    public final COUICardView cardView;

    public final ImageView ivCover;

    public final TextRowBinding infoRow;

    public final GaussianBlurView blurView;

    public final FrameLayout headerOverlay;

    public final COUITextView tvTitle;

    public final UpvoteView upvoteView;

    /**
     * The parameter order places infoRow between headerImage and blurOverlay. cardDetail,
     * headerImage, blurOverlay and titleText are stored under the differently named fields
     * cardView, ivCover, blurView and tvTitle.
     */
    public CardUpvoteBinding(
            LinearLayout rootView,
            COUICardView cardDetail,
            ImageView headerImage,
            TextRowBinding infoRow,
            GaussianBlurView blurOverlay,
            FrameLayout headerOverlay,
            COUITextView titleText,
            UpvoteView upvoteView) {
        this.rootView = rootView;
        this.cardView = cardDetail;
        this.ivCover = headerImage;
        this.infoRow = infoRow;
        this.blurView = blurOverlay;
        this.headerOverlay = headerOverlay;
        this.tvTitle = titleText;
        this.upvoteView = upvoteView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflation is always detached first; the manual addView means parent must be non-null
     * whenever attachToParent is true.
     */
    public static CardUpvoteBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.cardUpvote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order card, image, info row, blur, header overlay, title, upvote. id
     * tracks the current one so the error names the first absent view.
     */
    public static CardUpvoteBinding bind(View rootView) {
        int id;
        id = IdRes.cardDetail;
        COUICardView cardDetail = ViewBindings.findChildViewById(rootView, id);
        if (cardDetail != null) {
            id = IdRes.image;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage != null) {
                id = IdRes.infoRow;
                View viewItem = ViewBindings.findChildViewById(rootView, id);
                if (viewItem != null) {
                    // The nested row is bound immediately, before the blur layer is looked up. If
                    // one of the row's own children is missing, TextRowBinding throws with its own
                    // message naming, for example, IdRes.infoText rather than IdRes.infoRow. The
                    // found view must also be a LinearLayout for that cast to succeed.
                    TextRowBinding infoRow = TextRowBinding.bind(viewItem);
                    id = IdRes.blurOverlay;
                    GaussianBlurView blurOverlay = ViewBindings.findChildViewById(rootView, id);
                    if (blurOverlay != null) {
                        id = IdRes.headerOverlay;
                        FrameLayout headerOverlay = ViewBindings.findChildViewById(rootView, id);
                        if (headerOverlay != null) {
                            id = IdRes.titleText;
                            COUITextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = IdRes.upvoteView;
                                UpvoteView upvoteView = ViewBindings.findChildViewById(rootView, id);
                                if (upvoteView != null) {
                                    return new CardUpvoteBinding(
                                            (LinearLayout) rootView,
                                            cardDetail,
                                            headerImage,
                                            infoRow,
                                            blurOverlay,
                                            headerOverlay,
                                            titleText,
                                            upvoteView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only lookups made in this method reach here; failures inside the nested row have already
        // thrown from TextRowBinding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
