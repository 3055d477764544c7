/*
 * Translucent panel view that sets a blur render effect on its background and paints a tint color
 * over itself. The constructor sets defaults and lets XML attributes override them. It then builds
 * the rounded outline and the blur, in that order, because both read the fields just loaded. Later
 * changes to the radius fields are not reapplied automatically, and only setBlurColor triggers a
 * redraw.
 */
package com.oplus.tips.libui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Outline;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.oplus.view.OplusViewBackgroundRenderEffect;

import app.common.AndroidVersionUtils;


import res.GaussianBlurAttrs;

public final class GaussianBlurView extends View {
    public int blurColor;
    public float blurRadius;
    public float cornerRadius;

    public GaussianBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.blurRadius = 5.0f;
        this.blurColor = 1107296256;
        readAttributes(attrs);
        applyOutline();
        applyBlurEffect();
    }

    public final void readAttributes(AttributeSet attrs) {
        // Without a context no attributes are read, and the constructor defaults stay.
        if (getContext() != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, GaussianBlurAttrs.STYLEABLE);
            this.blurRadius = typedArray.getFloat(GaussianBlurAttrs.BLUR_RADIUS, 5.0f);
            this.blurColor = typedArray.getColor(GaussianBlurAttrs.BLUR_COLOR, 1107296256);
            this.cornerRadius = typedArray.getDimension(GaussianBlurAttrs.CORNER_RADIUS, 0.0f);
            typedArray.recycle();
        }
    }

    public final void applyBlurEffect() {
        // Skipped when the radius is zero, negative or NaN, since NaN also fails the <= test, and
        // when the version check fails. In those cases the view shows only its tint.
        if (!(this.blurRadius <= 0.0f) && AndroidVersionUtils.isAndroid16OrLater()) {
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(new ColorMatrix());
            RenderEffect blurEffect = RenderEffect.createBlurEffect(this.blurRadius, this.blurRadius, Shader.TileMode.MIRROR);
            // The blur output is the input of the color filter, so the two run as one chained
            // effect.
            RenderEffect colorFilterEffect = RenderEffect.createColorFilterEffect(colorFilter, blurEffect);
            OplusViewBackgroundRenderEffect.setBackgroundRenderEffect(colorFilterEffect, this);
        }
    }

    public final void applyOutline() {
        if (this.cornerRadius > 0.0f) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    // Reads the live width and height on each call, so the corners follow size
                    // changes without a new provider.
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), GaussianBlurView.this.cornerRadius);
                }
            });
            setClipToOutline(true);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole canvas with the tint. When an outline is set, the fill is clipped to the
        // rounded corners.
        canvas.drawColor(this.blurColor);
    }

    public final void setBlurColor(int blurColor) {
        this.blurColor = blurColor;
        invalidate();
    }
}
