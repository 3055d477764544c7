/*
 * Shows category tips from a LiveData wrapper in a RecyclerView, followed by one spacing row.
 * Every count, type and bind call reads the LiveData's current value, so a missing wrapper or data
 * list counts as empty. The position equal to the data size gets view type 7, which becomes a text
 * spacing holder. Every other position gets a category item holder, bound with whether it lies in
 * the last grid row; tablets use two columns and other devices one.
 */
package app.tips.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.tips.CategoryViewHolder;
import app.tips.TextSpacingHolder;
import app.ui.ScreenUtils;
import app.ui.binding.SimpleTextBinding;

import com.oplus.tips.data.CategoryTipsData;
import com.oplus.tips.data.DataWithFailReason;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.res.DimenRes;
import app.res.LayoutIds;

public final class CategoryTipsAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final MutableLiveData list;

    public CategoryTipsAdapter(Activity activity, MutableLiveData list) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(list, "list");
        this.activity = activity;
        this.list = list;
    }

    public final int getSpacingMargin() {
        return DimenRes.categorySpacing;
    }

    // True when the item at the given position lies in the last row of the grid.
    public final boolean isLastRow(int position) {
        List list;
        int columns = ScreenUtils.isTablet(this.activity) ? 2 : 1;
        DataWithFailReason dataWithFailReason = (DataWithFailReason) this.list.getValue();
        // A null wrapper or a null data list gives size 0.
        int size = (dataWithFailReason == null || (list = (List) dataWithFailReason.getData()) == null) ? 0 : list.size();
        int rows = size / columns;
        // With at most one row, every item counts as last row.
        if (size <= columns) {
            return true;
        }
        // Size 5 with 2 columns: rows is 2 and the remainder is 1, so positions from 4 on are
        // last. Size 4: rows - 1 = 1, so positions 2 and 3 are last.
        return position >= (size % columns == 0 ? rows - 1 : rows) * columns;
    }

    @Override
    public int getItemCount() {
        List list;
        DataWithFailReason dataWithFailReason = (DataWithFailReason) this.list.getValue();
        // A non-empty list gets one extra position for the spacing row; an empty list shows
        // nothing, not even that row.
        int size = (dataWithFailReason == null || (list = (List) dataWithFailReason.getData()) == null) ? 0 : list.size();
        if (size == 0) {
            return 0;
        }
        return size + 1;
    }

    @Override
    public int getItemViewType(int position) {
        List list;
        DataWithFailReason dataWithFailReason = (DataWithFailReason) this.list.getValue();
        // Without data the target is -1, which no position matches.
        if (position == ((dataWithFailReason == null || (list = (List) dataWithFailReason.getData()) == null) ? -1 : list.size())) {
            return 7;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The spacing row uses the same margin above and below.
        if (holder instanceof TextSpacingHolder) {
            ((TextSpacingHolder) holder).setVerticalMargins(getSpacingMargin(), getSpacingMargin());
        } else if (holder instanceof CategoryViewHolder) {
            DataWithFailReason dataWithFailReason = (DataWithFailReason) list.getValue();
            if (dataWithFailReason != null) {
                List list = (List) dataWithFailReason.getData();
                if (list != null) {
                    // Only positions below the data size reach here, since the position equal to
                    // the size is the spacing type.
                    CategoryTipsData categoryTipsData = (CategoryTipsData) list.get(position);
                    if (categoryTipsData != null) {
                        ((CategoryViewHolder) holder).bind(categoryTipsData, isLastRow(position));
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 7) {
            SimpleTextBinding binding = SimpleTextBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new TextSpacingHolder(binding);
        }
        View view = inflater.inflate(LayoutIds.categoryTipsItem, parent, false);
        Intrinsics.checkNotNull(view);
        // This adapter passes false for the holder flag, while SkeletonAdapter passes true to the
        // same holder class.
        return new CategoryViewHolder(this.activity, false, view);
    }
}
