package com.coui.appcompat.navigationrail;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigationrail.NavigationRailView;

/** Stand-in for the UI library's navigation rail: Material's NavigationRailView. */
public class COUINavigationRailView extends NavigationRailView {
    public COUINavigationRailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
