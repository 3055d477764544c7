/*
 * Vertical column starting with a rounded 32x4 dp handle with 8 dp margins; views added later
 * follow it.
 */
package com.coui.appcompat.panel;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** Stand-in for the UI library's bottom-sheet panel body: a drag handle above the content. */
public class COUIPanelContentLayout extends LinearLayout {
    private final ImageView dragView;

    public COUIPanelContentLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable handle = new GradientDrawable();
        handle.setColor(0x33000000);
        handle.setCornerRadius(2 * density);
        handle.setSize((int) (32 * density), (int) (4 * density));
        dragView = new ImageView(context);
        dragView.setImageDrawable(handle);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = params.bottomMargin = (int) (8 * density);
        addView(dragView, params);
    }

    public ImageView getDragView() {
        return dragView;
    }
}
