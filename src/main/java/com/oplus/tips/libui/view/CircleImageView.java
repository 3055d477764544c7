/*
 * Image view that draws its content cropped to the largest circle centered in its bounds. Each new
 * size rebuilds both the clip path and the rounded outline in onSizeChanged, and the path is
 * applied on every draw.
 */
package com.oplus.tips.libui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class CircleImageView extends AppCompatImageView {
    public final Path clipPath;

    public CircleImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.clipPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path starts empty, so nothing is drawn until the first size change fills it.
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.clipPath.reset();
        // For a 200x100 view the radius is 50, and the circle is centered at (100, 50).
        float radius = Math.min(w, h) / 2.0f;
        this.clipPath.addCircle(w / 2.0f, h / 2.0f, radius, Path.Direction.CW);
        setOutlineProvider(new RoundOutlineProvider(w, h, radius));
        setClipToOutline(true);
    }
}
