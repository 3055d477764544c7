/*
 * Aliases the share sheet's string ids: four channel names, which match ShareDrawable's icons by
 * field name, and the chooser title.
 */
package app.share;

import com.oplus.tips.R;

/**
 * Texts of the share sheet, each channel named by what it does: more (the system chooser with the
 * text), the link alone, a text message, and the system share.
 */
public final class ShareString {
    public static final int moreName = R.string.share_more;
    public static final int linkName = R.string.share_link;
    public static final int messageName = R.string.share_message;
    public static final int systemName = R.string.share_system;
    public static final int chooserTitle = R.string.share_title;

    private ShareString() {
    }
}
