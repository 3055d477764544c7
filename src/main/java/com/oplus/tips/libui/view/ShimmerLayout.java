/*
 * Delegates the sweep to a SweepBand. dispatchDraw paints the band after the children, so the band
 * passes over them. getAnimationDuration exposes the band's fixed duration.
 */
package com.oplus.tips.libui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Skeleton container with a light band sweeping over its children while shimmering. One sweep
 * lasts getAnimationDuration() milliseconds; startShimmer runs one sweep.
 */
public final class ShimmerLayout extends FrameLayout {
    /**
     * The second argument is the band's peak colour; the band fades to transparent on both sides
     * of it.
     */
    private final SweepBand sweep = new SweepBand(this, 0x80FFFFFF);

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public int getAnimationDuration() {
        return SweepBand.DURATION;
    }

    public void startShimmer() {
        sweep.start();
    }

    public void stopShimmer() {
        sweep.stop();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        sweep.draw(canvas);
    }
}
