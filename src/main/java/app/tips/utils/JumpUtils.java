/*
 * Routes the user from tips screens to their destinations: each static method turns caller data
 * into an Intent and starts it. Destinations are one of the app's own activities, a web page built
 * on the H5 base URL, another installed app, or the app market. In-app screens get explicit
 * intents pinned to the app's own package. External targets are tried by action, by a package list
 * or by URL, with fallbacks and toasts when nothing handles them. jumpByType and
 * jumpToRelatedRecommendPage build hash-route URLs with buildTipDetailUrl or buildVideoDetailUrl
 * before opening them in a web activity. Most start failures are caught and logged instead of
 * thrown.
 */
package app.tips.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.common.AppContext;
import app.common.Logger;
import app.common.NetworkUtil;
import app.common.PackageUtil;
import app.res.IdRes;
import app.res.StringRes;
import app.res.StyleRes;
import app.ui.ContextExtKt;
import h5version.H5Manager;

import com.coui.appcompat.imageview.COUIRoundImageView;
import com.oplus.tips.activity.CategoryTipsActivity;
import com.oplus.tips.activity.DeviceMessageActivity;
import com.oplus.tips.activity.PersonalInfoListActivity;
import com.oplus.tips.activity.PrivacyProtectDetailActivity;
import com.oplus.tips.activity.QuickCommandsListActivity;
import com.oplus.tips.activity.RelatedRecommendActivity;
import com.oplus.tips.activity.SettingActivity;
import com.oplus.tips.activity.SettingPrivacyListActivity;
import com.oplus.tips.activity.SocialMediaListActivity;
import com.oplus.tips.activity.TipsListDetailActivity;
import com.oplus.tips.activity.TipsTopicListActivity;
import com.oplus.tips.activity.TipsWebActivity;
import com.oplus.tips.activity.VideoListActivity;
import com.oplus.tips.data.CategoryTipsData;
import com.oplus.tips.data.HomeHotTipData;
import com.oplus.tips.data.HomeModuleData;
import com.oplus.tips.data.HotTipsListTemplateInfo;
import com.oplus.tips.data.HotTipsVideoVO;
import com.oplus.tips.data.HotTipsWebPageVO;
import com.oplus.tips.data.JumpToRecommendData;
import com.oplus.tips.data.JumpToWebData;
import com.oplus.tips.data.ListTemplatePageCards;
import com.oplus.tips.data.SocialMediaPageDataVOS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;

import kotlin.text.StringsKt;

import androidx.appcompat.app.AlertDialog;

import result.KotlinResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;


import kotlin.collections.CollectionsKt;

public final class JumpUtils {
    /**
     * Singleton holder only; every method is static, so callers use JumpUtils directly.
     */
    public static final JumpUtils INSTANCE = new JumpUtils();

    /**
     * Opens a URL in one of three known social apps chosen by appType, falling back to an install
     * prompt when that app is absent. A null activity or an empty URL returns at once. An appType
     * matching none of the three constants leaves the package empty and also returns without doing
     * anything.
     */
    public static final void jumpToSocialApp(final Activity context, String url, int appType, String iconUrl) {
        if (context == null || url == null || url.length() == 0) {
            return;
        }
        // Held in a Ref so the dialog's click listener, created later, reads the same package name
        // chosen here.
        final Ref.ObjectRef<String> socialAppPackageName = new Ref.ObjectRef<>();
        String dialogTitle = "";
        socialAppPackageName.element = "";
        if (appType == SocialMediaPageDataVOS.TYPE_XHS) {
            socialAppPackageName.element = "com.xingin.xhs";
            // The title is prepared up front but is only shown if the start below fails.
            dialogTitle = context.getString(StringRes.SOCIAL_APP_MESSAGE, context.getString(StringRes.XIAOHONGSHU_NAME));
        } else if (appType == SocialMediaPageDataVOS.TYPE_DY) {
            socialAppPackageName.element = "com.ss.android.ugc.aweme";
            dialogTitle = context.getString(StringRes.SOCIAL_APP_MESSAGE, context.getString(StringRes.DOUYIN_NAME));
        } else if (appType == SocialMediaPageDataVOS.TYPE_WB) {
            socialAppPackageName.element = "com.sina.weibo";
            dialogTitle = context.getString(StringRes.SOCIAL_APP_MESSAGE, context.getString(StringRes.WEIBO_NAME));
        }
        if (socialAppPackageName.element.length() == 0) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Pinning the package means the VIEW intent can resolve only to that app. When the app
            // is missing, this surfaces as ActivityNotFoundException instead of reaching some
            // other handler.
            intent.setPackage(socialAppPackageName.element);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("JumpUtils", "jumpToSocialApp, jump by action fail: " + e.getMessage());
            // The app is missing: offer to download it from the market.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, StyleRes.ALERT_DIALOG);
            alertDialogBuilder.setTitle(dialogTitle);
            alertDialogBuilder.setMessage(context.getString(StringRes.NOT_INSTALLED_MESSAGE));
            alertDialogBuilder.setPositiveButton(StringRes.OPEN_BUTTON, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The positive button sends the user to the market page for the same package,
                    // through openMarketDetail.
                    JumpUtils.downloadSocialApp(context, socialAppPackageName.element);
                }
            });
            alertDialogBuilder.setNegativeButton(StringRes.CANCEL_BUTTON, (DialogInterface.OnClickListener) null);
            alertDialogBuilder.setCancelable(true);
            // findViewById is called on the dialog returned by show(), because the image view
            // exists only once the dialog is shown. It is null when the dialog layout has no such
            // id, and then no icon is loaded.
            COUIRoundImageView roundImageView = alertDialogBuilder.show().findViewById(IdRes.ROUND_IMAGE);
            if (roundImageView != null) {
                // Coil's shared loader fetches iconUrl into the round image asynchronously, after
                // the dialog is already visible.
                SingletonImageLoader.get(roundImageView.getContext()).enqueue(ImageRequests_androidKt.target(new ImageRequest.Builder(roundImageView.getContext()).data(iconUrl), roundImageView).build());
            }
        }
    }

    /**
     * Opens the topic list screen with titleName as the title_name extra. The explicit class plus
     * the app's own package keep the intent inside this app, and a null activity is ignored. The
     * video, quick-commands and social-media list jumps below follow the same pattern.
     */
    public static final void jumpToTopicListPage(Activity activity, String titleName) {
        if (activity == null) {
            return;
        }
        Logger.debug("JumpUtils", "jumpToTopicListPage");
        Intent intent = new Intent(activity, TipsTopicListActivity.class);
        intent.putExtra("title_name", titleName);
        intent.setPackage(activity.getPackageName());
        ContextExtKt.startActivitySafe(activity, intent);
    }

    /**
     * Opens a notice link that may be either an intent action or a URL. It first tries the text as
     * an action, then as a VIEW URI, and shows the unavailable toast when both fail. Without
     * network it only shows the jump-failed toast and tries nothing.
     */
    public static final void jumpToNoticePage(Activity activity, String link) {
        String target = link;
        if (activity == null || target == null || TextUtils.isEmpty(target)) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable()) {
            if (StringsKt.startsWith(target, "file:", false)) {
                target = target.substring(StringsKt.lastIndexOf(target, "/", StringsKt.getLastIndex(target), false) + 1);
            }
            // The whole remaining text becomes the intent action. If no activity declares that
            // action, the catch below retries the same text as a URI.
            Intent intent = new Intent(target);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.error("JumpUtils", "jumpToNoticePage, jump by action fail: " + e.getMessage());
                try {
                    // Second attempt: the same text parsed as a URI for any VIEW handler. Either
                    // failure type ends in the unavailable toast.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                } catch (ActivityNotFoundException e2) {
                    showUnavailableToast();
                    Logger.error("JumpUtils", "jumpToNoticePage, jump by dp or h5 fail: " + e2.getMessage());
                } catch (SecurityException e3) {
                    showUnavailableToast();
                    Logger.error("JumpUtils", "jumpToNoticePage, jump by dp or h5 fail: " + e3.getMessage());
                }
            } catch (SecurityException e4) {
                showUnavailableToast();
                Logger.error("JumpUtils", "jumpToNoticePage, jump by action fail: " + e4.getMessage());
            }
            return;
        }
        Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getString(StringRes.JUMP_FAILED), Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the application context, so it needs no activity and can be called from any of the
     * fallbacks above.
     */
    public static final void showUnavailableToast() {
        Toast.makeText(AppContext.getApplication(), AppContext.getApplication().getString(StringRes.UNAVAILABLE), Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts an external target given by an action or a link, with the action taking priority; the
     * link is used only when the action is empty. With an action and a comma-separated package
     * list, each package is tried in order, and the first successful start ends the method. If
     * every package fails, the failures are only logged. param, when present, is a JSON object
     * merged into the intent as string extras.
     */
    public static final void jumpWithActionOrLink(Context context, String packageNames, String action, String link, String param) {
        Logger.debug("JumpUtils", "jumpWithActionOrLink, packageNames:" + packageNames + ", action:" + action + ", link:" + link);
        // Nothing happens unless there is a context and at least one non-empty action or link.
        if (context != null && (action != null && action.length() != 0 || link != null && link.length() != 0)) {
            if (action != null && action.length() != 0) {
                List<String> splitPackageNames = splitPackageNames(packageNames);
                // splitPackageNames returns an empty list for a null, empty or all-blank list,
                // which sends the action down the unrestricted branch.
                if (splitPackageNames != null && !splitPackageNames.isEmpty()) {
                    // Try each candidate package until one of them starts.
                    for (String packageName : splitPackageNames) {
                        try {
                            Intent intent = new Intent(action);
                            intent.setPackage(packageName);
                            // Each attempt builds a fresh Intent and rebuilds its extras inside
                            // the try, so a bad param is handled per package.
                            context.startActivity(addParamsToIntent(intent, param));
                            Logger.debug("JumpUtils", "jumpWithActionOrLink, Jumped successfully");
                            return;
                        } catch (Throwable th) {
                            // The failure is logged, and the loop moves on to the next package.
                            Throwable exception = KotlinResult.exceptionOrNull(KotlinResult.of(ResultKt.createFailure(th)));
                            if (exception != null) {
                                Logger.error("JumpUtils", "jumpWithActionOrLink fail, exception:" + exception.getMessage());
                            }
                        }
                    }
                } else {
                    // With no usable package, the bare action is started through
                    // startActivitySafe, so an unresolved action is logged, not thrown.
                    startActivitySafe(context, addParamsToIntent(new Intent(action), param));
                }
            } else {
                // Link path: a VIEW intent for the parsed URI carries the same param extras.
                startActivitySafe(context, addParamsToIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), param));
            }
            return;
        }
        Logger.error("JumpUtils", "jumpWithActionOrLink, unable to jump, return.");
    }

    /**
     * Starts the intent and turns any Throwable into a failed result whose message is logged, so
     * the start itself never throws to the caller.
     */
    public static final void startActivitySafe(Context context, Intent intent) {
        Object result;
        try {
            context.startActivity(intent);
            result = KotlinResult.of(Unit.INSTANCE);
        } catch (Throwable th) {
            result = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable exception = KotlinResult.exceptionOrNull(result);
        if (exception != null) {
            Logger.error("JumpUtils", "startActivitySafe, fail:" + exception.getMessage());
        }
    }

    public static final void jumpToVideoListPage(Activity activity, String titleName) {
        if (activity == null) {
            return;
        }
        Logger.debug("JumpUtils", "jumpToVideoListPage");
        Intent intent = new Intent(activity, VideoListActivity.class);
        intent.putExtra("title_name", titleName);
        intent.setPackage(activity.getPackageName());
        ContextExtKt.startActivitySafe(activity, intent);
    }

    public static final void jumpToQuickCommandsListPage(Activity activity, String titleName) {
        if (activity == null) {
            return;
        }
        Logger.debug("JumpUtils", "jumpToQuickCommandsListPage");
        Intent intent = new Intent(activity, QuickCommandsListActivity.class);
        intent.putExtra("title_name", titleName);
        intent.setPackage(activity.getPackageName());
        ContextExtKt.startActivitySafe(activity, intent);
    }

    public static final void jumpToSocialMediaListPage(Activity activity, String titleName) {
        if (activity == null) {
            return;
        }
        Logger.debug("JumpUtils", "JumpToSocialMediaListPage");
        Intent intent = new Intent(activity, SocialMediaListActivity.class);
        intent.putExtra("title_name", titleName);
        intent.setPackage(activity.getPackageName());
        ContextExtKt.startActivitySafe(activity, intent);
    }

    /**
     * sign is passed to the device message screen under the device_message extra.
     */
    public static final void jumpDeviceMessageActivity(Activity activity, String sign) {
        if (activity == null) {
            return;
        }
        Logger.debug("JumpUtils", "jumpDeviceMessageActivity");
        Intent intent = new Intent(activity, DeviceMessageActivity.class);
        intent.setPackage(activity.getPackageName());
        intent.putExtra("device_message", sign);
        ContextExtKt.startActivitySafe(activity, intent);
    }

    /**
     * This and the settings, privacy-list and privacy-detail jumps below are explicit in-app
     * starts with no extras; a null activity is ignored.
     */
    public static final void jumpPersonalInfoListActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Logger.debug("JumpUtils", "jumpPersonalInfoListActivity");
        Intent intent = new Intent(activity, PersonalInfoListActivity.class);
        intent.setPackage(activity.getPackageName());
        ContextExtKt.startActivitySafe(activity, intent);
    }

    public static final void jumpToSettingsPage(Activity activity) {
        if (activity == null) {
            return;
        }
        Logger.debug("JumpUtils", "jumpToSettingsPage");
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.setPackage(activity.getPackageName());
        ContextExtKt.startActivitySafe(activity, intent);
    }

    public static final void jumpSettingPrivacyListActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Logger.debug("JumpUtils", "jumpSettingPrivacyListActivity");
        Intent intent = new Intent(activity, SettingPrivacyListActivity.class);
        intent.setPackage(activity.getPackageName());
        ContextExtKt.startActivitySafe(activity, intent);
    }

    public static final void jumpPrivacyProtectDetailActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Logger.debug("JumpUtils", "jumpPrivacyProtectDetailActivity");
        Intent intent = new Intent(activity, PrivacyProtectDetailActivity.class);
        intent.setPackage(activity.getPackageName());
        ContextExtKt.startActivitySafe(activity, intent);
    }

    /**
     * Asks the system package named here to show its statement page, using a fixed action and
     * statement_intent_flag set to 2. The outer try covers failures while building the intent, in
     * addition to whatever ContextExtKt.startActivitySafe handles.
     */
    public static final void jumpToPrivacyPolicyPage(Context context) {
        Object result;
        try {
            Intent intent = new Intent();
            intent.setPackage("com.coloros.bootreg");
            intent.putExtra("statement_intent_flag", 2);
            intent.setAction("com.coloros.bootreg.activity.statementpage");
            if (!PackageUtil.canResolveIntent(context, intent)) {
                intent.setPackage("com.coloros.bootreg");
            }
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK. Without it the platform refuses
            // to start the activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ContextExtKt.startActivitySafe(context, intent);
            result = KotlinResult.of(Unit.INSTANCE);
        } catch (Throwable th) {
            result = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable exception = KotlinResult.exceptionOrNull(result);
        if (exception != null) {
            Logger.error("JumpUtils", "[jumpToPrivacyPolicyPage] start privacy policyPage error : " + exception.getMessage());
        }
    }

    /**
     * Copies each top-level key of the JSON object in param into the intent as a String extra,
     * skipping keys whose optString value is empty. For example, {"id":7,"name":""} adds only
     * id="7". A null or empty param leaves the intent untouched. Malformed JSON is logged, and any
     * extras added before the error are kept. The same Intent is returned so that calls can be
     * chained.
     */
    public static final Intent addParamsToIntent(Intent intent, String param) {
        Logger.debug("JumpUtils", "getIntentWithParam param:" + param);
        if (param != null && param.length() != 0) {
            Object result;
            try {
                JSONObject jsonObject = new JSONObject(param);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonObject.optString(key);
                    if (value != null && value.length() != 0) {
                        Logger.debug("JumpUtils", "getIntentWithParam put key:" + key + ", value:" + value);
                        intent.putExtra(key, value);
                    }
                }
                result = KotlinResult.of(Unit.INSTANCE);
            } catch (Throwable th) {
                result = KotlinResult.of(ResultKt.createFailure(th));
            }
            Throwable exception = KotlinResult.exceptionOrNull(result);
            if (exception != null) {
                Logger.error("JumpUtils", "getIntentWithParam fail, exception:" + exception.getMessage());
            }
        }
        return intent;
    }

    /**
     * Maps a numeric data type to a route name that jumpByType accepts: 1 gives "tipDetail", 2
     * gives "videoDetail" and 3 gives "topic". Any other value gives "", which jumpByType's
     * default case ignores.
     */
    public static final String getOpenTypeByDataType(int dataType) {
        Logger.debug("JumpUtils", "getOpenTypeByDataType = " + dataType);
        return dataType != 1 ? dataType != 2 ? dataType != 3 ? "" : "topic" : "videoDetail" : "tipDetail";
    }

    /**
     * Builds a web route from type and the fields of topicItem, then opens it through
     * jumpToWebPage. topicItem may be one of three data classes or a search keyword String;
     * anything else leaves every field null. A null or unknown type does nothing.
     */
    public static final void jumpByType(Activity context, String type, int fromPage, Object topicItem) {
        String keyWord = null;
        String detailUrl;
        Integer dataType;
        String title;
        String subTitle;
        Integer moduleId;
        Integer dataId;
        if (topicItem instanceof HomeHotTipData) {
            HomeHotTipData hotTipData = (HomeHotTipData) topicItem;
            HotTipsWebPageVO hotTipsWebPageVO = hotTipData.getHotTipsWebPageVO();
            // Only this item kind carries a ready URL, and the topic case uses it unchanged.
            detailUrl = hotTipsWebPageVO != null ? hotTipsWebPageVO.getWebPageLink() : null;
            dataId = hotTipData.getDataId();
            dataType = hotTipData.getDataType();
            // Title and subtitle come from the web-page object for type 3, from the video object
            // for type 2, and from the home-card fields otherwise.
            if (dataType.intValue() == 3) {
                HotTipsWebPageVO webPageVO = hotTipData.getHotTipsWebPageVO();
                title = webPageVO != null ? webPageVO.getTitle() : null;
            } else if (dataType.intValue() != 2) {
                title = hotTipData.getHomeCardTitle();
            } else {
                HotTipsVideoVO hotTipsVideoVO = hotTipData.getHotTipsVideoVO();
                title = hotTipsVideoVO != null ? hotTipsVideoVO.getTitle() : null;
            }
            if (dataType.intValue() == 3) {
                HotTipsWebPageVO webPageVO = hotTipData.getHotTipsWebPageVO();
                subTitle = webPageVO != null ? webPageVO.getSubTitle() : null;
            } else if (dataType.intValue() != 2) {
                subTitle = hotTipData.getHomeCardSubTitle();
            } else {
                HotTipsVideoVO hotTipsVideoVO = hotTipData.getHotTipsVideoVO();
                subTitle = hotTipsVideoVO != null ? hotTipsVideoVO.getSubTitle() : null;
            }
            moduleId = hotTipData.getModuleId();
        } else if (topicItem instanceof CategoryTipsData) {
            CategoryTipsData categoryTipsData = (CategoryTipsData) topicItem;
            dataId = categoryTipsData.getDataId();
            dataType = categoryTipsData.getDataType();
            title = categoryTipsData.getTitle();
            moduleId = categoryTipsData.getModuleId();
            detailUrl = null;
            subTitle = null;
        } else if (topicItem instanceof ListTemplatePageCards) {
            ListTemplatePageCards cards = (ListTemplatePageCards) topicItem;
            dataId = cards.getDataId();
            dataType = cards.getDataType();
            title = cards.getTitle();
            moduleId = cards.getModuleId();
            detailUrl = null;
            subTitle = null;
        } else {
            if (topicItem instanceof String) {
                keyWord = (String) topicItem;
            }
            dataId = null;
            detailUrl = null;
            moduleId = null;
            title = null;
            dataType = null;
            subTitle = null;
        }
        // The fields are extracted before this check, but a null type discards them.
        if (type == null) {
            return;
        }
        switch (type) {
            case "search":
                // For example, keyword "wifi" gives base + "#/search?keyWord=wifi"; no keyword
                // opens the plain "#/search" route.
                if (keyWord != null && keyWord.length() != 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(getBaseUrl());
                    sb.append("#/search?keyWord=");
                    sb.append(keyWord);
                    detailUrl = sb.toString();
                } else {
                    detailUrl = getBaseUrl() + "#/search";
                }
                break;
            // Keeps the URL taken from the item: the web-page link for a hot tip, otherwise null,
            // in which case jumpToWebPage returns without starting anything.
            case "topic":
                break;
            case "videoDetail":
                detailUrl = buildVideoDetailUrl(dataId, title, dataType, moduleId, fromPage);
                break;
            case "userManual":
                detailUrl = getBaseUrl() + "#/catalog";
                break;
            case "tipDetail":
                detailUrl = buildTipDetailUrl(dataId, title, moduleId, dataType, fromPage, null);
                break;
            default:
                return;
        }
        // String.valueOf turns a null Integer into the text "null", so items without an id or type
        // still pass a value to the web activity.
        jumpToWebPage(context, new JumpToWebData(String.valueOf(dataId), String.valueOf(dataType), title, subTitle, String.valueOf(fromPage), detailUrl));
    }

    /**
     * Splits a comma-separated list, trims each entry and drops empty ones. For example, " a.b ,
     * ,c.d " gives [a.b, c.d]. Null or empty input gives an empty list.
     */
    public static final List<String> splitPackageNames(String packageNames) {
        if (packageNames != null && packageNames.length() != 0) {
            Iterable split = StringsKt.split(packageNames, new String[]{","}, false, 0);
            List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(split, 10));
            for (Object item : split) {
                arrayList.add(StringsKt.trim((CharSequence) item).toString());
            }
            List list = new ArrayList();
            for (Object element : arrayList) {
                if (((String) element).length() > 0) {
                    list.add(element);
                }
            }
            return list;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Sends homeModuleData as the module_data extra and forwards the caller's options Bundle
     * unchanged to the start call.
     */
    public static final void jumpToCategoryTipsPage(Activity activity, HomeModuleData homeModuleData, Bundle options) {
        if (activity == null) {
            return;
        }
        Logger.debug("JumpUtils", "jumpToCategoryTipsPage");
        Intent intent = new Intent(activity, CategoryTipsActivity.class);
        intent.putExtra("module_data", homeModuleData);
        intent.setPackage(activity.getPackageName());
        ContextExtKt.startActivitySafeWithOptions(activity, intent, options);
    }

    /**
     * Requires a non-empty URL. Every JumpToWebData field goes to the web activity under a fixed
     * extra key, with the URL as weblink.
     */
    public static final void jumpToWebPage(Activity activity, JumpToWebData data) {
        if (activity == null || data == null) {
            return;
        }
        CharSequence url = data.getUrl();
        if (url == null || url.length() == 0) {
            return;
        }
        Intent intent = new Intent(activity, TipsWebActivity.class);
        intent.putExtra("data_id", data.getDataId());
        intent.putExtra("data_type", data.getDataType());
        intent.putExtra("page_name", data.getTitle());
        intent.putExtra("from_page", data.getFromPage());
        intent.putExtra("weblink", data.getUrl());
        intent.putExtra("subtitle", data.getSubTitle());
        ContextExtKt.startActivitySafe(activity, intent);
    }

    /**
     * Builds the tip-detail hash route; every parameter is always written, so a null value appears
     * as "null". For example, dataId 5, title "Wi-Fi", moduleId 2, dataType 1, fromPage 3 and
     * level "2" give base +
     * "#/tipDetailUrl?dataId=5&pageName=Wi-Fi&moduleId=2&dataType=1&fromPage=3&pageLevel=2".
     */
    public static final String buildTipDetailUrl(Integer dataId, String title, Integer moduleId, Integer dataType, int fromPage, String level) {
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseUrl());
        sb.append("#");
        sb.append("/tipDetailUrl?");
        sb.append("dataId=" + dataId + "&");
        sb.append("pageName=" + title + "&");
        sb.append("moduleId=" + moduleId + "&");
        sb.append("dataType=" + dataType + "&");
        sb.append("fromPage=" + fromPage + "&");
        sb.append("pageLevel=" + level);
        return sb.toString();
    }

    /**
     * Builds the video-detail route. Unlike buildTipDetailUrl, dataType comes before moduleId in
     * the arguments, and moduleId is left out when null. For example, moduleId null, title "Tour",
     * dataId 9, dataType 2 and fromPage 1 give base +
     * "#/videoDetail?pageName=Tour&dataId=9&dataType=2&fromPage=1".
     */
    public static final String buildVideoDetailUrl(Integer dataId, String title, Integer dataType, Integer moduleId, int fromPage) {
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseUrl());
        sb.append("#");
        sb.append("/videoDetail?");
        if (moduleId != null) {
            sb.append("moduleId=" + moduleId.intValue() + "&");
        }
        sb.append("pageName=" + title + "&");
        sb.append("dataId=" + dataId + "&");
        sb.append("dataType=" + dataType + "&");
        sb.append("fromPage=" + fromPage);
        return sb.toString();
    }

    /**
     * The intent is built before the null check, so a null activity simply starts nothing.
     */
    public static final void jumpToTipsListDetailPage(Activity activity, String coverImage, String title, String subTitle, HotTipsListTemplateInfo infoItem, Boolean isDark) {
        Intent intent = new Intent(activity, TipsListDetailActivity.class);
        intent.putExtra("coverImage", coverImage);
        intent.putExtra("title", title);
        intent.putExtra("subTitle", subTitle);
        intent.putExtra("data", infoItem);
        intent.putExtra("isDark", isDark);
        if (activity != null) {
            ContextExtKt.startActivitySafe(activity, intent);
        }
    }

    /**
     * Opens the system shortcut screen by action, with anchor as the commandCode extra and the
     * caller's package as from_type. A null activity or an empty anchor does nothing.
     */
    public static final void jumpToShortcutPage(Activity activity, String anchor) {
        if (activity == null || anchor == null || anchor.length() == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.coloros.shortcuts.ui.HightLightShortcutActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("json", "test");
        intent.putExtra("from_type", activity.getPackageName());
        intent.putExtra("commandCode", anchor);
        ContextExtKt.startActivitySafe(activity, intent);
    }

    /**
     * Routes a related-recommendation item by its type. Type 0 builds a tip-detail URL from the
     * item's fields with fromPage 16 and opens it in the recommend screen. Type 2 opens the item's
     * own URL there. Any other type hands the URL to any VIEW handler.
     */
    public static final void jumpToRelatedRecommendPage(Activity activity, JumpToRecommendData jumpToRecommendData) {
        Logger.debug("JumpUtils", "jumpToRelatedRecommendPage");
        int type = jumpToRecommendData.getType();
        String url = jumpToRecommendData.getUrl();
        if (type == 0) {
            String dataId = jumpToRecommendData.getDataId();
            // Id, module and type strings must be numeric when present, because Integer.parseInt
            // throws NumberFormatException otherwise. A null string becomes a null Integer, which
            // the URL writes as "null".
            Integer dataIdValue = dataId != null ? Integer.valueOf(Integer.parseInt(dataId)) : null;
            String pageName = jumpToRecommendData.getPageName();
            String moduleId = jumpToRecommendData.getModuleId();
            Integer moduleIdValue = moduleId != null ? Integer.valueOf(Integer.parseInt(moduleId)) : null;
            String dataType = jumpToRecommendData.getDataType();
            startRelatedRecommendActivity(activity, jumpToRecommendData, buildTipDetailUrl(dataIdValue, pageName, moduleIdValue, dataType != null ? Integer.valueOf(Integer.parseInt(dataType)) : null, 16, jumpToRecommendData.getPageLevel()));
        } else if (type == 2) {
            startRelatedRecommendActivity(activity, jumpToRecommendData, url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (activity != null) {
                ContextExtKt.startActivitySafe(activity, intent);
            }
        }
    }

    /**
     * Every route built in this class starts from the H5 base URL returned here.
     */
    public static final String getBaseUrl() {
        return H5Manager.getBaseUrl();
    }

    /**
     * from_page is fixed to "16", matching the fromPage that jumpToRelatedRecommendPage uses when
     * it builds the tip-detail URL.
     */
    public static final void startRelatedRecommendActivity(Activity activity, JumpToRecommendData jumpToRecommendData, String weblink) {
        Intent intent = new Intent(activity, RelatedRecommendActivity.class);
        intent.putExtra("data_id", jumpToRecommendData.getDataId());
        intent.putExtra("data_type", jumpToRecommendData.getDataType());
        intent.putExtra("page_name", jumpToRecommendData.getPageName());
        intent.putExtra("from_page", "16");
        intent.putExtra("weblink", weblink);
        if (activity != null) {
            ContextExtKt.startActivitySafe(activity, intent);
        }
    }

    /**
     * Opens the market details page for packageName in one specific market app, started for result
     * with request code 1. A null activity or an empty package does nothing. Any failure during
     * the start, such as that market app being absent, is caught and logged.
     */
    public static final void openMarketDetail(Activity context, String packageName) {
        if (context == null || packageName == null || packageName.length() == 0) {
            return;
        }
        String marketUri = "market://details?id=" + packageName;
        Object result;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
            intent.setPackage("com.heytap.market");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivityForResult(intent, 1);
            result = KotlinResult.of(Unit.INSTANCE);
        } catch (Throwable th) {
            result = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable exception = KotlinResult.exceptionOrNull(result);
        if (exception != null) {
            Logger.error("JumpUtils", "toDownloadSocialApp startActivity error:" + exception.getMessage());
        }
    }

    /**
     * Install action of jumpToSocialApp's dialog; it only delegates to openMarketDetail.
     */
    public static final void downloadSocialApp(Activity context, String packageName) {
        openMarketDetail(context, packageName);
    }
}
