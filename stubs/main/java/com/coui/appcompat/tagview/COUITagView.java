/*
 * Text on a 4 dp rounded background that only setColorStateList colours.
 */
package com.coui.appcompat.tagview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Stand-in for the UI library's tag: a short text on a rounded, coloured background. */
public class COUITagView extends AppCompatTextView {
    private final GradientDrawable tagBackground = new GradientDrawable();

    public COUITagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagBackground.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        setBackground(tagBackground);
    }

    public void setTagText(String text) {
        setText(text);
    }

    public void setColorStateList(ColorStateList colors) {
        tagBackground.setColor(colors);
    }
}
