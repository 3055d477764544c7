/*
 * Holds the default titles of three second-page lists. quick_commands_name keeps the snake-case
 * spelling of its R field, while the other two fields use camelCase.
 */
package res;

import com.oplus.tips.R;

/** Default titles of the second-page lists. */
public final class StringRes {
    public static final int quick_commands_name = R.string.quick_commands_name;
    public static final int socialMediaTitle = R.string.social_media_title;
    public static final int topicListTitle = R.string.topic_list_title;

    private StringRes() {
    }
}
