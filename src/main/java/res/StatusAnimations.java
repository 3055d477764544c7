/*
 * Maps each numbered page state to its animation. The numbers skip 3 and match the STATUS_n
 * prefixes in ErrorStrings.
 */
package res;

import com.oplus.tips.R;

/** Lottie animations of the page states: 1 no network, 2 load failed, 4 empty. */
public final class StatusAnimations {
    public static final int ANIMATION_STATUS_1 = R.raw.ui_status_no_network;
    public static final int ANIMATION_STATUS_2 = R.raw.ui_status_load_failed;
    public static final int ANIMATION_STATUS_4 = R.raw.ui_status_empty;

    private StatusAnimations() {
    }
}
