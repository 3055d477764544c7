/*
 * Aliases R.layout ids for three activity layouts, plus the category list item and its skeleton
 * variant.
 */
package app.res;

import com.oplus.tips.R;

/** Layouts of the screens and list items. */
public final class LayoutIds {
    public static final int activity_fragment_host = R.layout.activity_fragment_host;
    public static final int activity_tips_web = R.layout.activity_tips_web;
    public static final int activity_privacy_protect_detail = R.layout.activity_privacy_protect_detail;
    public static final int categoryTipsItem = R.layout.category_tips_item;
    public static final int categoryTipsSkeletonItem = R.layout.category_tips_skeleton_item;

    private LayoutIds() {
    }
}
