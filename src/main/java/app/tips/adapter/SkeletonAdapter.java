/*
 * Fills a RecyclerView with a fixed number of identical rows. Each row is a CategoryViewHolder
 * inflated from the skeleton item layout and created with the true flag.
 */
package app.tips.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.tips.CategoryViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.res.LayoutIds;

public final class SkeletonAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final boolean showTen;

    public SkeletonAdapter(Activity activity, boolean showTen) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.showTen = showTen;
    }

    @Override
    public int getItemCount() {
        // The flag picks ten rows, otherwise five.
        return this.showTen ? 10 : 5;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding only checks the holder and sets no data, so every row shows the inflated layout
        // as is.
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.categoryTipsSkeletonItem, parent, false);
        Intrinsics.checkNotNull(view);
        return new CategoryViewHolder(this.activity, true, view);
    }
}
