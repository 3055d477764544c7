package com.coui.appcompat.cardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** Stand-in for the UI library's card: an AndroidX CardView. */
public class COUICardView extends CardView {
    public COUICardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
