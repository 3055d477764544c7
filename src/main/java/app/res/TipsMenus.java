/*
 * Aliases the R.menu id of the web page's menu, to inflate with a MenuInflater.
 */
package app.res;

import com.oplus.tips.R;

/** Menus of the web page. */
public final class TipsMenus {
    public static final int menu_tips_web = R.menu.menu_tips_web;

    private TipsMenus() {
    }
}
