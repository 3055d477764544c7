/*
 * Aliases the R.string ids for several pages in one class: the user notice, the about and device
 * info pages, the social app jumps, and the privacy pages. Each field holds an id, not text, so
 * resolve it with Context.getString or pass it to an overload that takes a resource id.
 */
package app.res;

import com.oplus.tips.R;

/** Texts of the screens. */
public final class StringRes {
    /**
     * The user notice texts form one set: title, message, agree and decline.
     */
    public static final int user_notice_title = R.string.user_notice_title;
    public static final int user_notice_message = R.string.user_notice_message;
    public static final int user_notice_agree = R.string.user_notice_agree;
    public static final int user_notice_decline = R.string.user_notice_decline;
    public static final int ABOUT_TITLE = R.string.about_title;
    public static final int APP_VERSION_TITLE = R.string.app_version_title;
    public static final int CANCEL_BUTTON = R.string.cancel_button;
    public static final int DEVICE_INFO_TITLE = R.string.device_info_title;
    public static final int DOUYIN_NAME = R.string.douyin_name;
    public static final int JUMP_FAILED = R.string.jump_failed;
    public static final int MODEL_TITLE = R.string.model_title;
    public static final int NOT_INSTALLED_MESSAGE = R.string.not_installed_message;
    public static final int OPEN_BUTTON = R.string.open_button;
    /**
     * PRIVACY_POLICY and privacy_policy_link are separate entries; changing one does not change
     * the other.
     */
    public static final int PRIVACY_POLICY = R.string.privacy_policy;
    public static final int SOCIAL_APP_MESSAGE = R.string.social_app_message;
    public static final int UID_TITLE = R.string.uid_title;
    public static final int UNAVAILABLE = R.string.unavailable;
    public static final int VERSION_TITLE = R.string.version_title;
    public static final int WEIBO_NAME = R.string.weibo_name;
    public static final int XIAOHONGSHU_NAME = R.string.xiaohongshu_name;
    /**
     * The lower-case fields here hold the privacy cancellation, download, feedback and protection
     * strings, plus tip_detail_juhe_title.
     */
    public static final int info_protect_summary = R.string.info_protect_summary;
    public static final int personal_info_list_link = R.string.personal_info_list_link;
    public static final int privacy_cancel_confirm = R.string.privacy_cancel_confirm;
    public static final int privacy_cancel_detail = R.string.privacy_cancel_detail;
    public static final int privacy_cancel_dismiss = R.string.privacy_cancel_dismiss;
    public static final int privacy_cancel_message = R.string.privacy_cancel_message;
    public static final int privacy_cancel_title = R.string.privacy_cancel_title;
    public static final int privacy_download_file_name = R.string.privacy_download_file_name;
    public static final int privacy_download_link = R.string.privacy_download_link;
    public static final int privacy_download_open = R.string.privacy_download_open;
    public static final int privacy_download_success = R.string.privacy_download_success;
    public static final int privacy_feedback_link = R.string.privacy_feedback_link;
    public static final int privacy_policy_link = R.string.privacy_policy_link;
    public static final int privacy_protect_link = R.string.privacy_protect_link;
    public static final int privacy_protect_title = R.string.privacy_protect_title;
    public static final int privacy_title = R.string.privacy_title;
    public static final int tip_detail_juhe_title = R.string.tip_detail_juhe_title;

    private StringRes() {
    }
}
