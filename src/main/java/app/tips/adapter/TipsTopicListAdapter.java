/*
 * Adapter for a topic's list of hot tips, in which each tip's web-page show mode picks one of four
 * card layouts, plus an optional trailing spacing footer. footerVisible decides whether
 * getItemCount adds one slot at index list.size() with view type 7, and setFooterVisible keeps
 * RecyclerView in step by notifying an insertion or removal of that slot. insertRange lets the
 * owner announce tips newly added to the shared list. Card holders are built with false as their
 * last argument, and each is bound with its data, then its title, then its subtitle.
 */
package app.tips.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.Logger;
import app.resource.DimenRes;
import app.tips.BaseHomeViewHolder;
import app.tips.HotTipsCompactHolder;
import app.tips.HotTipsPlainHolder;
import app.tips.HotTipsWebPageHolder;
import app.tips.HotTipsListHolder;
import app.tips.TextSpacingHolder;
import app.ui.ScreenUtils;
import app.ui.binding.CardItemBinding;
import app.ui.binding.DetailItemBinding;
import app.ui.binding.ItemListBinding;
import app.ui.binding.SimpleTextBinding;
import app.ui.binding.UpvoteCardBinding;

import com.oplus.tips.data.HomeHotTipData;
import com.oplus.tips.data.HotTipsWebPageVO;

import java.util.List;

import kotlin.Pair;

public final class TipsTopicListAdapter extends RecyclerView.Adapter<BaseHomeViewHolder> {

    /**
     * View-type codes for the four card layouts; the footer uses 7 directly.
     */
    private static final int IMAGE_ONLY_VIEW_TYPE = 3;
    private static final int HOT_LIST_VIEW_TYPE = 9;
    private static final int SHORT_IMAGE_VIEW_TYPE = 8;
    private static final int SINGLE_ITEM_VIEW_TYPE = 4;

    public final Activity activity;
    /**
     * Whether the footer slot is counted; change it through setFooterVisible so that RecyclerView
     * is told about the added or removed row.
     */
    public boolean footerVisible;

    /**
     * The adapter only reads this list, so whoever adds items must announce them through
     * insertRange or another notify method.
     */
    public final List<HomeHotTipData> list;

    public TipsTopicListAdapter(Activity activity, List<HomeHotTipData> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * The footer check comes first because the footer's position equals list.size(), where
     * list.get would throw.
     */
    public void bindItem(BaseHomeViewHolder holder, int position) {
        if (holder instanceof TextSpacingHolder) {
            TextSpacingHolder textSpacingHolder = (TextSpacingHolder) holder;
            textSpacingHolder.applyFullSpan();
            Pair<Integer, Integer> margins = resolveFooterMargins(this.activity);
            textSpacingHolder.setVerticalMargins(margins.getFirst(), margins.getSecond());
            return;
        }
        HomeHotTipData homeHotTipData = this.list.get(position);
        // Every bind call passes false as its last argument, and the data is bound before the
        // title and subtitle.
        holder.bindData(homeHotTipData, position, false);
        holder.bindTitle(homeHotTipData.getHomeCardTitle(), false);
        holder.bindSubtitle(homeHotTipData.getHomeCardSubTitle(), false);
    }

    // Footer margins picked by screen size
    private final Pair<Integer, Integer> resolveFooterMargins(Context context) {
        // Large screens are checked before medium ones, and any other screen gets the small pair;
        // each pair is ordered top, then bottom.
        return ScreenUtils.isLargeScreen(context) ? new Pair<>(DimenRes.topic_footer_margin_top_large, DimenRes.topic_footer_margin_bottom_large) : ScreenUtils.isMediumScreen(context) ? new Pair<>(DimenRes.topic_footer_margin_top_medium, DimenRes.topic_footer_margin_bottom_medium) : new Pair<>(DimenRes.topic_footer_margin_top_small, DimenRes.topic_footer_margin_bottom_small);
    }

    /**
     * Zero or negative counts are ignored, so callers can pass a size difference without checking
     * it; for example, adding 4 tips after 10 existing ones calls insertRange(10, 4), which also
     * pushes a visible footer from position 10 to 14.
     */
    public final void insertRange(int from, int count) {
        if (count <= 0) {
            return;
        }
        notifyItemRangeInserted(from, count);
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even a visible footer; for example, 10 tips give 11
        // rows with the footer on and 10 with it off.
        if (this.list.isEmpty()) {
            return 0;
        }
        return this.footerVisible ? this.list.size() + 1 : this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() is reached only while the footer is counted.
        if (this.footerVisible && position == this.list.size()) {
            return 7;
        }
        HotTipsWebPageVO hotTipsWebPageVO = this.list.get(position).getHotTipsWebPageVO();
        Integer webPageShowMode = hotTipsWebPageVO != null ? hotTipsWebPageVO.getWebPageShowMode() : null;
        // A missing web-page VO, a null mode or any other mode falls back to the hot-list card.
        return (webPageShowMode != null && webPageShowMode.intValue() == HotTipsWebPageVO.TYPE_IMAGE_ONLY) ? IMAGE_ONLY_VIEW_TYPE : (webPageShowMode != null && webPageShowMode.intValue() == HotTipsWebPageVO.TYPE_SINGLE_ITEM) ? SINGLE_ITEM_VIEW_TYPE : (webPageShowMode != null && webPageShowMode.intValue() == HotTipsWebPageVO.TYPE_SHORT_IMAGE) ? SHORT_IMAGE_VIEW_TYPE : HOT_LIST_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(BaseHomeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public BaseHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Logger.debug("TipsTopicListAdapter", "onCreateViewHolder: " + viewType);
        BaseHomeViewHolder holder;
        if (viewType == IMAGE_ONLY_VIEW_TYPE) {
            CardItemBinding binding = CardItemBinding.inflate(inflater, parent, false);
            holder = new HotTipsCompactHolder(this.activity, binding, false);
        } else if (viewType == SINGLE_ITEM_VIEW_TYPE) {
            DetailItemBinding binding = DetailItemBinding.inflate(inflater, parent, false);
            holder = new HotTipsWebPageHolder(this.activity, binding, false);
        } else if (viewType == SHORT_IMAGE_VIEW_TYPE) {
            UpvoteCardBinding binding = UpvoteCardBinding.inflate(inflater, parent, false);
            holder = new HotTipsPlainHolder(this.activity, binding, false);
        } else if (viewType == HOT_LIST_VIEW_TYPE) {
            ItemListBinding binding = ItemListBinding.inflate(inflater, parent, false);
            holder = new HotTipsListHolder(this.activity, binding, false);
        } else {
            SimpleTextBinding binding = SimpleTextBinding.inflate(inflater, parent, false);
            holder = new TextSpacingHolder(binding);
        }
        return holder;
    }

    public final void setFooterVisible(boolean visible) {
        // Notifications are sent only when the value actually changes and the list is non-empty,
        // because getItemCount ignores the footer for an empty list; the footer sits at index
        // list.size().
        if (this.footerVisible != visible && !this.list.isEmpty()) {
            this.footerVisible = visible;
            if (visible) {
                notifyItemInserted(this.list.size());
                return;
            } else {
                notifyItemRemoved(this.list.size());
                return;
            }
        }
        // With an unchanged value or an empty list, the flag is still stored without notifying,
        // and getItemCount honours it once the list has items.
        this.footerVisible = visible;
    }
}
