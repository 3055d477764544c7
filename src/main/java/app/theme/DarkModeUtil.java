/*
 * Masks the night bits of uiMode. For example, 0x21 (night-yes plus the normal type) masks to 0x20
 * and gives true, while undefined or night-no gives false.
 */
package app.theme;

import android.content.Context;
import android.content.res.Configuration;

/** Night mode as the given context's configuration has it. */
public final class DarkModeUtil {
    private DarkModeUtil() {
    }

    public static boolean isNightMode(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
