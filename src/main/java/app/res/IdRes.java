/*
 * Aliases R.id values in one class: the home tabs, the fragment container and host, the web view,
 * status, progress and mask views, the share menu item, and the privacy screen's layout and text
 * views.
 */
package app.res;

import com.oplus.tips.R;

/** View and menu ids of the screens. */
public final class IdRes {
    public static final int TAB_FEATURED = R.id.tab_featured;
    public static final int TAB_ALL_CATEGORY = R.id.tab_all_category;
    public static final int FRAGMENT_CONTAINER = R.id.container;
    public static final int ROUND_IMAGE = R.id.round_image;
    /**
     * This holds the same id as Id.appBarLayout; both read R.id.appBar.
     */
    public static final int appBar = R.id.appBar;
    public static final int fragment_host = R.id.fragment_host;
    public static final int web_view = R.id.web_view;
    public static final int page_status_layout = R.id.page_status_layout;
    public static final int progress_bar = R.id.progress_bar;
    public static final int mask_view = R.id.mask_view;
    public static final int menu_share = R.id.menu_share;
    public static final int coordinator_layout = R.id.coordinator_layout;
    public static final int content_layout = R.id.content_layout;
    public static final int privacy_text = R.id.privacy_text;
    public static final int scroll_view = R.id.scroll_view;

    private IdRes() {
    }
}
