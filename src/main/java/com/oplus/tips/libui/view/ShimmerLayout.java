package com.oplus.tips.libui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Skeleton container with a light band sweeping over its children while shimmering. One sweep
 * lasts getAnimationDuration() milliseconds; startShimmer runs one sweep.
 */
public final class ShimmerLayout extends FrameLayout {
    private static final int DURATION = 1200;
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction = -1f;

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public int getAnimationDuration() {
        return DURATION;
    }

    public void startShimmer() {
        animator.cancel();
        animator.start();
    }

    public void stopShimmer() {
        animator.cancel();
        fraction = -1f;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (fraction < 0f || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        float left = -band + fraction * (getWidth() + band);
        bandPaint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + band, getHeight(), bandPaint);
    }
}
