package com.coui.appcompat.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Stand-in for the UI library's bottom navigation: Material's BottomNavigationView. */
public class COUINavigationView extends BottomNavigationView {
    public COUINavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
