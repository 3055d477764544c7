/*
 * Aliases the R.id of the quick command title view, for lookups with findViewById.
 */
package app.resources;

import com.oplus.tips.R;

/** Views of the quick-command header. */
public final class TipsIds {
    public static final int quickCommandTitle = R.id.quickCommandTitle;

    private TipsIds() {
    }
}
