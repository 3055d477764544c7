/*
 * Restyles a given TextView in place with the sans-serif-medium face at normal style, and turns
 * off all-caps so the text keeps its own case even under a capitalising style.
 */
package style;

import android.graphics.Typeface;
import android.widget.TextView;

/** The look of a page's action text: medium weight, like a text button. */
public final class TextViewStyler {
    private TextViewStyler() {
    }

    public static void apply(TextView textView) {
        textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        textView.setAllCaps(false);
    }
}
