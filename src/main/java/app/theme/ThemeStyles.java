/*
 * Aliases the R.style theme id of the bottom sheet share dialog.
 */
package app.theme;

import com.oplus.tips.R;

/** Styles of the share sheet. */
public final class ThemeStyles {
    public static final int bottomSheetDialog = R.style.TipsBottomSheetDialog;

    private ThemeStyles() {
    }
}
