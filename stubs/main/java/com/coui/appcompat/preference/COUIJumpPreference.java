package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the UI library's preference row that opens another page. */
public class COUIJumpPreference extends COUIPreference {
    public COUIJumpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
