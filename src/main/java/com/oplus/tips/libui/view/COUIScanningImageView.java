/*
 * Delegates the sweep to a SweepBand. Scanning starts or stops the band, and onDraw paints the
 * band over the image after the image itself.
 */
package com.oplus.tips.libui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Placeholder image with a light band sweeping across it from left to right while scanning. One
 * sweep lasts getAnimationDuration() milliseconds; startScanning runs one sweep.
 */
public final class COUIScanningImageView extends AppCompatImageView {
    /**
     * The second argument is the band's peak colour; the band fades to transparent on both sides
     * of it.
     */
    private final SweepBand sweep = new SweepBand(this, 0x66FFFFFF);

    public COUIScanningImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getAnimationDuration() {
        return SweepBand.DURATION;
    }

    public void startScanning() {
        sweep.start();
    }

    public void stopScanning() {
        sweep.stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        sweep.draw(canvas);
    }
}
