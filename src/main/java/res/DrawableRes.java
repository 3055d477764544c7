package res;

import com.oplus.tips.R;

/** Drawables of the like control. */
public final class DrawableRes {
    public static final int liked = R.drawable.ui_liked;
    public static final int unliked = R.drawable.ui_unliked;
    public static final int darkBackground = R.drawable.ui_upvote_background_dark;
    public static final int lightBackground = R.drawable.ui_upvote_background_light;

    private DrawableRes() {
    }
}
