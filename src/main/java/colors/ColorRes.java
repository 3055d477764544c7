package colors;

import com.oplus.tips.R;

/** Theme colours of the quick-command page. */
public final class ColorRes {
    public static final int red10 = R.attr.red10;

    private ColorRes() {
    }
}
