package com.coui.appcompat.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** Stand-in for the UI library's scroll view: an AndroidX NestedScrollView. */
public class COUIScrollView extends NestedScrollView {
    public COUIScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
