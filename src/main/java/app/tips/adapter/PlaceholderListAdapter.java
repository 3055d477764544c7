/*
 * Adapter that fills a list with a fixed run of data-less video-card placeholders, whose order is
 * chosen once in the constructor from the screen size. The item count and each view type come
 * straight from the itemTypes array. Type 1 maps to one placeholder layout and any other type to
 * the second, and each holder is built with true as its second argument.
 */
package app.tips.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.LayoutIds;
import app.tips.HotTipVideoHolder;
import app.ui.ScreenUtils;

public final class PlaceholderListAdapter extends RecyclerView.Adapter<HotTipVideoHolder> {

    public final Activity activity;

    public final int[] itemTypes;

    /**
     * The screen-size check runs only here, so the sequence (12 entries on large screens, 11
     * otherwise) stays fixed for this adapter's lifetime, even if the screen size changes.
     */
    public PlaceholderListAdapter(Activity activity) {
        this.activity = activity;
        // Fixed sequence of the two placeholder card layouts
        this.itemTypes = ScreenUtils.isLargeScreen(activity) ? new int[]{1, 2, 1, 2, 1, 1, 1, 1, 2, 2, 2, 2} : new int[]{1, 2, 1, 1, 2, 2, 2, 1, 1, 1, 1};
    }

    // Placeholder cards have no data to bind
    public void bindHolder(HotTipVideoHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return this.itemTypes.length;
    }

    @Override
    public int getItemViewType(int position) {
        return this.itemTypes[position];
    }

    @Override
    public void onBindViewHolder(HotTipVideoHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public HotTipVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than 1 falls through to the second layout.
        if (viewType == 1) {
            View view = inflater.inflate(LayoutIds.home_tip_video_show_layout, parent, false);
            return new HotTipVideoHolder(this.activity, true, view);
        }
        View view = inflater.inflate(LayoutIds.home_tip_video_show_two_layout, parent, false);
        return new HotTipVideoHolder(this.activity, true, view);
    }
}
