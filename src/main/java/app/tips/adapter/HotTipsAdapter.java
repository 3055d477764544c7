package app.tips.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.Logger;
import app.tips.BaseHomeViewHolder;
import app.tips.HotTipsCompactHolder;
import app.tips.HotTipsListHolder;
import app.tips.HotTipsPlainHolder;
import app.tips.HotTipsVideoCompactHolder;
import app.tips.HotTipsVideoHolder;
import app.tips.HotTipsWebPageHolder;
import app.tips.QuickCommandsHolder;
import app.tips.SocialMediaHolder;
import app.tips.TextSpacingHolder;
import app.ui.ScreenUtils;
import app.ui.binding.CardDetailBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.CardUpvoteBinding;
import app.ui.binding.DetailItemBinding;
import app.ui.binding.ItemListBinding;
import app.ui.binding.ItemPairBinding;
import app.ui.binding.ListCardBinding;
import app.ui.binding.SimpleTextBinding;
import app.ui.binding.UpvoteCardBinding;

import com.oplus.tips.data.HomePageDataItem;
import com.oplus.tips.data.HotTipsVideoVO;
import com.oplus.tips.data.HotTipsWebPageVO;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.res.DimenRes;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

/**
 * Hot tips list with an optional spacing item at position list.size(). The list is held by
 * reference, so callers that change it must send the matching notify calls.
 */
public final class HotTipsAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Positions below this count bind as first-row items.
     */
    public int firstRowCount;
    public final List list;
    public boolean showHeader;

    public HotTipsAdapter(Activity activity,List list, int i) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(list, "list");
        this.activity = activity;
        this.list = list;
        this.firstRowCount = i;
    }

    /**
     * Returns top and bottom spacing for the trailing item. Expanded screens are checked before
     * medium ones, and any other screen gets the compact values.
     */
    public final Pair getSpanConfig(Context context) {
        return ScreenUtils.isLargeScreen(context)
                ? new Pair(Integer.valueOf(DimenRes.hotTipsSpacingTopExpanded), Integer.valueOf(DimenRes.hotTipsSpacingBottomExpanded))
                : ScreenUtils.isMediumScreen(context)
                        ? new Pair(Integer.valueOf(DimenRes.hotTipsSpacingTopMedium), Integer.valueOf(DimenRes.hotTipsSpacingBottomMedium))
                        : new Pair(Integer.valueOf(DimenRes.hotTipsSpacingTopCompact), Integer.valueOf(DimenRes.hotTipsSpacingBottomCompact));
    }

    /**
     * Ignores zero or negative counts instead of passing them to RecyclerView.
     */
    public final void notifyRangeInserted(int positionStart, int itemCount) {
        if (itemCount <= 0) {
            return;
        }
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void bindViewHolder(BaseHomeViewHolder baseHomeViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseHomeViewHolder, "holder");
        // The spacing item must return before list.get, since its position equals list.size() and
        // lies outside the list.
        if (baseHomeViewHolder instanceof TextSpacingHolder) {
            TextSpacingHolder textSpacingHolder = (TextSpacingHolder) baseHomeViewHolder;
            textSpacingHolder.applyFullSpan();
            Pair spanConfig = getSpanConfig(this.activity);
            textSpacingHolder.setVerticalMargins(((Number) spanConfig.getFirst()).intValue(), ((Number) spanConfig.getSecond()).intValue());
            return;
        }
        boolean isFirstRow = i < this.firstRowCount;
        Logger.debug("HotTipsAdapter", "onBindViewHolder: isFirstRow:" + isFirstRow);
        baseHomeViewHolder.bindItem((HomePageDataItem) this.list.get(i), isFirstRow, i);
    }

    @Override
    public BaseHomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        Logger.debug("HotTipsAdapter", "onCreateViewHolder: " + i);
        // View types come from getItemViewType: 1 and 2 are video, 3, 4, 8 and 9 are web pages by
        // show mode, 5 is social media, 6 is quick commands and 7 is spacing. Any other type,
        // including the default 0, also gets a spacing holder.
        switch (i) {
            case 1: {
                Activity activity = this.activity;
                CardDetailBinding binding = CardDetailBinding.inflate(from, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new HotTipsVideoHolder(activity, binding);
            }
            case 2: {
                Activity activity = this.activity;
                CardUpvoteBinding binding = CardUpvoteBinding.inflate(from, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new HotTipsVideoCompactHolder(activity, binding);
            }
            case 3: {
                Activity activity = this.activity;
                CardItemBinding binding = CardItemBinding.inflate(from, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new HotTipsCompactHolder(activity, binding, true);
            }
            case 4: {
                Activity activity = this.activity;
                DetailItemBinding binding = DetailItemBinding.inflate(from, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new HotTipsWebPageHolder(activity, binding, true);
            }
            case 5: {
                Activity activity = this.activity;
                ItemPairBinding binding = ItemPairBinding.inflate(from, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new SocialMediaHolder(activity, binding);
            }
            case 6: {
                Activity activity = this.activity;
                ListCardBinding binding = ListCardBinding.inflate(from, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new QuickCommandsHolder(activity, binding);
            }
            case 7:
            default: {
                SimpleTextBinding binding = SimpleTextBinding.inflate(from, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new TextSpacingHolder(binding);
            }
            case 8: {
                Activity activity = this.activity;
                UpvoteCardBinding binding = UpvoteCardBinding.inflate(from, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new HotTipsPlainHolder(activity, binding, true);
            }
            case 9: {
                Activity activity = this.activity;
                ItemListBinding binding = ItemListBinding.inflate(from, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new HotTipsListHolder(activity, binding, true);
            }
        }
    }

    public final void setFirstRowCount(int i) {
        // An unchanged count does nothing. A change rebinds every item, because any position may
        // cross the first-row boundary.
        if (this.firstRowCount == i) {
            return;
        }
        this.firstRowCount = i;
        notifyDataSetChanged();
    }

    public final void setShowHeader(boolean z) {
        // With an empty list getItemCount is 0 either way, so only the flag changes. Otherwise the
        // flag is set first, so the count already matches when the spacing item is inserted or
        // removed at list.size().
        if (this.showHeader != z && !this.list.isEmpty()) {
            this.showHeader = z;
            if (z) {
                notifyItemInserted(this.list.size());
            } else {
                notifyItemRemoved(this.list.size());
            }
        } else {
            this.showHeader = z;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the spacing item.
        if (this.list.isEmpty()) {
            return 0;
        }
        return this.showHeader ? this.list.size() + 1 : this.list.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Every position except the trailing spacing item maps from its data item.
        if (!this.showHeader || i != this.list.size()) {
            HomePageDataItem item = (HomePageDataItem) this.list.get(i);
            if (item instanceof HomePageDataItem.HotTipsItem) {
                int dataType = ((HomePageDataItem.HotTipsItem) item).getHotTipsData().getDataType();
                // Data type 2 is video. Video type 2 gives view type 2, and any other type or
                // missing video data gives 1.
                if (dataType != 2) {
                    if (dataType == 3) {
                        // Data type 3 is a web page. Show modes 1, 2 and 3 give view types 3, 4
                        // and 8, and a missing or other mode gives 9.
                        Integer webPageShowMode = ((HomePageDataItem.HotTipsItem) item).getHotTipsData().getHotTipsWebPageVO() != null
                                ? ((HotTipsWebPageVO) ((HomePageDataItem.HotTipsItem) item).getHotTipsData().getHotTipsWebPageVO()).getWebPageShowMode()
                                : null;
                        if (webPageShowMode != null && webPageShowMode == 1) {
                            return 3;
                        }
                        if (webPageShowMode != null && webPageShowMode == 2) {
                            return 4;
                        }
                        return (webPageShowMode != null && webPageShowMode == 3) ? 8 : 9;
                    }
                    // Other data types fall back to the base view type, 0 by default, which
                    // onCreateViewHolder maps to a spacing holder.
                    return super.getItemViewType(i);
                }
                HotTipsVideoVO hotTipsVideoVO = ((HomePageDataItem.HotTipsItem) item).getHotTipsData().getHotTipsVideoVO();
                return (hotTipsVideoVO == null || hotTipsVideoVO.getVideoType() != 2) ? 1 : 2;
            } else if (item instanceof HomePageDataItem.SocialMediaItem) {
                return 5;
            } else if (item instanceof HomePageDataItem.QuickCommandsItem) {
                return 6;
            } else {
                // An item of any other subclass throws.
                throw new NoWhenBranchMatchedException();
            }
        }
        return 7;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((BaseHomeViewHolder) viewHolder, i);
    }
}
