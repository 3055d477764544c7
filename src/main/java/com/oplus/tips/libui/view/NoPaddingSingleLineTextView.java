/*
 * Text view that, when its text fits on one line, sets its measured width to the drawn text width.
 * This drops the horizontal padding and any spare space.
 */
package com.oplus.tips.libui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.coui.appcompat.textview.COUITextView;

public final class NoPaddingSingleLineTextView extends COUITextView {

    public NoPaddingSingleLineTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NoPaddingSingleLineTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getLayout().getLineCount() != 1) {
            return;
        }
        // The float width is truncated. For example, a 212.7 px line in a 300 px measurement sets
        // the width to 212.
        int lineWidth = (int) getLayout().getLineWidth(0);
        int measuredWidth = getMeasuredWidth();
        // A zero width, or one that already matches, keeps the framework's result.
        if (measuredWidth <= 0 || measuredWidth == lineWidth) {
            return;
        }
        setMeasuredDimension(lineWidth, getMeasuredHeight());
    }
}
