package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the UI library's collapsable app bar (placed in Material's package): an
 * AppBarLayout. Material's app bar has no subtitle to hide and never expands by itself, so the
 * two switches below leave it as it is.
 */
public class COUICollapsableAppBarLayout extends AppBarLayout {
    public COUICollapsableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSubtitleHideEnable(boolean enable) {
    }

    public void enableAutoExpand(boolean enable) {
    }
}
