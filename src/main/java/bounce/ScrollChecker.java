/*
 * Implemented by BounceDragHandler through View.canScrollVertically.
 */
package bounce;

import android.view.View;

/** Tells whether a scrollable view is at its top or bottom edge. */
public interface ScrollChecker {
    boolean isAtTop(View view);

    boolean isAtBottom(View view);
}
