/*
 * Sets a TextView to the sans-serif-medium family at normal style, and ignores a null view. The
 * weight comes from the family name, not from a bold style.
 */
package app.text;

import android.graphics.Typeface;
import android.widget.TextView;

/** Text styles of the share sheet: its actions are medium weight. */
public final class TextStyleUtils {
    private TextStyleUtils() {
    }

    public static void applyStyle(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
    }
}
