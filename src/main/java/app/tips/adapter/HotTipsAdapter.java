/*
 * Shows home-page hot tips in a RecyclerView from a list held by reference, so changes made to it
 * elsewhere need matching notify calls such as notifyRangeInserted. getItemViewType maps each item
 * to a view type, onCreateViewHolder builds the binding and holder for that type, and bindItem
 * binds it with whether its position falls within firstRowCount. An optional spacing footer sits
 * at index list.size() when footerVisible is set and the list is non-empty.
 */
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

public final class HotTipsAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Positions below this value are bound as first-row items; change it through setFirstRowCount
     * so the views rebind.
     */
    public int firstRowCount;
    public final List list;
    public boolean footerVisible;

    public HotTipsAdapter(Activity activity,List list, int firstRowCount) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(list, "list");
        this.activity = activity;
        this.list = list;
        this.firstRowCount = firstRowCount;
    }

    public final Pair<Integer, Integer> getFooterMargins(Context context) {
        // Screen classes are checked from large to medium, and anything else gets the compact top
        // and bottom spacing.
        return ScreenUtils.isLargeScreen(context)
                ? new Pair<>(DimenRes.hotTipsSpacingTopExpanded, DimenRes.hotTipsSpacingBottomExpanded)
                : ScreenUtils.isMediumScreen(context)
                        ? new Pair<>(DimenRes.hotTipsSpacingTopMedium, DimenRes.hotTipsSpacingBottomMedium)
                        : new Pair<>(DimenRes.hotTipsSpacingTopCompact, DimenRes.hotTipsSpacingBottomCompact);
    }

    public final void notifyRangeInserted(int positionStart, int itemCount) {
        // A zero or negative count sends no notification.
        if (itemCount <= 0) {
            return;
        }
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void bindItem(BaseHomeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The footer is checked first because its position equals list.size(), one past the last
        // list index.
        if (holder instanceof TextSpacingHolder) {
            TextSpacingHolder textSpacingHolder = (TextSpacingHolder) holder;
            textSpacingHolder.applyFullSpan();
            Pair<Integer, Integer> margins = getFooterMargins(this.activity);
            textSpacingHolder.setVerticalMargins(margins.getFirst(), margins.getSecond());
            return;
        }
        // With firstRowCount 2, positions 0 and 1 bind as first row and position 2 does not.
        boolean isFirstRow = position < this.firstRowCount;
        Logger.debug("HotTipsAdapter", "onBindViewHolder: isFirstRow:" + isFirstRow);
        holder.bindItem((HomePageDataItem) this.list.get(position), isFirstRow, position);
    }

    @Override
    public BaseHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Logger.debug("HotTipsAdapter", "onCreateViewHolder: " + viewType);
        switch (viewType) {
            case 1: {
                CardDetailBinding binding = CardDetailBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new HotTipsVideoHolder(this.activity, binding);
            }
            case 2: {
                CardUpvoteBinding binding = CardUpvoteBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new HotTipsVideoCompactHolder(this.activity, binding);
            }
            case 3: {
                CardItemBinding binding = CardItemBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new HotTipsCompactHolder(this.activity, binding, true);
            }
            case 4: {
                DetailItemBinding binding = DetailItemBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new HotTipsWebPageHolder(this.activity, binding, true);
            }
            case 5: {
                ItemPairBinding binding = ItemPairBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new SocialMediaHolder(this.activity, binding);
            }
            case 6: {
                ListCardBinding binding = ListCardBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new QuickCommandsHolder(this.activity, binding);
            }
            // Type 7 shares the default branch, so any unlisted view type also gets a spacing
            // holder.
            case 7:
            default: {
                SimpleTextBinding binding = SimpleTextBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new TextSpacingHolder(binding);
            }
            case 8: {
                UpvoteCardBinding binding = UpvoteCardBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new HotTipsPlainHolder(this.activity, binding, true);
            }
            case 9: {
                ItemListBinding binding = ItemListBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new HotTipsListHolder(this.activity, binding, true);
            }
        }
    }

    public final void setFirstRowCount(int firstRowCount) {
        if (this.firstRowCount == firstRowCount) {
            return;
        }
        this.firstRowCount = firstRowCount;
        // Every visible position may cross the first-row boundary, so all items are rebound.
        notifyDataSetChanged();
    }

    public final void setFooterVisible(boolean visible) {
        // With an empty list the item count is 0 either way, so only the flag is stored and
        // nothing is notified.
        if (this.footerVisible != visible && !this.list.isEmpty()) {
            this.footerVisible = visible;
            if (visible) {
                // The footer index is list.size(), matching the one-item change in getItemCount.
                notifyItemInserted(this.list.size());
            } else {
                notifyItemRemoved(this.list.size());
            }
        } else {
            this.footerVisible = visible;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, even when the footer flag is set.
        if (this.list.isEmpty()) {
            return 0;
        }
        return this.footerVisible ? this.list.size() + 1 : this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the footer position, when the footer is visible, skips the list lookup and returns
        // 7.
        if (!this.footerVisible || position != this.list.size()) {
            HomePageDataItem item = (HomePageDataItem) this.list.get(position);
            if (item instanceof HomePageDataItem.HotTipsItem) {
                int dataType = ((HomePageDataItem.HotTipsItem) item).getHotTipsData().getDataType();
                // Data type 2 is video: portrait gives 2, and anything else, including a missing
                // video object, gives 1.
                if (dataType != 2) {
                    // Data type 3 is a web page: image-only gives 3, single item 4, short image 8,
                    // and any other or missing show mode 9.
                    if (dataType == 3) {
                        Integer webPageShowMode = ((HomePageDataItem.HotTipsItem) item).getHotTipsData().getHotTipsWebPageVO() != null
                                ? ((HomePageDataItem.HotTipsItem) item).getHotTipsData().getHotTipsWebPageVO().getWebPageShowMode()
                                : null;
                        if (webPageShowMode != null && webPageShowMode == HotTipsWebPageVO.TYPE_IMAGE_ONLY) {
                            return 3;
                        }
                        if (webPageShowMode != null && webPageShowMode == HotTipsWebPageVO.TYPE_SINGLE_ITEM) {
                            return 4;
                        }
                        return (webPageShowMode != null && webPageShowMode == HotTipsWebPageVO.TYPE_SHORT_IMAGE) ? 8 : 9;
                    }
                    // Hot-tip data types other than 2 and 3 fall back to the base adapter's view
                    // type.
                    return super.getItemViewType(position);
                }
                HotTipsVideoVO hotTipsVideoVO = ((HomePageDataItem.HotTipsItem) item).getHotTipsData().getHotTipsVideoVO();
                return (hotTipsVideoVO == null || hotTipsVideoVO.getVideoType() != HotTipsVideoVO.TYPE_PORTRAIT) ? 1 : 2;
            } else if (item instanceof HomePageDataItem.SocialMediaItem) {
                return 5;
            } else if (item instanceof HomePageDataItem.QuickCommandsItem) {
                return 6;
            } else {
                // Items of any other subtype throw.
                throw new NoWhenBranchMatchedException();
            }
        }
        return 7;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BaseHomeViewHolder instances.
        bindItem((BaseHomeViewHolder) holder, position);
    }
}
