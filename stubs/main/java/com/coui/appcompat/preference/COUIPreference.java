package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/** Stand-in for the UI library's preference row: an AndroidX Preference. */
public class COUIPreference extends Preference {
    public COUIPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
