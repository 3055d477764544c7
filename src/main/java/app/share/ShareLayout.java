/*
 * Aliases the layout ids of the share dialog and of one channel entry in it.
 */
package app.share;

import com.oplus.tips.R;

/** Layouts of the share sheet. */
public final class ShareLayout {
    public static final int shareDialog = R.layout.share_dialog;
    public static final int channelItem = R.layout.share_channel_item;

    private ShareLayout() {
    }
}
