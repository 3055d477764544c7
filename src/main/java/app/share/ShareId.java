/*
 * Aliases the share sheet's view ids: its close control, the channel list, and each channel item's
 * icon and name.
 */
package app.share;

import com.oplus.tips.R;

/** Views of the share sheet. */
public final class ShareId {
    public static final int shareClose = R.id.share_close;
    public static final int shareChannel = R.id.share_channel;
    public static final int channelIcon = R.id.channel_icon;
    public static final int channelName = R.id.channel_name;

    private ShareId() {
    }
}
