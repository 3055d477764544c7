/*
 * Binds the card-detail layout: a LinearLayout root holding a card, a header image, a blur layer,
 * an overlay frame, three text views and an upvote view. inflate creates the view and hands it to
 * bind, which resolves all eight children in sequence and stops at the first one missing. The
 * resulting object only exposes the references it was given.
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
 * 卡片详情布局绑定，包含卡片、头图、毛玻璃层、文本与点赞视图。
 */
public final class CardDetailBinding {
    public final LinearLayout rootView;

    public final COUICardView cardView;

    public final ImageView ivCover;

    public final GaussianBlurView blurView;

    public final FrameLayout headerOverlay;

    public final COUITextView cardTitleText;

    public final COUITextView descriptionText;

    public final COUITextView tvTitle;

    public final UpvoteView upvoteView;

    /**
     * Parameters carry the layout ID names while fields use other names. cardDetail becomes
     * cardView, headerImage becomes ivCover, blurOverlay becomes blurView, infoTitle becomes
     * cardTitleText, infoCount becomes descriptionText and titleText becomes tvTitle. Positional
     * arguments must follow this parameter order, not the field order.
     */
    public CardDetailBinding(
            LinearLayout rootView,
            COUICardView cardDetail,
            ImageView headerImage,
            GaussianBlurView blurOverlay,
            FrameLayout headerOverlay,
            COUITextView infoTitle,
            COUITextView infoCount,
            COUITextView titleText,
            UpvoteView upvoteView) {
        this.rootView = rootView;
        this.cardView = cardDetail;
        this.ivCover = headerImage;
        this.blurView = blurOverlay;
        this.headerOverlay = headerOverlay;
        this.cardTitleText = infoTitle;
        this.descriptionText = infoCount;
        this.tvTitle = titleText;
        this.upvoteView = upvoteView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated detached and only then added to parent if requested, so parent can be
     * null only when attachToParent is false.
     */
    public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.cardDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The eight lookups run in the order card, image, blur, header overlay, info title, info
     * count, title, upvote, and each assigns id first. So when the info title exists but the info
     * count does not, the thrown message names IdRes.infoCount. ViewBindings.findChildViewById
     * skips the view it is given, so none of these IDs can match the root itself.
     */
    public static CardDetailBinding bind(View rootView) {
        int id;
        id = IdRes.cardDetail;
        COUICardView cardDetail = ViewBindings.findChildViewById(rootView, id);
        if (cardDetail != null) {
            id = IdRes.image;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage != null) {
                id = IdRes.blurOverlay;
                GaussianBlurView blurOverlay = ViewBindings.findChildViewById(rootView, id);
                if (blurOverlay != null) {
                    id = IdRes.headerOverlay;
                    FrameLayout headerOverlay = ViewBindings.findChildViewById(rootView, id);
                    if (headerOverlay != null) {
                        id = IdRes.infoTitle;
                        COUITextView infoTitle = ViewBindings.findChildViewById(rootView, id);
                        if (infoTitle != null) {
                            id = IdRes.infoCount;
                            COUITextView infoCount = ViewBindings.findChildViewById(rootView, id);
                            if (infoCount != null) {
                                id = IdRes.titleText;
                                COUITextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = IdRes.upvoteView;
                                    UpvoteView upvoteView = ViewBindings.findChildViewById(rootView, id);
                                    if (upvoteView != null) {
                                        // The LinearLayout cast runs only after every child is
                                        // found, so a missing child is reported before a wrong
                                        // root type would be.
                                        return new CardDetailBinding(
                                                (LinearLayout) rootView,
                                                cardDetail,
                                                headerImage,
                                                blurOverlay,
                                                headerOverlay,
                                                infoTitle,
                                                infoCount,
                                                titleText,
                                                upvoteView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry name of the failing ID, which is
        // appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
