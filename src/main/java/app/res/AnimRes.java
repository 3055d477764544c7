/*
 * Aliases eight R.anim ids: enter and exit slides for each side, each in a normal and a _LARGE
 * form. The values are animation resource ids, not Animation objects.
 */
package app.res;

import com.oplus.tips.R;

/** Slide animations of the home tabs; the _LARGE ones for wide screens. */
public final class AnimRes {
    public static final int ENTER_RIGHT = R.anim.enter_right;
    public static final int ENTER_RIGHT_LARGE = R.anim.enter_right_large;
    public static final int EXIT_LEFT = R.anim.exit_left;
    public static final int EXIT_LEFT_LARGE = R.anim.exit_left_large;
    public static final int ENTER_LEFT = R.anim.enter_left;
    public static final int ENTER_LEFT_LARGE = R.anim.enter_left_large;
    public static final int EXIT_RIGHT = R.anim.exit_right;
    public static final int EXIT_RIGHT_LARGE = R.anim.exit_right_large;

    private AnimRes() {
    }
}
