/*
 * Names the four views of the page-state layout, which line up with the title, description and
 * action texts that ErrorStrings gives each state.
 */
package res;

import com.oplus.tips.R;

/** Views of the page-state layout. */
public final class StatusViewIds {
    public static final int ANIMATION = R.id.statusAnimation;
    public static final int TITLE = R.id.statusTitle;
    public static final int DESCRIPTION = R.id.statusDescription;
    public static final int ACTION = R.id.statusAction;

    private StatusViewIds() {
    }
}
