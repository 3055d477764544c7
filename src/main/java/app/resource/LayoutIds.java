/*
 * Aliases R.layout ids for the four home tip video layouts and the quick commands title and tool
 * cards. The class shares its simple name with app.res.LayoutIds, so the import's package decides
 * which set a caller sees.
 */
package app.resource;

import com.oplus.tips.R;

/** Item layouts of the video and quick-command lists. */
public final class LayoutIds {
    public static final int home_tip_video_layout = R.layout.home_tip_video_layout;
    public static final int home_tip_video_page_layout = R.layout.home_tip_video_page_layout;
    public static final int home_tip_video_show_layout = R.layout.home_tip_video_show_layout;
    public static final int home_tip_video_show_two_layout = R.layout.home_tip_video_show_two_layout;
    public static final int quick_commands_item_title_card = R.layout.quick_commands_item_title_card;
    public static final int quick_commands_item_tool_card = R.layout.quick_commands_item_tool_card;

    private LayoutIds() {
    }
}
