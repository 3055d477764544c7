/*
 * Pads every RecyclerView item equally on all four sides with half of each spacing, so two
 * neighbours sit a full spacing apart while the list's outer edges get only half.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces a grid's items: half the horizontal and half the vertical spacing on each side. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halving drops an odd pixel: a horizontal spacing of 5 gives 2 on each side, so
        // neighbours sit 4 apart, not 5.
        outRect.set(horizontalSpacing / 2, verticalSpacing / 2, horizontalSpacing / 2, verticalSpacing / 2);
    }
}
