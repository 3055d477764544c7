package com.oplus.tips.libui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Placeholder image with a light band sweeping across it from left to right while scanning. One
 * sweep lasts getAnimationDuration() milliseconds; startScanning runs one sweep.
 */
public final class COUIScanningImageView extends AppCompatImageView {
    private static final long DURATION = 1200L;
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction = -1f;

    public COUIScanningImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public long getAnimationDuration() {
        return DURATION;
    }

    public void startScanning() {
        animator.cancel();
        animator.start();
    }

    public void stopScanning() {
        animator.cancel();
        fraction = -1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fraction < 0f || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        float left = -band + fraction * (getWidth() + band);
        bandPaint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + band, getHeight(), bandPaint);
    }
}
