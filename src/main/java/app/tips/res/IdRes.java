/*
 * Gathers the view ids of the hot-tip video items and the quick-command items under short names.
 * They are ids to look up with findViewById, not views.
 */
package app.tips.res;

import com.oplus.tips.R;

/** Views of the video and quick-command items. */
public final class IdRes {
    public static final int hot_tip_blur = R.id.hot_tip_blur;
    public static final int hot_tip_cover = R.id.hot_tip_cover;
    public static final int hot_tip_duration = R.id.hot_tip_duration;
    public static final int hot_tip_subtitle = R.id.hot_tip_subtitle;
    public static final int hot_tip_title = R.id.hot_tip_title;
    public static final int quick_command_button = R.id.quick_command_button;
    public static final int quick_command_content = R.id.quick_command_content;
    public static final int quick_command_icon = R.id.quick_command_icon;
    public static final int quick_command_tag = R.id.quick_command_tag;
    public static final int quick_command_title = R.id.quick_command_title;

    /**
     * The private constructor keeps the class from being instantiated; it holds only constants.
     */
    private IdRes() {
    }
}
