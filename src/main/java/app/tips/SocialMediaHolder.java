/*
 * Binds a social media entry into a two-slot card, filling the first slot from index 0 and the
 * second from index 1 of getSocialMediaPageDataVOS. Each filled slot gets cover and type icon
 * images, account and title texts, and a click listener that captures its item and the adapter
 * position. Clicks go through the static handlers, which drop rapid repeats, open the item's link
 * through JumpUtils and report the click with a slot code. Both slot roots get touch feedback and
 * the style call on every bind.
 */
package app.tips;

import android.app.Activity;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import com.oplus.tips.data.SocialMediaData;
import com.oplus.tips.data.SocialMediaPageDataVOS;

import java.util.List;

import app.common.StatisticsUtils;
import app.style.ViewStyleUtils;
import app.tips.utils.JumpUtils;
import app.ui.UiUtils;
import app.ui.binding.ItemPairBinding;

public final class SocialMediaHolder extends BaseHomeViewHolder {

    public final Activity activity;
    public final ItemPairBinding binding;

    public SocialMediaHolder(Activity activity, ItemPairBinding binding) {
        super(binding.getRoot());
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public TextView getTitleView() {
        return binding.tvTitle;
    }

    @Override
    public TextView getSubtitleView() {
        return null;
    }

    @Override
    public Space getDivider() {
        return null;
    }

    @Override
    public void bindSocialMedia(SocialMediaData data, final int position) {
        super.bindSocialMedia(data, position);
        // A null or empty list, or a null first item, leaves the first slot's views and listener
        // as they were.
        List<SocialMediaPageDataVOS> firstPageList = data.getSocialMediaPageDataVOS();
        if (firstPageList != null && !firstPageList.isEmpty()) {
            final SocialMediaPageDataVOS item = firstPageList.get(0);
            if (item != null) {
                loadImage(binding.firstItem.cover, item.getCover());
                loadImage(binding.firstItem.typeIcon, item.getTypeIcon());
                // A null colour is passed here, while the web page cards choose a colour by dark
                // mode.
                setTextOrHide(binding.firstItem.accountText, item.getSocialMediaAccount(), null);
                setTextOrHide(binding.firstItem.titleText, item.getTitle(), null);
                binding.firstItem.container.setOnClickListener(v -> onFirstItemClick(this, item, position, v));
            }
        }
        List<SocialMediaPageDataVOS> secondPageList = data.getSocialMediaPageDataVOS();
        // The list needs at least two entries, so a list of size 1 fills only the first slot.
        if (secondPageList != null && secondPageList.size() > 1) {
            final SocialMediaPageDataVOS item = secondPageList.get(1);
            if (item != null) {
                loadImage(binding.secondItem.cover, item.getCover());
                loadImage(binding.secondItem.typeIcon, item.getTypeIcon());
                setTextOrHide(binding.secondItem.accountText, item.getSocialMediaAccount(), null);
                setTextOrHide(binding.secondItem.titleText, item.getTitle(), null);
                binding.secondItem.container.setOnClickListener(v -> onSecondItemClick(this, item, position, v));
            }
        }
        UiUtils.bindTouchFeedback(binding.firstItem.getRoot());
        UiUtils.bindTouchFeedback(binding.secondItem.getRoot());
        ViewStyleUtils.applyStyle(binding.firstItem.getRoot(), 1, 0, 0, 0);
        ViewStyleUtils.applyStyle(binding.secondItem.getRoot(), 1, 0, 0, 0);
    }

    public static final void onFirstItemClick(SocialMediaHolder holder, SocialMediaPageDataVOS item, int position, View v) {
        // The check runs before any work, so a suppressed tap neither opens the app nor records a
        // click.
        if (UiUtils.isRapidClick()) {
            return;
        }
        JumpUtils.jumpToSocialApp(
                holder.activity,
                item.getJumpLink(),
                item.getSocialMediaType(),
                item.getTypeIcon()
        );
        // Reports a 1-based position (index 3 becomes 4), plus the item id and social media type
        // as strings. It sends "4", where the second slot's handler sends "5".
        StatisticsUtils.reportCardPositionClick(
                holder.activity,
                position + 1,
                String.valueOf(item.getId()),
                String.valueOf(item.getSocialMediaType()),
                item.getTitle(),
                "4",
                null,
                null
        );
    }

    /**
     * Same steps as onFirstItemClick, applied to the item in the second slot.
     */
    public static final void onSecondItemClick(SocialMediaHolder holder, SocialMediaPageDataVOS item, int position, View v) {
        if (UiUtils.isRapidClick()) {
            return;
        }
        JumpUtils.jumpToSocialApp(
                holder.activity,
                item.getJumpLink(),
                item.getSocialMediaType(),
                item.getTypeIcon()
        );
        StatisticsUtils.reportCardPositionClick(
                holder.activity,
                position + 1,
                String.valueOf(item.getId()),
                String.valueOf(item.getSocialMediaType()),
                item.getTitle(),
                "5",
                null,
                null
        );
    }
}
