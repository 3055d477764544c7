/*
 * Holds the string resource ids of the hot and new quick-command tags; resolve them with
 * getString.
 */
package app.tips.res;

import com.oplus.tips.R;

/** Tags of the quick commands. */
public final class StringRes {
    public static final int quick_command_tag_hot = R.string.quick_command_tag_hot;
    public static final int quick_command_tag_new = R.string.quick_command_tag_new;

    private StringRes() {
    }
}
