package res;

import com.oplus.tips.R;

/** Drawables of the like control, the category cards and the list toolbar. */
public final class DrawableRes {
    public static final int liked = R.drawable.ui_liked;
    public static final int unliked = R.drawable.ui_unliked;
    public static final int darkBackground = R.drawable.ui_upvote_background_dark;
    public static final int lightBackground = R.drawable.ui_upvote_background_light;

    public static final int cardAi = R.drawable.card_ai;
    public static final int cardType2 = R.drawable.card_type2;
    public static final int cardType3 = R.drawable.card_type3;
    public static final int cardDefault = R.drawable.card_default;
    public static final int navigation_icon_light = R.drawable.navigation_icon_light;
    public static final int navigation_icon_dark = R.drawable.navigation_icon_dark;
    private DrawableRes() {
    }
}
