/*
 * Names the icon, animation and count views of the like control; the matching icons and animations
 * are in DrawableRes and AnimationRes.
 */
package res;

import com.oplus.tips.R;

/** Child views of the like control. */
public final class ViewIds {
    public static final int likeIcon = R.id.likeIcon;
    public static final int likeAnimation = R.id.likeAnimation;
    public static final int likeCount = R.id.likeCount;

    private ViewIds() {
    }
}
