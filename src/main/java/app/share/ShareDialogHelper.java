/*
 * Builds share text from ShareContentData and sends it either as an SMS draft through an smsto:
 * intent or through ShareManager's system share dialog. Both paths take their text from
 * getShareText. There, type 3 yields only the link, and any other type yields the title, subtitle
 * and link. A single stateless instance is exposed.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.oplus.tips.libshare.data.ShareContentData;

import app.common.Logger;

/**
 * Shares a tip page to the channels of the share sheet: as a message (SMS with the text), or
 * through the system sheet with the text or only the link.
 */
public final class ShareDialogHelper {
    public static final ShareDialogHelper instance = new ShareDialogHelper();

    private ShareDialogHelper() {
    }

    /** The page's title, subtitle and link, one a line; the link alone for the link-only types. */
    public String getShareText(ShareContentData content, int type) {
        // A null address becomes empty, so type 3 can return an empty string. Example: title "A",
        // null subtitle and link "u" give A, a newline and u for type 1 or 2, and just u for type
        // 3.
        String link = content.getWebAddress() == null ? "" : content.getWebAddress();
        if (type == 3) {
            return link;
        }
        StringBuilder text = new StringBuilder();
        if (content.getTitle() != null) text.append(content.getTitle()).append('\n');
        if (content.getSubTitle() != null) text.append(content.getSubTitle()).append('\n');
        return text.append(link).toString();
    }

    /** Appended to the subject when there is no text: the page's link. */
    public String getShareSuffix(ShareContentData content, int type) {
        // The result is the same for every type: a space then the address, or empty when the
        // address is null.
        return content.getWebAddress() == null ? "" : " " + content.getWebAddress();
    }

    public void shareToChannel(Activity activity, ShareContentData content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", getShareText(content, 2));
        // startActivity throws when no app handles smsto:. The error is only logged, and the user
        // sees nothing.
        try {
            activity.startActivity(intent);
        } catch (Throwable e) {
            Logger.error("ShareDialogHelper", "shareToChannel, error : " + e.getMessage());
        }
    }

    /** withText shares the whole text, otherwise only the link. */
    public void shareToApp(Activity activity, ShareContentData content, boolean withText) {
        int type = withText ? 1 : 3;
        ShareManager.callSystemShareDialog(activity, null, content.getTitle(), getShareText(content, type), getShareSuffix(content, type));
    }

    /** The page shares through the sheet only: nothing to prepare. */
    public void shareDirect(Activity activity) {
        Logger.debug("ShareDialogHelper", "shareDirect " + activity.getLocalClassName());
    }
}
