/*
 * Holds the layout resource id of the category page's skeleton item.
 */
package app.ui;

import com.oplus.tips.R;

/** Item layouts of the category page. */
public final class LayoutIds {
    public static final int item_category_skeleton = R.layout.item_category_skeleton;

    private LayoutIds() {
    }
}
