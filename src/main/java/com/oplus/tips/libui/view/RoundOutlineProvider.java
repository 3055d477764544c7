/*
 * Outline provider for a rounded rectangle whose size is fixed at construction. A view whose size
 * changes must install a new one, as CircleImageView does in onSizeChanged.
 */
package com.oplus.tips.libui.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final int width;
    public final int height;
    public final float radius;

    public RoundOutlineProvider(int width, int height, float radius) {
        this.width = width;
        this.height = height;
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, this.width, this.height, this.radius);
    }
}
