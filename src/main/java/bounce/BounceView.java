/*
 * Gives the layout one contract for moving the footer, reading the threshold state and turning
 * refreshing on and off.
 */
package bounce;

import android.view.ViewGroup;

/** The footer a BounceLayout drives: a view that follows the drag and shows the loading state. */
public interface BounceView {
    void handleDrag(float offset);

    boolean isAtThreshold();

    boolean isOverThreshold();

    boolean isRefreshing();

    void startRefreshing();

    void onRefreshCompleted();

    void setParent(ViewGroup parent);

    void setCanTranslation(boolean canTranslation);

    void setDragDistanceThreshold(int threshold);

    /**
     * Matches View.post, so a View subclass meets this method with no extra code.
     */
    boolean post(Runnable action);
}
