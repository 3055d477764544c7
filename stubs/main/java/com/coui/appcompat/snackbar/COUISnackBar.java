package com.coui.appcompat.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Stand-in for the UI library's snack bar: make makes one (view, text, duration in ms),
 * setAction sets its action, show shows it. Material's Snackbar does the work.
 */
public class COUISnackBar {
    private final Snackbar snackbar;

    private COUISnackBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static COUISnackBar make(View view, String text, int durationMs) {
        return new COUISnackBar(Snackbar.make(view, text, durationMs));
    }

    public void setAction(int textResId, View.OnClickListener listener) {
        snackbar.setAction(textResId, listener);
    }

    public void show() {
        snackbar.show();
    }
}
