/*
 * Aliases the R.style theme id to pass as an alert dialog's theme.
 */
package app.res;

import com.oplus.tips.R;

/** Styles of the dialogs. */
public final class StyleRes {
    public static final int ALERT_DIALOG = R.style.TipsAlertDialog;

    private StyleRes() {
    }
}
