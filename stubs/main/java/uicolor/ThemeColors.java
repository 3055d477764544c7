package uicolor;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the UI library's colour helper: getAttrColor resolves a theme attribute to a
 * colour, getAttrResourceId resolves a theme attribute to the resource it names (or the default
 * resource).
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int getAttrResourceId(Context context, int attr, int defaultRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, false) && value.type == TypedValue.TYPE_REFERENCE && value.data != 0) {
            return value.data;
        }
        return defaultRes;
    }
}
