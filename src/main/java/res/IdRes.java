/*
 * Gives each view id that the bindings and screens look up a field of its own, copied from the R
 * field of the same name, so lookups go through this one class. It is final with a private
 * constructor and holds only these constants.
 */
package res;

import com.oplus.tips.R;

/** View ids that the bindings and screens look up. */
public final class IdRes {
    /**
     * From actionButton to upvoteView the fields run in alphabetical order, so itemFive comes
     * before itemOne and rowThree before rowTwo; keep a new id in its alphabetical place within
     * that run.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int appBar = R.id.appBar;
    public static final int avatar = R.id.avatar;
    public static final int blurOverlay = R.id.blurOverlay;
    public static final int bottomBar = R.id.bottomBar;
    public static final int bottomNavigation = R.id.bottomNavigation;
    public static final int bounceLayout = R.id.bounceLayout;
    /**
     * card, cardDetail, listCard and navigationRail also name fields of LayoutIds. Those fields
     * come from the layout group and these come from the id group, and both are plain ints, so
     * passing one where the other belongs compiles without complaint.
     */
    public static final int card = R.id.card;
    public static final int cardDetail = R.id.cardDetail;
    public static final int cardSubtitle = R.id.cardSubtitle;
    public static final int cardTitle = R.id.cardTitle;
    public static final int collapsingToolbar = R.id.collapsingToolbar;
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    public static final int contentRecyclerView = R.id.contentRecyclerView;
    public static final int contentView = R.id.contentView;
    public static final int detailContainer = R.id.detailContainer;
    public static final int firstItem = R.id.firstItem;
    public static final int firstText = R.id.firstText;
    public static final int footerContainer = R.id.footerContainer;
    public static final int gridRecyclerView = R.id.gridRecyclerView;
    public static final int headerContainer = R.id.headerContainer;
    public static final int headerOverlay = R.id.headerOverlay;
    public static final int headerView = R.id.headerView;
    public static final int image = R.id.image;
    public static final int includedSection = R.id.includedSection;
    public static final int infoCount = R.id.infoCount;
    public static final int infoRow = R.id.infoRow;
    public static final int infoText = R.id.infoText;
    public static final int infoTitle = R.id.infoTitle;
    /**
     * itemOne to itemFive, rowOne to rowThree and firstItem with secondItem are separate
     * constants; nothing here ties them into an ordered set, so a caller that wants them in number
     * order has to list them itself.
     */
    public static final int itemFive = R.id.itemFive;
    public static final int itemFour = R.id.itemFour;
    public static final int itemOne = R.id.itemOne;
    public static final int itemThree = R.id.itemThree;
    public static final int itemTitle = R.id.itemTitle;
    public static final int itemTwo = R.id.itemTwo;
    public static final int listCard = R.id.listCard;
    public static final int listCardTitle = R.id.listCardTitle;
    public static final int listIcon = R.id.listIcon;
    public static final int listText = R.id.listText;
    public static final int listTitle = R.id.listTitle;
    public static final int navigationRail = R.id.navigationRail;
    public static final int pageTitle = R.id.pageTitle;
    public static final int profileSubtitle = R.id.profileSubtitle;
    public static final int profileTitle = R.id.profileTitle;
    public static final int recyclerView = R.id.recyclerView;
    public static final int roundAvatar = R.id.roundAvatar;
    public static final int rowActionButton = R.id.rowActionButton;
    public static final int rowContainer = R.id.rowContainer;
    public static final int rowIcon = R.id.rowIcon;
    public static final int rowOne = R.id.rowOne;
    public static final int rowText = R.id.rowText;
    public static final int rowThree = R.id.rowThree;
    public static final int rowTitle = R.id.rowTitle;
    public static final int rowTwo = R.id.rowTwo;
    public static final int scanImage = R.id.scanImage;
    public static final int searchBar = R.id.searchBar;
    public static final int secondItem = R.id.secondItem;
    public static final int secondText = R.id.secondText;
    public static final int simpleIcon = R.id.simpleIcon;
    public static final int spacer = R.id.spacer;
    public static final int statusLayout = R.id.statusLayout;
    public static final int tagText = R.id.tagText;
    public static final int tagWidgetList = R.id.tagWidgetList;
    public static final int titleText = R.id.titleText;
    /**
     * This field is set from the same R field as ToolbarIds.toolbarId and as the one
     * ToolbarBinding looks up, so all three give the same int.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int upvoteView = R.id.upvoteView;

    /**
     * Set apart after the alphabetical run, so look for it here rather than in that sequence.
     */
    public static final int fragmentContainer = R.id.fragmentContainer;
    private IdRes() {
    }
}
