/*
 * Uses canScrollVertically, where -1 tests upward and 1 downward; a view that cannot scroll at all
 * counts as at both edges.
 */
package bounce;

import android.view.View;

/** A view is at an edge when it cannot scroll further that way. */
public class BounceDragHandler implements ScrollChecker {
    @Override
    public boolean isAtTop(View view) {
        return !view.canScrollVertically(-1);
    }

    @Override
    public boolean isAtBottom(View view) {
        return !view.canScrollVertically(1);
    }
}
