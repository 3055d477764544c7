package com.oplus.tips.libui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CircleImageView extends AppCompatImageView {
    public final Path clipPath;

    public CircleImageView(Context context, AttributeSet attributeSet) {
        // Bit 4 marks the style argument as defaulted, so 0 is used.
        this(context, attributeSet, 0, 4, null);
    }

    public CircleImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.clipPath = new Path();
    }

    public CircleImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultMask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attributeSet with null, and bit 4 replaces the style with 0.
        this(context, (defaultMask & 2) != 0 ? null : attributeSet, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip must be set before super draws the image, or the corners would be painted.
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.clipPath.reset();
        // The radius is half the shorter side. For example, 200x120 gives a circle of radius 60
        // centred at (100, 60).
        float radius = Math.min(w, h) / 2.0f;
        this.clipPath.addCircle(w / 2.0f, h / 2.0f, radius, Path.Direction.CW);
        // For a non-square view the outline is a rounded rectangle with that radius, not a circle.
        setOutlineProvider(new RoundOutlineProvider(w, h, radius));
        setClipToOutline(true);
    }
}
