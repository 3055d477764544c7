package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the UI library's collapsing toolbar (placed in Material's package). */
public class COUICollapsingToolbarLayout extends CollapsingToolbarLayout {
    public COUICollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
