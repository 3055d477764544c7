/*
 * Names the layouts that the bindings and screens inflate, each copied from the R field it
 * mirrors. The first group comes from the ui_ fields and the last two from the activity_ and
 * social_media_ fields.
 */
package res;

import com.oplus.tips.R;

/** Layouts that the bindings and screens inflate. */
public final class LayoutIds {
    public static final int actionRow = R.layout.ui_action_row;
    public static final int bouncePage = R.layout.ui_bounce_page;
    /**
     * cardDetail, listCard and navigationRail share their names with IdRes fields from the id
     * group, so only the class prefix tells which kind a caller gets.
     */
    public static final int cardDetail = R.layout.ui_card_detail;
    public static final int cardItem = R.layout.ui_card_item;
    public static final int cardUpvote = R.layout.ui_card_upvote;
    public static final int collapsingPage = R.layout.ui_collapsing_page;
    public static final int detailItem = R.layout.ui_detail_item;
    public static final int imageItem = R.layout.ui_image_item;
    public static final int itemList = R.layout.ui_item_list;
    public static final int itemPair = R.layout.ui_item_pair;
    public static final int listCard = R.layout.ui_list_card;
    public static final int navigationRail = R.layout.ui_navigation_rail;
    public static final int profileHeader = R.layout.ui_profile_header;
    public static final int searchPage = R.layout.ui_search_page;
    public static final int simpleText = R.layout.ui_simple_text;
    public static final int upvoteCard = R.layout.ui_upvote_card;

    /**
     * These two sit apart from the ui_ run and are not part of its alphabetical order.
     */
    public static final int topicList = R.layout.activity_topic_list;
    public static final int skeletonItem = R.layout.social_media_skeleton_item;
    private LayoutIds() {
    }
}
