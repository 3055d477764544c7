package q3;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the UI library's colour helper, under its minified member names: a resolves a
 * theme attribute to a colour, g reads a colour resource, e resolves a theme attribute to the
 * resource it names (or the default resource).
 */
public final class a_2 {
    private a_2() {
    }

    public static int a(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int g(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int e(Context context, int attr, int defaultRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, false) && value.type == TypedValue.TYPE_REFERENCE && value.data != 0) {
            return value.data;
        }
        return defaultRes;
    }
}
