/*
 * Keeps the last drag offset, the threshold and a refreshing flag. handleDrag moves the view and
 * sets the spinner's alpha from these values, and the threshold checks read the same offset.
 * startRefreshing keeps the spinner fully visible until onRefreshCompleted hides it.
 */
package bounce;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Footer with a spinner. It follows the drag offset (when it may translate), shows the spinner
 * faded in by how far the threshold is reached, and keeps it shown while refreshing.
 */
public class BounceLoadingView extends FrameLayout implements BounceView {
    private final ProgressBar progressBar;
    private float offset;
    /**
     * Zero until setDragDistanceThreshold is called; at zero the spinner stays hidden and the
     * footer is never over the threshold.
     */
    private int threshold;
    private boolean refreshing;
    private boolean canTranslation = true;

    public BounceLoadingView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        progressBar.setAlpha(0f);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void handleDrag(float offset) {
        this.offset = offset;
        if (canTranslation) {
            setTranslationY(offset);
        }
        if (!refreshing) {
            // Alpha is the share of the threshold reached, capped at 1. With threshold 200, offset
            // -100 gives 0.5 and offset -300 gives 1.
            progressBar.setAlpha(threshold > 0 ? Math.min(1f, Math.abs(offset) / threshold) : 0f);
        }
    }

    /** Refreshing and settled back to the threshold (or nearer). */
    @Override
    public boolean isAtThreshold() {
        // Math.abs lets negative, upward offsets count by distance, here and in isOverThreshold.
        return refreshing && Math.abs(offset) <= threshold;
    }

    @Override
    public boolean isOverThreshold() {
        return threshold > 0 && Math.abs(offset) >= threshold;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void startRefreshing() {
        refreshing = true;
        progressBar.setAlpha(1f);
    }

    @Override
    public void onRefreshCompleted() {
        refreshing = false;
        progressBar.setAlpha(0f);
    }

    @Override
    public void setParent(ViewGroup parent) {
        // Adds itself only once and only to a non-null parent, full width and as tall as the
        // spinner.
        if (parent != null && getParent() == null) {
            parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void setCanTranslation(boolean canTranslation) {
        this.canTranslation = canTranslation;
    }

    @Override
    public void setDragDistanceThreshold(int threshold) {
        this.threshold = threshold;
    }
}
