/*
 * Uses the platform horizontal style as its default, so it draws a bar rather than a spinner and
 * takes progress in percent.
 */
package com.oplus.tips.libui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Thin horizontal page-load progress bar (0-100). */
public final class FlashProgressBar extends ProgressBar {
    public FlashProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
