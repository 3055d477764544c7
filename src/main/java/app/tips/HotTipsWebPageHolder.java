/*
 * Binds a hot-tips web page item into a DetailItemBinding card that can carry an extra jump panel.
 * bindWebPage runs the base binding and fills the included section's texts. It then calls
 * bindJumpInfo, which shows the container panel only when the item has jump info. Clicks on the
 * panel and on its button both pass through the static handlers to openJumpLink, which opens the
 * jump link and reports the click. The card always gets touch feedback, and gets the style call
 * only when animated is set.
 */
package app.tips;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.oplus.tips.data.HotTipsWebPageJumpInfo;
import com.oplus.tips.data.HotTipsWebPageVO;
import com.oplus.tips.libui.view.UpvoteView;

import app.common.StatisticsUtils;
import app.palette.CardColors;
import app.resources.TipsColors;
import app.resources.TipsDrawables;
import app.style.ViewStyleUtils;
import app.tips.utils.JumpUtils;
import app.ui.UiUtils;
import app.ui.binding.DetailItemBinding;

public final class HotTipsWebPageHolder extends BaseUpvoteViewHolder {

    public final Activity activity;
    public final DetailItemBinding binding;
    public final boolean animated;

    public HotTipsWebPageHolder(Activity activity, DetailItemBinding binding, boolean animated) {
        super(activity, binding.getRoot());
        this.activity = activity;
        this.binding = binding;
        this.animated = animated;
    }


    /**
     * Visibility is set in both branches, so a recycled holder whose previous item had jump info
     * hides the panel again when the new item has none. The background drawable, icon, texts and
     * button colour all follow darkMode.
     */
    public final void bindJumpInfo(final HotTipsWebPageVO data, final int position, final int page, final int section, boolean darkMode) {
        HotTipsWebPageJumpInfo jumpInfo = data.getHotTipsWebPageJumpInfo();
        if (jumpInfo != null) {
            binding.container.setVisibility(View.VISIBLE);
            binding.container.setBackgroundResource(darkMode ? TipsDrawables.jumpInfoBackgroundDark : TipsDrawables.jumpInfoBackgroundLight);
            loadImage(binding.avatar, jumpInfo.getIcon());
            setTextOrHide(binding.jumpTitle, jumpInfo.getTitle(), darkMode ? CardColors.titleDark : CardColors.titleLight);
            setTextOrHide(binding.jumpDescription, jumpInfo.getDescription(), darkMode ? CardColors.bodyDark : CardColors.bodyLight);
            String buttonText = jumpInfo.getButtonText();
            // The button text is cut to its first four UTF-16 chars: "Learn more" becomes "Lear",
            // while "Go" stays as is. A null value passes through to setTextOrHide unchanged.
            if (buttonText != null && buttonText.length() > 4) {
                buttonText = buttonText.substring(0, 4);
            }
            setTextOrHide(binding.jumpButton, buttonText, darkMode ? CardColors.buttonTextDark : TipsColors.jumpButtonTextLight);
            // Both listeners are set again on every bind and capture this bind's data and indices,
            // replacing the listeners left by any earlier item.
            binding.container.setOnClickListener(v -> onCoverClick(this, data, position, page, section, v));
            binding.jumpButton.setOnClickListener(v -> onButtonClick(this, data, position, page, section, v));
            UiUtils.bindTouchFeedback(binding.jumpButton);
        } else {
            binding.container.setVisibility(View.GONE);
        }
    }

    /**
     * JumpUtils receives null when the item has no jump info. The report sends position + 1, so
     * adapter position 0 is reported as 1. Page and section are sent as strings, together with the
     * fixed arguments "0" and 0.
     */
    public final void openJumpLink(HotTipsWebPageVO data, int position, int page, int section) {
        HotTipsWebPageJumpInfo jumpInfo = data.getHotTipsWebPageJumpInfo();
        JumpUtils.jumpToNoticePage(activity, jumpInfo != null ? jumpInfo.getJumpLink() : null);
        StatisticsUtils.reportCardPositionClick(
                activity,
                position + 1,
                String.valueOf(page),
                String.valueOf(section),
                data.getTitle(),
                "0",
                0,
                null
        );
    }

    /**
     * This handler and onButtonClick below both end in openJumpLink with the same arguments.
     */
    public static final void onCoverClick(HotTipsWebPageHolder holder, HotTipsWebPageVO webPage, int position, int page, int section, View v) {
        holder.openJumpLink(webPage, position, page, section);
    }

    public static final void onButtonClick(HotTipsWebPageHolder holder, HotTipsWebPageVO webPage, int position, int page, int section, View v) {
        holder.openJumpLink(webPage, position, page, section);
    }

    @Override
    public TextView getTitleView() {
        return binding.tvTitle;
    }

    @Override
    public TextView getSubtitleView() {
        return binding.tvSubtitle;
    }

    @Override
    public Space getDivider() {
        return binding.titleSpace;
    }

    @Override
    public void bindWebPage(HotTipsWebPageVO data, int position, int page, int section, boolean darkMode, String query) {
        super.bindWebPage(data, position, page, section, darkMode, query);
        setTextOrHide(binding.includedSection.title, data.getTitle(), darkMode ? CardColors.titleDark : CardColors.titleLight);
        setTextOrHide(binding.includedSection.subtitle, data.getSubTitle(), darkMode ? CardColors.bodyDark : CardColors.bodyLight);
        setTextOrHide(binding.includedSection.description, data.getDescription(), darkMode ? CardColors.bodyDark : CardColors.bodyLight);
        // Runs after the section texts are set and before the card's touch feedback; it binds the
        // jump panel inside this card.
        bindJumpInfo(data, position, page, section, darkMode);
        UiUtils.bindTouchFeedback(binding.card);
        if (animated) {
            ViewStyleUtils.applyStyle(binding.card, 1, 0, 0, 0);
        }
    }

    @Override
    public View getClickableView() {
        return binding.card;
    }

    @Override
    public ImageView getCoverView() {
        return binding.ivCover;
    }

    @Override
    public UpvoteView getUpvoteView() {
        return binding.upvoteView;
    }
}
