package app.share;

import com.oplus.tips.R;

/** Texts of the share sheet. */
public final class ShareString {
    public static final int moreName = R.string.share_more;
    public static final int qrcodeName = R.string.share_moments;
    public static final int messageName = R.string.share_wechat;
    public static final int imageName = R.string.share_weibo;
    public static final int chooserTitle = R.string.share_title;

    private ShareString() {
    }
}
