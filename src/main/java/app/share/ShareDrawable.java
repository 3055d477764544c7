/*
 * Aliases the drawable ids of the four share channel icons, matched by field name to ShareString's
 * channel names.
 */
package app.share;

import com.oplus.tips.R;

/** Icons of the share channels. */
public final class ShareDrawable {
    public static final int moreIcon = R.drawable.ic_share_channel;
    public static final int linkIcon = R.drawable.ic_share_link;
    public static final int messageIcon = R.drawable.ic_share_message;
    public static final int systemIcon = R.drawable.ic_share_system;

    private ShareDrawable() {
    }
}
