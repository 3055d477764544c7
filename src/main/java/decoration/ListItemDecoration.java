/*
 * Reads each row's view type from the adapter and adds space only below rows that close a group.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Groups the quick-command rows: a group's last (or single) row gets a gap of 8 dp below it, so
 * each category reads as one card.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final int groupGap;

    public ListItemDecoration(Context context) {
        // 8 dp converted to pixels and truncated: density 2.625 gives 21 px, and density 3 gives
        // 24.
        groupGap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has no adapter position, so it gets no
        // offset.
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        // Types 1 (single) and 3 (last) close a group.
        int type = adapter.getItemViewType(position);
        outRect.set(0, 0, 0, type == 1 || type == 3 ? groupGap : 0);
    }
}
