/*
 * Checks that a colour can be read through the context's resources and theme, and if it can,
 * returns the same id. A null context or a lookup that throws NotFoundException returns the
 * fallback.
 */
package ui;

import android.content.Context;
import android.content.res.Resources;

/**
 * Picks a colour resource that can be shown: the one asked for when the context has it, else the
 * fallback. The result is a resource id, so image loaders can take it as a drawable.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int resolve(Context context, int colorRes, int fallback) {
        if (context == null) {
            return fallback;
        }
        try {
            // The colour value is thrown away, because the call only tests that the id resolves;
            // the fallback id itself is never checked.
            context.getResources().getColor(colorRes, context.getTheme());
            return colorRes;
        } catch (Resources.NotFoundException e) {
            return fallback;
        }
    }
}
