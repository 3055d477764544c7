package com.coui.appcompat.cardlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the UI library's card-list item: a LinearLayout. setSelectedColor sets the colour
 * the item shows while pressed or selected.
 */
public class COUICardListSelectedItemLayout extends LinearLayout {
    private int selectedColor;

    public COUICardListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (selectedColor != 0) {
            setForeground(isPressed() || isSelected() ? new android.graphics.drawable.ColorDrawable(selectedColor) : null);
        }
    }
}
