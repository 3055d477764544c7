/*
 * Adapter for the hot-tips video list, backed by LiveData whose data is a list of HomeHotTipData.
 * Each entry becomes a landscape card (type 1) or a portrait card (type 2) according to its video
 * type. The position just past the data is a spacing footer (type 7) with equal screen-size
 * margins above and below. Nothing here observes the LiveData, so whoever updates it must also
 * call the adapter's notify methods.
 */
package app.tips.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.DimenRes;
import app.resource.LayoutIds;
import app.tips.HotTipVideoHolder;
import app.tips.TextSpacingHolder;
import app.ui.ScreenUtils;
import app.ui.binding.SimpleTextBinding;

import com.oplus.tips.data.DataWithFailReason;
import com.oplus.tips.data.HomeHotTipData;
import com.oplus.tips.data.HotTipsVideoVO;

import java.util.List;

/**
 * Re-reads liveData.getValue() on every call, so the count, types and bindings all follow its current
 * value. Data items are followed by one spacing footer.
 */
public final class HotTipsVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;

    public final LiveData<? extends DataWithFailReason> liveData;

    public HotTipsVideoAdapter(Activity activity, LiveData<? extends DataWithFailReason> liveData) {
        this.activity = activity;
        this.liveData = liveData;
    }

    /**
     * Picks the wide footer margin on large screens and the normal one otherwise; onBindViewHolder
     * applies it as both the top and bottom margin.
     */
    public final int getFooterMargin(Context context) {
        return ScreenUtils.isLargeScreen(context) ? DimenRes.video_footer_margin_wide : DimenRes.video_footer_margin;
    }

    @Override
    public int getItemCount() {
        DataWithFailReason dataWithFailReason = this.liveData.getValue();
        int count = 0;
        if (dataWithFailReason != null) {
            List dataList = (List) dataWithFailReason.getData();
            // No footer when the loaded list is empty
            if (dataList != null && dataList.isEmpty()) {
                return count;
            }
        }
        // A null value or null data also gives 0; otherwise, for example, 5 items give 6 rows,
        // with the footer at position 5.
        dataWithFailReason = this.liveData.getValue();
        if (dataWithFailReason != null) {
            List dataList = (List) dataWithFailReason.getData();
            if (dataList != null) {
                count = dataList.size() + 1;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        HotTipsVideoVO hotTipsVideoVO;
        int size;
        List dataList;
        DataWithFailReason dataWithFailReason = this.liveData.getValue();
        HomeHotTipData homeHotTipData = null;
        if (dataWithFailReason == null || (dataList = (List) dataWithFailReason.getData()) == null) {
            size = 0;
        } else {
            size = dataList.size();
        }
        // The slot right after the last data item is the footer, type 7, the same code the
        // quick-commands and topic adapters use for their footers.
        if (position == size) {
            return 7;
        }
        dataWithFailReason = this.liveData.getValue();
        if (dataWithFailReason != null && (dataList = (List) dataWithFailReason.getData()) != null) {
            homeHotTipData = (HomeHotTipData) dataList.get(position);
        }
        Integer videoType = (homeHotTipData == null || (hotTipsVideoVO = homeHotTipData.getHotTipsVideoVO()) == null) ? null : hotTipsVideoVO.getVideoType();
        // An entry whose video type is missing or is neither landscape nor portrait gets the
        // default type from super, which is 0; onCreateViewHolder turns that into a spacing holder
        // rather than a video card.
        return (videoType != null && videoType.intValue() == HotTipsVideoVO.TYPE_LANDSCAPE) ? 1 : (videoType != null && videoType.intValue() == HotTipsVideoVO.TYPE_PORTRAIT) ? 2 : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List dataList;
        // Holder class, not position, decides the branch, so a spacing holder created for an entry
        // with an unknown type is also styled as a footer here.
        if (holder instanceof TextSpacingHolder) {
            TextSpacingHolder textSpacingHolder = (TextSpacingHolder) holder;
            textSpacingHolder.applyFullSpan();
            int margin = getFooterMargin(this.activity);
            textSpacingHolder.setVerticalMargins(margin, margin);
            return;
        }
        if (holder instanceof HotTipVideoHolder) {
            DataWithFailReason dataWithFailReason = this.liveData.getValue();
            // Looks the item up again in the current LiveData value; a null value, null list or
            // null entry leaves the holder unbound.
            HomeHotTipData homeHotTipData = (dataWithFailReason == null || (dataList = (List) dataWithFailReason.getData()) == null) ? null : (HomeHotTipData) dataList.get(position);
            if (homeHotTipData != null) {
                ((HotTipVideoHolder) holder).bind(homeHotTipData);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Types 1 and 2 differ only in their layout; both build a HotTipVideoHolder with false as
        // the second argument, whereas the placeholder adapter passes true.
        if (viewType == 1) {
            View view = inflater.inflate(LayoutIds.home_tip_video_layout, parent, false);
            holder = new HotTipVideoHolder(this.activity, false, view);
        } else if (viewType == 2) {
            View view = inflater.inflate(LayoutIds.home_tip_video_page_layout, parent, false);
            holder = new HotTipVideoHolder(this.activity, false, view);
        } else {
            // Every other type, including the footer's 7 and the fallback 0, gets a spacing
            // holder.
            SimpleTextBinding binding = SimpleTextBinding.inflate(inflater, parent, false);
            holder = new TextSpacingHolder(binding);
        }
        return holder;
    }
}
