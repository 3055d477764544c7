/*
 * Drives a linear animator from 0 to 1. Each frame stores the fraction and invalidates the view,
 * and draw turns that fraction into the band's position. start restarts a sweep, and stop hides
 * the band.
 */
package com.oplus.tips.libui.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A light band that sweeps once across a view from left to right, for the scanning and shimmer
 * placeholders. The view calls draw after drawing itself.
 */
final class SweepBand {
    static final int DURATION = 1200;
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final View view;
    private final int peakColor;
    /**
     * -1 means idle, and draw paints nothing.
     */
    private float fraction = -1f;

    SweepBand(View view, int peakColor) {
        this.view = view;
        this.peakColor = peakColor;
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            view.invalidate();
        });
    }

    void start() {
        // Cancelling first restarts a running sweep from the left edge.
        animator.cancel();
        animator.start();
    }

    void stop() {
        animator.cancel();
        fraction = -1f;
        view.invalidate();
    }

    void draw(Canvas canvas) {
        int width = view.getWidth();
        if (fraction < 0f || width == 0) {
            return;
        }
        float band = width / 3f;
        // The band is a third of the width and travels the width plus its own length. Width 300
        // gives a band of 100, with left at -100 at fraction 0, at 100 at 0.5 and at 300 at 1. The
        // band therefore starts and ends off the view, and a finished sweep leaves it out of
        // sight.
        float left = -band + fraction * (width + band);
        bandPaint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[]{0x00FFFFFF, peakColor, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + band, view.getHeight(), bandPaint);
    }
}
