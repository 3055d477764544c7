/*
 * Names the page-state and like-count texts. The STATUS_n prefixes share their numbers with
 * StatusAnimations, so the STATUS_1 texts go with ANIMATION_STATUS_1, STATUS_2 with
 * ANIMATION_STATUS_2 and STATUS_4 with ANIMATION_STATUS_4.
 */
package res;

import com.oplus.tips.R;

/** Texts of the page states and the like count. */
public final class ErrorStrings {
    public static final int countTenThousand = R.string.ui_count_ten_thousand;
    public static final int countHundredMillion = R.string.ui_count_hundred_million;
    public static final int STATUS_1_TITLE = R.string.ui_status_no_network_title;
    public static final int STATUS_1_DESCRIPTION = R.string.ui_status_no_network_description;
    public static final int STATUS_1_ACTION = R.string.ui_status_no_network_action;
    /**
     * State 2 has a title and an action but no description, and state 4 has a single text, so only
     * state 1 provides all three kinds.
     */
    public static final int STATUS_2_TITLE = R.string.ui_status_load_failed_title;
    public static final int STATUS_2_ACTION = R.string.ui_status_load_failed_action;
    public static final int STATUS_4_TEXT = R.string.ui_status_empty;

    private ErrorStrings() {
    }
}
