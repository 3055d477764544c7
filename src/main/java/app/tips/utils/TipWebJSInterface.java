/*
 * Exposes native operations to JavaScript running in a WebView. Each @JavascriptInterface method
 * can be called from page script and either answers a query (device, screen, network, theme and
 * guide-state values) or triggers an action in the host activity (navigation, toasts, keyboard,
 * full screen, orientation, sharing, analytics). All methods share the single activity field,
 * which may be null. The search-history methods share one preferences entry holding a JSON array
 * string: getSearchHistoryArray reads it, and saveSearchHistory and removeSearchHistory rewrite it
 * whole. WebView calls these methods off the UI thread, so view work is handed to the main thread
 * through MainThreadUtil.post or runOnUiThread, and many methods wrap their work in a KotlinResult
 * so failures are logged rather than thrown back to the page.
 */
package app.tips.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;

import com.oplus.tips.activity.TipsWebActivity;
import com.oplus.tips.data.JumpToRecommendData;
import com.oplus.tips.data.JumpToTipsListDetailData;
import com.oplus.tips.data.JumpToWebData;
import com.oplus.tips.libshare.data.ShareContentData;
import com.oplus.tips.R;
import uicolor.ThemeColors;

import app.insets.BaseToolbarActivity;
import app.common.AppContext;
import app.common.DeviceInfo;
import app.common.Logger;
import app.common.MainThreadUtil;
import app.common.NetworkUtil;
import app.common.PackageUtil;
import app.common.PreferencesUtil;
import app.common.ServerConfig;
import app.common.StatisticsUtils;
import app.common.ToastUtils;
import app.share.ShareManager;
import app.ui.ScreenUtils;
import app.ui.UiUtils;

import kotlin.ResultKt;
import result.KotlinResult;
import kotlin.Unit;
import kotlin.Pair;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TipWebJSInterface {
    /**
     * Host activity for every call. It may be null, so each method that uses it either checks for
     * null first or passes it straight to a helper; it is public and non-final, so it can be
     * replaced after construction.
     */
    public BaseToolbarActivity activity;

    public TipWebJSInterface(BaseToolbarActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void cleanSearchHistory() {
        // Stores an empty string rather than removing the key; getSearchHistoryArray treats an
        // empty value as an empty array, so the page then sees no history.
        PreferencesUtil.putString("searchValue", "");
    }

    @JavascriptInterface
    public final void closeGuid() {
        Logger.debug("TipWebJSInterface", "closeGuid");
        // getGuidState defaults this flag to true, so writing false is what hides the guide from
        // then on.
        PreferencesUtil.putBoolean("guidingValue", false);
    }

    @JavascriptInterface
    public final void closeTipsGuid() {
        Logger.debug("TipWebJSInterface", "closeTipsGuid");
        // Same as closeGuid but for the separate tips-guide key read by getTipsGuidState.
        PreferencesUtil.putBoolean("tipsGuidingValue", false);
    }

    @JavascriptInterface
    public final void disableHotTips(int id, int type) {
        Logger.debug("TipWebJSInterface", "disableHotTips");
        // Raw map carrying the id and type under data_id and data_type; subscribers to Pair events
        // on SharedFlowBus recognise this payload by the type_invalid_tips tag.
        Map data = new HashMap();
        data.put("data_id", id);
        data.put("data_type", type);
        SharedFlowBus.INSTANCE.publish(Pair.class).tryEmit(new Pair("type_invalid_tips", data));
    }

    @JavascriptInterface
    public final void dismissToast() {
        Logger.debug("TipWebJSInterface", "h5 dismissToast");
        // The activity check only gates the post; the cancel itself runs on the main thread and
        // does not use the activity.
        if (activity != null) {
            MainThreadUtil.post(this, receiver -> {
                ToastUtils.cancelToast();
                return Unit.INSTANCE;
            });
        }
    }

    @JavascriptInterface
    public final void enterFullScreen() {
        Logger.debug("TipWebJSInterface", "enterFullScreen");
        Object result;
        // The try only covers scheduling: from the WebView bridge thread runOnUiThread queues the
        // lambda, so an exception thrown later inside ScreenUtils.enterFullScreen is not caught
        // here. A caught failure is logged and never reaches the page.
        try {
            BaseToolbarActivity activity = this.activity;
            if (activity != null) {
                activity.runOnUiThread(() -> ScreenUtils.enterFullScreen(activity));
            }
            // A null activity still counts as success, so nothing is logged in that case.
            result = KotlinResult.of(activity);
        } catch (Throwable th) {
            result = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable exceptionOrNull = KotlinResult.exceptionOrNull(result);
        if (exceptionOrNull != null) {
            Logger.error("TipWebJSInterface", "enterFullScreen fail:" + exceptionOrNull);
        }
    }

    @JavascriptInterface
    public final void exitFullScreen() {
        Logger.debug("TipWebJSInterface", "exitFullScreen");
        Object result;
        // Same scheduling and logging as enterFullScreen, so again only failures while queuing are
        // caught.
        try {
            BaseToolbarActivity activity = this.activity;
            if (activity != null) {
                activity.runOnUiThread(() -> ScreenUtils.exitFullScreen(activity));
            }
            result = KotlinResult.of(activity);
        } catch (Throwable th) {
            result = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable exceptionOrNull = KotlinResult.exceptionOrNull(result);
        if (exceptionOrNull != null) {
            Logger.error("TipWebJSInterface", "exitFullScreen fail:" + exceptionOrNull);
        }
    }

    @JavascriptInterface
    public final void finishActivity() {
        Logger.debug("TipWebJSInterface", "h5_tips finish");
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public final int getClientVersionCode() {
        // When the activity is null, the package name passed on is null as well.
        return PackageUtil.getVersionCode(this.activity, this.activity != null ? this.activity.getPackageName() : null);
    }

    @JavascriptInterface
    public final boolean getGuidState() {
        Logger.debug("TipWebJSInterface", "getGuidState");
        // Defaults to true, so the guide shows until closeGuid writes false.
        return PreferencesUtil.getBoolean("guidingValue", true);
    }

    @JavascriptInterface
    public final String getHeader() {
        Logger.debug("TipWebJSInterface", "getHeader");
        // HashMap gives no fixed key order, so the page must read the result by key, not by
        // position.
        Map<String, String> map = new HashMap<>();
        map.put("FB-COLOROS", DeviceInfo.getOplusRomVersion());
        map.put("FB-MODEL", DeviceInfo.getProductName());
        map.put("FB-FOTA", DeviceInfo.getOtaVersion());
        map.put("FB-SOTA", DeviceInfo.getSotaVersion());
        map.put("FB-APPID", ServerConfig.getAppKey());
        map.put("FB-APPSEC", ServerConfig.getAppSecret());
        map.put("TIPS_REST_URL", ServerConfig.getServerUrl());
        map.put("FB_APP_CODE", String.valueOf(PackageUtil.getVersionCode(activity, activity != null ? activity.getPackageName() : null)));
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        // Joins the entries into one query-string style line such as FB-MODEL=x&TIPS_REST_URL=y.
        // The first pair gets no leading &, and a null value on a later pair is written as an
        // empty value after the =.
        for (String key : map.keySet()) {
            String value = map.get(key);
            if (isFirst) {
                stringBuilder.append(key + "=" + value);
                isFirst = false;
            } else {
                stringBuilder.append(value != null ? "&" + key + "=" + value : "&" + key + "=");
            }
        }
        return stringBuilder.toString();
    }

    @JavascriptInterface
    public final int getNavigationBarHeight() {
        Logger.debug("TipWebJSInterface", "getNavigationBarHeight");
        return UiUtils.getNavigationBarHeight(this.activity);
    }

    @JavascriptInterface
    public final int getNavigationBarHeightDp() {
        Logger.debug("TipWebJSInterface", "getNavigationBarHeightDp");
        // Reuses getNavigationBarHeight for the pixel value and converts it to dp with the
        // activity.
        return ScreenUtils.convertPxToDp(this.activity, getNavigationBarHeight());
    }

    @JavascriptInterface
    public final int getNetworkType() {
        int networkType = NetworkUtil.getNetworkType(this.activity);
        Logger.debug("TipWebJSInterface", "h5 getNetworkType, type=" + networkType);
        return networkType;
    }

    @JavascriptInterface
    public final boolean getNightMode() {
        boolean nightMode = UiUtils.isNightMode();
        Logger.debug("TipWebJSInterface", "tips getNightMode -> " + nightMode);
        return nightMode;
    }

    @JavascriptInterface
    public final String getSearchHistory() throws JSONException {
        // The page receives an object of the form {"historyData":[...]}, ordered newest first as
        // saveSearchHistory stores it.
        JSONArray history = getSearchHistoryArray();
        JSONObject jsonObject = new JSONObject().put("historyData", history);
        Logger.debug("TipWebJSInterface", "getSearchHistory --> jsonObject = " + jsonObject);
        return jsonObject.toString();
    }

    @JavascriptInterface
    public final int getStatusBarHeight() {
        Logger.debug("TipWebJSInterface", "getStatusBarHeight");
        // Reads from the application context rather than the activity, so a pixel value comes back
        // even when activity is null; only the dp variant below passes the activity for
        // conversion.
        return ScreenUtils.getStatusBarHeight(AppContext.getApplication());
    }

    @JavascriptInterface
    public final int getStatusBarHeightDp() {
        Logger.debug("TipWebJSInterface", "getStatusBarHeightDp");
        return ScreenUtils.convertPxToDp(this.activity, getStatusBarHeight());
    }

    @JavascriptInterface
    public final String getThemeColor() {
        Logger.debug("TipWebJSInterface", "h5 getThemeColor");
        // colorPrimary resolves to a packed ARGB int.
        int color = ThemeColors.getAttrColor(this.activity, R.attr.colorPrimary);
        // Alpha is dropped and red, green and blue are written as decimals. Example: 0xFF3366CC
        // gives 51,102,204.
        String rgb = ((color >> 16) & 0xff) + "," + ((color >> 8) & 0xff) + "," + (color & 0xff);
        Logger.debug("TipWebJSInterface", "h5 getThemeColor " + rgb);
        return rgb;
    }

    @JavascriptInterface
    public final boolean getTipsGuidState() {
        Logger.debug("TipWebJSInterface", "getTipsGuidState");
        return PreferencesUtil.getBoolean("tipsGuidingValue", true);
    }

    @JavascriptInterface
    public final boolean isGestureNavMode() {
        Logger.debug("TipWebJSInterface", "isGestureNavMode");
        return UiUtils.isGestureNavigationMode();
    }

    @JavascriptInterface
    public final boolean isNeedMinusGestureBarHeight() {
        Logger.debug("TipWebJSInterface", "h5 isNeedMinusGestureBarHeight");
        // Constant capability answer that the page can probe; it never depends on device state, as
        // with the other always-true flags below.
        return true;
    }

    @JavascriptInterface
    public final boolean isNetworkAvailable() {
        boolean isAvailable = NetworkUtil.isNetworkAvailable();
        Logger.debug("TipWebJSInterface", "h5 isNetworkAvailable:" + isAvailable);
        return isAvailable;
    }

    @JavascriptInterface
    public final boolean isSupportJumpToTopic() {
        Logger.debug("TipWebJSInterface", "isSupportJumpToTopic");
        return true;
    }

    @JavascriptInterface
    public final boolean isSupportLikeAndDisLike() {
        Logger.debug("TipWebJSInterface", "isSupportLikeAndDisLike");
        return true;
    }

    @JavascriptInterface
    public final boolean isTaskBarShowInApp() {
        Logger.debug("TipWebJSInterface", "isTaskBarShowInApp");
        // True only when the taskbar feature is enabled and the taskbar is currently showing.
        return UiUtils.isTaskbarEnabled(this.activity) && UiUtils.isTaskBarShowing(this.activity);
    }

    @JavascriptInterface
    public final void jumpToOtherPage(String packageNames, String action, String link, String param) {
        Logger.debug("TipWebJSInterface", "jumpToOtherPage, packageNames: " + packageNames + ", action: " + action + ", link: " + link + ", param: " + param);

        // Copied into a final local so the posted lambda uses the activity present at call time,
        // even if the field changes before the lambda runs.
        final BaseToolbarActivity targetActivity = this.activity;
        if (targetActivity != null) {
            MainThreadUtil.post(this, receiver -> {
                JumpUtils.jumpWithActionOrLink(targetActivity, packageNames, action, link, param);
                return Unit.INSTANCE;
            });
        }
    }

    @JavascriptInterface
    public final void jumpToRelatedRecommendPage(String jumpToRecommendData) {
        Logger.debug("TipWebJSInterface", "h5 jumpToRelatedRecommendPage");
        Object outcome;
        try {
            // Gson returns null for a null or empty string, so data may be null and is handed to
            // JumpUtils as is. Malformed JSON throws and ends in the logged failure below.
            final JumpToRecommendData data = new Gson().fromJson(jumpToRecommendData, JumpToRecommendData.class);
            Logger.debug("TipWebJSInterface", "data: " + data);
            final BaseToolbarActivity targetActivity = this.activity;
            Object result;
            if (targetActivity != null) {
                MainThreadUtil.post(this, receiver -> {
                    JumpUtils.jumpToRelatedRecommendPage(targetActivity, data);
                    return Unit.INSTANCE;
                });
                // Only marks whether a jump was scheduled. Nothing reads it beyond the failure
                // check.
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
            outcome = KotlinResult.of(result);
        } catch (Throwable th) {
            outcome = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable exceptionOrNull = KotlinResult.exceptionOrNull(outcome);
        if (exceptionOrNull != null) {
            Logger.error("TipWebJSInterface", "jumpToRelatedRecommendPage: " + exceptionOrNull);
        }
    }

    @JavascriptInterface
    public final void jumpToTipsListDetail(String data) {
        Logger.debug("TipWebJSInterface", "jumpToTipsListDetail");
        Object parseResult = null;
        try {
            // A parse failure is logged at debug level only and becomes a null below, so a
            // malformed payload silently skips the jump.
            parseResult = KotlinResult.of(new Gson().fromJson(data, JumpToTipsListDetailData.class));
        } catch (Throwable th) {
            parseResult = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable exceptionOrNull = KotlinResult.exceptionOrNull(parseResult);
        if (exceptionOrNull != null) {
            Logger.debug("TipWebJSInterface", "jumpToTipsListDetail: " + exceptionOrNull);
        }
        // Null when parsing failed or the input parsed to null; in both cases no page is opened.
        JumpToTipsListDetailData jumpToTipsListDetailData = (JumpToTipsListDetailData) (KotlinResult.isFailure(parseResult) ? null : parseResult);
        if (jumpToTipsListDetailData != null) {
            JumpUtils.jumpToTipsListDetailPage(this.activity, jumpToTipsListDetailData.getCoverImage(), jumpToTipsListDetailData.getTitle(), jumpToTipsListDetailData.getSubTitle(), jumpToTipsListDetailData.getHotTipsListTemplateInfo(), jumpToTipsListDetailData.getThemeColorScheme());
        }
    }

    @JavascriptInterface
    public final void log(String log) {
        Logger.debug("TipWebJSInterface", "h5_log -> " + log);
    }

    @JavascriptInterface
    public final void notifyRequestServer(String json) {
        Logger.debug("TipWebJSInterface", "notifyRequestServer:" + json);
        Object result;
        try {
            // Reads every top-level key with getString, which turns non-string values into their
            // text form and throws for a missing one. The first throw ends the loop, but keys
            // already added stay added, and empty values are skipped.
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = object.getString(key);
                if (value.length() > 0) {
                    CollectPrivacyDataUtil.addProperty(key, value);
                }
            }
            result = KotlinResult.of(Unit.INSTANCE);
        } catch (Throwable th) {
            result = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable exceptionOrNull = KotlinResult.exceptionOrNull(result);
        if (exceptionOrNull != null) {
            Logger.error("TipWebJSInterface", "notifyRequestServer fail:" + exceptionOrNull);
        }
    }

    @JavascriptInterface
    public final void onHomePage(boolean isHomePage) {
        Logger.debug("TipWebJSInterface", "onHomePage: " + isHomePage);
        if (this.activity instanceof TipsWebActivity) {
            // Posted with the activity as the receiver; the instanceof check above guarantees that
            // the cast to TipsWebActivity inside succeeds.
            MainThreadUtil.post(this.activity, receiver -> {
                ((TipsWebActivity) receiver).setIsH5HomePage(isHomePage);
                return Unit.INSTANCE;
            });
        }
    }

    @JavascriptInterface
    public final void onKeyBackPress() {
        Logger.debug("TipWebJSInterface", "h5 onKeyBackPress");
        BaseToolbarActivity activity = this.activity;
        if (activity != null) {
            // Back handling goes through the activity's own onBackPressed on the UI thread, so the
            // page gets the same result as the system back key.
            activity.runOnUiThread(() -> activity.onBackPressed());
        }
    }

    @JavascriptInterface
    public final void removeSearchHistory(String history) {
        Logger.debug("TipWebJSInterface", "removeSearchHistory -->" + history);
        // Empty input and an empty stored history both return early, so the stored value is not
        // rewritten in those cases.
        if (history.length() == 0) {
            return;
        }
        JSONArray searchHistoryArray = getSearchHistoryArray();
        if (searchHistoryArray.length() <= 0) {
            return;
        }
        // Drops every entry equal to the argument, not only the first. Example: stored [a, b, a]
        // minus a stores [b].
        JSONArray newJsonArray = new JSONArray();
        int searchHistoryArraySize = searchHistoryArray.length();
        for (int i = 0; i < searchHistoryArraySize; i++) {
            if (!searchHistoryArray.optString(i).equals(history)) {
                newJsonArray.put(searchHistoryArray.optString(i));
            }
        }
        Logger.debug("TipWebJSInterface", "removeSearchHistory --> newJsonArray = " + newJsonArray);
        String newHistoryValue = newJsonArray.toString();
        PreferencesUtil.putString("searchValue", newHistoryValue);
    }

    @JavascriptInterface
    public final void requestStatistics(String tag, String eventId, String contentJson) {
        Logger.debug("TipWebJSInterface", "requestStatistics, tag=" + tag + ", eventId=" + eventId + ", contentJson=" + contentJson);
        // All three arguments must be non-empty; otherwise the event is dropped with an error log.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(eventId) || TextUtils.isEmpty(contentJson)) {
            Logger.error("TipWebJSInterface", "requestStatistics, tag or eventId or contentJson is empty");
            return;
        }
        Object result;
        try {
            // The TypeToken subclass carries the generic map type Gson needs; malformed JSON
            // throws, and only the exception message is logged.
            Type type = new StatisticsMapType().getType();
            Map contentMap = new Gson().fromJson(contentJson, type);
            StatisticsUtils.sendH5Event(this.activity, tag, eventId, contentMap);
            result = KotlinResult.of(Unit.INSTANCE);
        } catch (Throwable th) {
            result = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable exceptionOrNull = KotlinResult.exceptionOrNull(result);
        if (exceptionOrNull != null) {
            Logger.error("TipWebJSInterface", "requestStatistics error:" + exceptionOrNull.getMessage());
        }
    }

    @JavascriptInterface
    public final void saveSearchHistory(String history) {
        Logger.debug("TipWebJSInterface", "saveSearchHistory -->" + history);
        if (history.length() == 0) {
            return;
        }
        // Builds a new list with the saved term first, then the old entries in order without any
        // copy of the term, so re-saving moves it to the front. Example: stored [b, a, c] plus a
        // gives [a, b, c].
        JSONArray searchHistoryArray = getSearchHistoryArray();
        JSONArray newJsonArray = new JSONArray();
        newJsonArray.put(history);
        int length = searchHistoryArray.length();
        for (int dataIndex = 0; dataIndex < length; dataIndex++) {
            String indexValue = searchHistoryArray.optString(dataIndex);
            int newArrayLength = newJsonArray.length();
            // An old entry is appended only while the new list holds at most 40 items, so the
            // stored list can reach 41 entries and older entries beyond that are dropped.
            if (!indexValue.equals(history) && newArrayLength <= 40) {
                newJsonArray.put(searchHistoryArray.optString(dataIndex));
            }
        }
        Logger.debug("TipWebJSInterface", "saveSearchHistory --> newJsonArray = " + newJsonArray);
        String newHistoryValue = newJsonArray.toString();
        PreferencesUtil.putString("searchValue", newHistoryValue);
    }

    @JavascriptInterface
    public final void setStatusBarFontColor(boolean isLight) {
        Logger.debug("TipWebJSInterface", "setStatusBarFontColor h5, isLight = " + isLight);
        BaseToolbarActivity activity = this.activity;
        if (activity != null) {
            MainThreadUtil.post(this, receiver -> {
                // The page's flag is passed unchanged to the activity's handler on the main
                // thread.
                activity.onStatusBarFontColorChanged(isLight);
                return Unit.INSTANCE;
            });
        }
    }

    @JavascriptInterface
    public final boolean shouldAdapterNavigationBar() {
        Logger.debug("TipWebJSInterface", "shouldAdapterNavigationBar");
        return UiUtils.isGestureBarSpacingNeeded(this.activity);
    }

    @JavascriptInterface
    public final void showKeyboard() {
        Logger.debug("TipWebJSInterface", "showKeyboard");
        BaseToolbarActivity activity = this.activity;
        if (activity != null) {
            MainThreadUtil.post(this, receiver -> {
                // The service is type-checked before the cast, so if it is missing or of another
                // type nothing happens.
                Object systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                InputMethodManager inputMethodManager = null;
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                }
                if (inputMethodManager != null) {
                    // toggleSoftInput with zero flags shows the keyboard when hidden and hides it
                    // when shown, so a second call closes it again.
                    inputMethodManager.toggleSoftInput(0, 0);
                }
                return Unit.INSTANCE;
            });
        }
    }

    @JavascriptInterface
    public final void showToast(String content) {
        Logger.debug("TipWebJSInterface", "h5 showToast " + content);
        BaseToolbarActivity activity = this.activity;
        if (activity != null) {
            MainThreadUtil.post(this, receiver -> {
                // Shows the page's text through the application context on the main thread.
                ToastUtils.showToast(activity.getApplicationContext(), content);
                return Unit.INSTANCE;
            });
        }
    }

    @JavascriptInterface
    public final boolean supportImmersive() {
        return true;
    }

    @JavascriptInterface
    public final boolean supportListTemplate() {
        Logger.debug("TipWebJSInterface", "isNewVersion");
        return true;
    }

    @JavascriptInterface
    public final void switchScreenOrientation(int orientation) {
        Logger.debug("TipWebJSInterface", "switchScreenOrientation orientation=" + orientation);
        Object result;
        try {
            BaseToolbarActivity activity = this.activity;
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    // The lambda runs later on the UI thread, when the activity may already be
                    // finishing or destroyed, and this check skips the change in that case. The
                    // int goes straight to setRequestedOrientation, so the page must send
                    // Android's screen-orientation constants.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.setRequestedOrientation(orientation);
                    }
                });
            }
            result = KotlinResult.of(activity);
        } catch (Throwable th) {
            result = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable exceptionOrNull = KotlinResult.exceptionOrNull(result);
        if (exceptionOrNull != null) {
            Logger.error("TipWebJSInterface", "switchScreenOrientation fail:" + exceptionOrNull);
        }
    }

    @JavascriptInterface
    public final void toNoticePage(String url) {
        Logger.debug("TipWebJSInterface", "h5 toNoticePage");
        BaseToolbarActivity activity = this.activity;
        if (activity != null) {
            MainThreadUtil.post(this, receiver -> {
                // The url is passed as is to JumpUtils on the main thread; a null activity means
                // no jump.
                JumpUtils.jumpToNoticePage(activity, url);
                return Unit.INSTANCE;
            });
        }
    }

    @JavascriptInterface
    public final void toTopicPage(String dataId, String dataType, String title, String fromPage, String url) {
        Logger.debug("TipWebJSInterface", "toTopicPage, dataId:" + dataId + ", dataType:" + dataType + ", fromPage:" + fromPage + ", url:" + url + ", title:" + title);
        // Only a non-null url opens a web page; the fourth JumpToWebData argument is always null
        // here.
        if (url != null) {
            JumpUtils.jumpToWebPage(this.activity, new JumpToWebData(dataId, dataType, title, null, fromPage, url));
        }
    }

    public static final void shareContent(ShareContentData shareContentData, BaseToolbarActivity activity) {
        // Null share data, which Gson produces for empty input, is ignored and no dialog opens.
        if (shareContentData != null) {
            ShareManager.instance.showShareDialog(activity, shareContentData);
        }
    }

    @JavascriptInterface
    public final void callShareDialog(String data) {
        Logger.debug("TipWebJSInterface", "callShareDialog:" + data);
        Object result;
        try {
            // Parsed on the calling thread; the dialog itself opens on the UI thread through
            // shareContent.
            final ShareContentData shareContentData = new Gson().fromJson(data, ShareContentData.class);
            BaseToolbarActivity activity = this.activity;
            if (activity != null) {
                activity.runOnUiThread(() -> shareContent(shareContentData, activity));
            }
            result = KotlinResult.of(activity);
        } catch (Throwable th) {
            result = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable exceptionOrNull = KotlinResult.exceptionOrNull(result);
        if (exceptionOrNull != null) {
            Logger.error("TipWebJSInterface", "callShareDialog fail:" + exceptionOrNull);
        }
    }

    public final JSONArray getSearchHistoryArray() {
        // Starts as an empty array, so any failure below, such as a stored value that is not a
        // JSON array, still returns an empty array rather than null.
        JSONArray historyArray = new JSONArray();
        Object result;
        try {
            String history = PreferencesUtil.getString("searchValue");
            // An empty stored value, as written by cleanSearchHistory, means no history.
            if (history.length() == 0) {
                historyArray = new JSONArray();
            } else {
                historyArray = new JSONArray(history);
            }
            result = KotlinResult.of(Unit.INSTANCE);
        } catch (Throwable th) {
            result = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable exceptionOrNull = KotlinResult.exceptionOrNull(result);
        if (exceptionOrNull != null) {
            Logger.error("TipWebJSInterface", "getHistory error:" + exceptionOrNull.getMessage());
        }
        Logger.debug("TipWebJSInterface", "getHistoryArray -->" + historyArray);
        return historyArray;
    }

    // Type token for parsing a string-to-string map from JSON.
    public static final class StatisticsMapType extends com.google.gson.reflect.TypeToken<Map<String, ? extends String>> {
    }
}
