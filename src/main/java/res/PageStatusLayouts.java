/*
 * Names the overlay's two layouts, LOADING and ABNORMAL, as constants in a class that cannot be
 * instantiated.
 */
package res;

import com.oplus.tips.R;

/** Layouts the page-state overlay inflates. */
public final class PageStatusLayouts {
    public static final int LOADING = R.layout.ui_status_loading;
    public static final int ABNORMAL = R.layout.ui_status_abnormal;

    private PageStatusLayouts() {
    }
}
