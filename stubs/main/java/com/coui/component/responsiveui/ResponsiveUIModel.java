package com.coui.component.responsiveui;

import android.content.Context;

import com.coui.component.responsiveui.layoutgrid.MarginType;

/**
 * Stand-in for the UI library's responsive layout grid: a window under 600 dp wide has 4 grid
 * columns, under 840 dp 8, wider 12; the small side margin is 16 dp on the narrowest windows and
 * 24 dp on the others.
 */
public class ResponsiveUIModel {
    private final float density;
    private int width;

    public ResponsiveUIModel(Context context, int width, int height) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.width = width;
    }

    public ResponsiveUIModel rebuild(int width, int height) {
        this.width = width;
        return this;
    }

    /** Only the small margin exists here, so the choice changes nothing. */
    public ResponsiveUIModel chooseMargin(MarginType type) {
        return this;
    }

    public int layoutGridWindowWidth() {
        return width;
    }

    public int columnCount() {
        float widthDp = width / density;
        return widthDp < 600 ? 4 : widthDp < 840 ? 8 : 12;
    }

    public int margin() {
        return Math.round((columnCount() == 4 ? 16 : 24) * density);
    }
}
