/*
 * Turns app events into analytics reports for StatsReporter. Most report methods log their
 * arguments at debug level, drop the event with an error log when the given Context is null, and
 * otherwise send an event name with a map of string parameters under the "TipsEvent" tag.
 * reportDataRequest and reportPageLoadResult use the application context from AppContext instead
 * of a passed one. sendH5Event forwards a caller-built tag, event id and map unchanged.
 * initTracking passes a context to StatsReporter.init, but the report methods do not check whether
 * it has run.
 */
package app.common;

import android.content.Context;

import app.stats.StatsReporter;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * 统计打点工具
 */
public final class StatisticsUtils {

    public static final StatisticsUtils INSTANCE = new StatisticsUtils();

    private StatisticsUtils() {
    }

    /**
     * 初始化
     */
    public static final void initTracking(Context context) {
        // Unlike the report methods, which return quietly on a null Context, this throws when
        // context is null.
        Intrinsics.checkNotNullParameter(context, "context");
        Logger.debug("StatisticsUtils", "oplusTrackInit");
        StatsReporter.init(context);
    }

    /**
     * 单个/轮播类卡片点击
     *
     * @param position 位置
     * @param dataId 卡片id
     * @param dataType 卡片类型
     * @param pageName 页面名称
     * @param type 类型
     * @param topicHotspot 策略点
     * @param commandHotspot 快捷指令策略点
     */
    public static final void reportCardPositionClick(Context context, int position,
            String dataId, String dataType, String pageName, String type, Integer topicHotspot,
            String commandHotspot) {
        // type must be non-null and throws otherwise, while context may be null and is handled
        // below.
        Intrinsics.checkNotNullParameter(type, "type");
        Logger.debug("StatisticsUtils", "reportCardPositionClick position:" + position
                + ", dataId:" + dataId + ", dataType:" + dataType + ", pageName:" + pageName
                + ", type:" + type + ", topicHotspot:" + topicHotspot + ", commandHotspot:" + commandHotspot);
        // A null context ends the call after the debug log, so the log shows the attempt but no
        // event is sent.
        if (context == null) {
            Logger.error("StatisticsUtils", "reportCardPositionClick, context is null");
            return;
        }
        // Null strings become "" so every key still carries a value, and the int position becomes
        // its decimal text, e.g. 3 gives "3". topichotspot differs: a null topicHotspot leaves the
        // value null rather than "", and 5 gives "5".
        StatsReporter.reportEvent(context, "TipsEvent", "CardPositionClick", MapsKt.mapOf(
                TuplesKt.to("position", String.valueOf(position)),
                TuplesKt.to("data_id", dataId != null ? dataId : ""),
                TuplesKt.to("data_type", dataType != null ? dataType : ""),
                TuplesKt.to("page_name", pageName != null ? pageName : ""),
                TuplesKt.to("type", type),
                TuplesKt.to("topichotspot", topicHotspot != null ? topicHotspot.toString() : null),
                TuplesKt.to("commandhotspot", commandHotspot != null ? commandHotspot : "")
        ));
    }

    /**
     * 访问单个/轮播类卡片
     *
     * @param position 位置
     * @param dataId 卡片id
     * @param dataType 卡片类型
     * @param pageName 页面名称
     * @param type 类型
     */
    public static final void reportCardPositionVisit(Context context, String position, String dataId,
            String dataType, String pageName, String type) {
        // position is a String here and must be non-null, whereas the click variant takes an int
        // and converts it.
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(type, "type");
        Logger.debug("StatisticsUtils", "reportCardPositionVisit position:" + position
                + ", dataId:" + dataId + ", dataType:" + dataType + ", pageName:" + pageName
                + ", type:" + type);
        if (context == null) {
            Logger.error("StatisticsUtils", "reportCardPositionVisit, context is null");
            return;
        }
        // Carries the same first five keys as the CardPositionClick event, without the two hotspot
        // entries, with the same "" defaults for null strings.
        StatsReporter.reportEvent(context, "TipsEvent", "CardPositionVisit", MapsKt.mapOf(
                TuplesKt.to("position", position),
                TuplesKt.to("data_id", dataId != null ? dataId : ""),
                TuplesKt.to("data_type", dataType != null ? dataType : ""),
                TuplesKt.to("page_name", pageName != null ? pageName : ""),
                TuplesKt.to("type", type)
        ));
    }

    /**
     * 数据请求结果
     *
     * @param interfaceName 接口名称
     * @param contentId 内容ID
     * @param contentName 内容名称
     * @param result 结果
     * @param duration 耗时时长
     * @param failReason 失败原因
     */
    public static final void reportDataRequest(String interfaceName, String contentId,
            String contentName, int result, long duration, String failReason) {
        // No Context parameter and no null guard, because the application context is fetched from
        // AppContext.
        Logger.debug("StatisticsUtils", "reportDataRequest interfaceName: " + interfaceName
                + ", contentId: " + contentId + ", contentName: " + contentName + ",result, "
                + result + ", duration: " + duration + ", failReason: " + failReason);
        // interfaceName, contentId, contentName and failReason go into the map unchanged, so a
        // null stays null here instead of becoming "". result and duration become decimal text,
        // e.g. a duration of 250 gives "250".
        StatsReporter.reportEvent(AppContext.getApplication(), "TipsEvent", "data_request", MapsKt.mapOf(
                TuplesKt.to("interface_name", interfaceName),
                TuplesKt.to("content_id", contentId),
                TuplesKt.to("content_name", contentName),
                TuplesKt.to("result", String.valueOf(result)),
                TuplesKt.to("dur", String.valueOf(duration)),
                TuplesKt.to("fail_reason", failReason)
        ));
    }

    /**
     * 收藏点击
     *
     * @param title 标题
     * @param type 类型
     * @param optionType 操作类型
     */
    public static final void reportFavorClick(Context context, String title, String type,
            int optionType) {
        // type is mandatory. title may be null and is sent as "".
        Intrinsics.checkNotNullParameter(type, "type");
        Logger.debug("StatisticsUtils", "reportFavorClick title:" + title + ", type:" + type
                + ", optionType:" + optionType);
        if (context == null) {
            Logger.error("StatisticsUtils", "reportFavorClick, context is null");
            return;
        }
        // optionType is reported under the key "OperationType" as decimal text, e.g. 1 gives "1".
        StatsReporter.reportEvent(context, "TipsEvent", "FavorClick", MapsKt.mapOf(
                TuplesKt.to("title", title != null ? title : ""),
                TuplesKt.to("type", type),
                TuplesKt.to("OperationType", String.valueOf(optionType))
        ));
    }

    /**
     * 首页搜索按钮点击
     *
     * @param fromPage 来源页面
     */
    public static final void reportHomeSearchClick(Context context, String fromPage) {
        Intrinsics.checkNotNullParameter(fromPage, "fromPage");
        Logger.debug("StatisticsUtils", "reportHomeSearchClick fromPage:" + fromPage);
        if (context == null) {
            Logger.error("StatisticsUtils", "reportHomeSearchClick, context is null");
            return;
        }
        // The event carries a single "frompage" entry holding the caller's non-null value.
        StatsReporter.reportEvent(context, "TipsEvent", "HomeSearchClick", MapsKt.mapOf(
                TuplesKt.to("frompage", fromPage)
        ));
    }

    /**
     * 页面加载结果
     *
     * @param pageName 页面名称
     * @param contentId 内容ID
     * @param contentName 内容名称
     * @param loadStage 加载节点
     * @param result 结果
     * @param duration 耗时时长
     * @param failReason 失败原因
     */
    public static final void reportPageLoadResult(String pageName, String contentId,
            String contentName, int loadStage, int result, long duration, String failReason) {
        // Same pattern as reportDataRequest, with an extra load stage, and it also uses the
        // AppContext application rather than a passed Context.
        Logger.debug("StatisticsUtils", "reportPageLoadResult pageName: " + pageName
                + ", contentId: " + contentId + ", contentName: " + contentName + ",loadStage: "
                + loadStage + ", result: " + result + ", duration: " + duration
                + ", failReason: " + failReason);
        // String arguments are passed as given, so nulls stay null. loadStage, result and duration
        // are sent as decimal text, e.g. loadStage 2 gives "2".
        StatsReporter.reportEvent(AppContext.getApplication(), "TipsEvent", "page_load_result", MapsKt.mapOf(
                TuplesKt.to("page_name", pageName),
                TuplesKt.to("content_id", contentId),
                TuplesKt.to("content_name", contentName),
                TuplesKt.to("load_stage", String.valueOf(loadStage)),
                TuplesKt.to("result", String.valueOf(result)),
                TuplesKt.to("dur", String.valueOf(duration)),
                TuplesKt.to("fail_reason", failReason)
        ));
    }

    /**
     * 页面访问
     *
     * @param page 页面
     * @param moduleName 模块名称
     */
    public static final void reportPageVisit(Context context, String page, String moduleName) {
        // page is mandatory. A null moduleName is allowed and becomes "" in the "Module" entry.
        Intrinsics.checkNotNullParameter(page, "page");
        Logger.debug("StatisticsUtils", "reportPageVisit page:" + page + ", moduleName:" + moduleName);
        if (context == null) {
            Logger.error("StatisticsUtils", "reportPageVisit, context is null");
            return;
        }
        // The keys are capitalised "Page" and "Module", unlike the lower-case snake_case keys of
        // the card events.
        StatsReporter.reportEvent(context, "TipsEvent", "PageVisit", MapsKt.mapOf(
                TuplesKt.to("Page", page),
                TuplesKt.to("Module", moduleName != null ? moduleName : "")
        ));
    }

    /**
     * 分享卡片点击
     *
     * @param position 位置
     * @param dataId 卡片id
     * @param dataType 卡片类型
     * @param pageName 页面名称
     */
    public static final void reportShareClick(Context context, int position, String dataId,
            String dataType, String pageName) {
        // No argument is checked for null here. Each string field falls back to "" below, and only
        // a null context stops the report.
        Logger.debug("StatisticsUtils", "reportShareClick position:" + position
                + ", dataId:" + dataId + ", dataType:" + dataType + ", pageName:" + pageName);
        if (context == null) {
            Logger.error("StatisticsUtils", "reportShareClick, context is null");
            return;
        }
        StatsReporter.reportEvent(context, "TipsEvent", "ShareClick", MapsKt.mapOf(
                TuplesKt.to("position", String.valueOf(position)),
                TuplesKt.to("data_id", dataId != null ? dataId : ""),
                TuplesKt.to("data_type", dataType != null ? dataType : ""),
                TuplesKt.to("page_name", pageName != null ? pageName : "")
        ));
    }

    /**
     * Tips每日启动打点
     *
     * @param fromPage 来源页面
     */
    public static final void reportTipsLaunch(Context context, String fromPage) {
        Intrinsics.checkNotNullParameter(fromPage, "fromPage");
        Logger.debug("StatisticsUtils", "reportTipsLaunch fromPage:" + fromPage);
        if (context == null) {
            Logger.error("StatisticsUtils", "reportTipsLaunch, context is null");
            return;
        }
        // The event name sent for the launch report is "tips_dau", with one "frompage" entry.
        StatsReporter.reportEvent(context, "TipsEvent", "tips_dau", MapsKt.mapOf(
                TuplesKt.to("frompage", fromPage)
        ));
    }

    /**
     * 停留时长
     *
     * @param dataId 卡片id
     * @param dataType 卡片类型
     * @param pageName 页面名称
     * @param fromPage 从哪个页面进来
     * @param time 停留时长，单位：毫秒
     */
    public static final void reportTopicDetailPageStayTime(Context context, String dataId,
            String dataType, String pageName, String fromPage, long time) {
        // time arrives in milliseconds, but the event records whole seconds, as computed below.
        Logger.debug("StatisticsUtils", "reportTopicDetailPageStayTime, dataId:" + dataId
                + ", dataType:" + dataType + ", pageName:" + pageName + ", fromPage:" + fromPage
                + ", time:" + time);
        if (context == null) {
            Logger.error("StatisticsUtils", "reportTopicDetailPageStayTime, context is null");
            return;
        }
        // Integer division truncates toward zero, e.g. 2999 ms gives 2 and 999 ms gives 0 seconds.
        int seconds = (int) (time / 1000);
        // Every string field defaults to "" when null, and the converted seconds are sent as text
        // under "time".
        StatsReporter.reportEvent(context, "TipsEvent", "SkilltopicDetailVisit", MapsKt.mapOf(
                TuplesKt.to("data_id", dataId != null ? dataId : ""),
                TuplesKt.to("data_type", dataType != null ? dataType : ""),
                TuplesKt.to("page_name", pageName != null ? pageName : ""),
                TuplesKt.to("from_page", fromPage != null ? fromPage : ""),
                TuplesKt.to("time", String.valueOf(seconds))
        ));
    }

    /**
     * 我的 - 预约点击
     */
    public static final void reportUserBookClick(Context context) {
        Logger.debug("StatisticsUtils", "reportUserBookClick");
        if (context == null) {
            Logger.error("StatisticsUtils", "reportUserBookClick, context is null");
            return;
        }
        // A null parameter map is passed, so this event carries only its tag and name.
        StatsReporter.reportEvent(context, "TipsEvent", "UserBookClick", null);
    }

    /**
     * 我的 - 笔记页面点击
     *
     * @param result 结果
     */
    public static final void reportUserNotesClick(Context context, String result) {
        Intrinsics.checkNotNullParameter(result, "result");
        Logger.debug("StatisticsUtils", "reportUserNotesClick result:" + result);
        if (context == null) {
            Logger.error("StatisticsUtils", "reportUserNotesClick, context is null");
            return;
        }
        // result must be non-null and is sent under "result" as given.
        StatsReporter.reportEvent(context, "TipsEvent", "UserNotesClick", MapsKt.mapOf(
                TuplesKt.to("result", result)
        ));
    }

    /**
     * 整体卡片位置点击
     *
     * @param position 位置
     * @param moduleName 模块名称
     */
    public static final void reportWholePositionClick(Context context, int position, String moduleName) {
        Logger.debug("StatisticsUtils", "reportWholePositionClick position:" + position
                + ", moduleName:" + moduleName);
        if (context == null) {
            Logger.error("StatisticsUtils", "reportWholePositionClick, context is null");
            return;
        }
        // Uses the same "Module" key and "" default as reportPageVisit, plus the position as
        // decimal text.
        StatsReporter.reportEvent(context, "TipsEvent", "WholePositionClick", MapsKt.mapOf(
                TuplesKt.to("position", String.valueOf(position)),
                TuplesKt.to("Module", moduleName != null ? moduleName : "")
        ));
    }

    /**
     * H5数据
     */
    public static final void sendH5Event(Context context, String tag, String eventId, Map logMap) {
        // Only logMap is checked. tag and eventId are caller-supplied, may be null, and replace
        // the "TipsEvent" tag and fixed names used elsewhere.
        Intrinsics.checkNotNullParameter(logMap, "logMap");
        Logger.debug("StatisticsUtils", "sendH5Event, tag:" + tag + ", eventId:" + eventId
                + ", logMap:" + logMap);
        if (context == null) {
            Logger.error("StatisticsUtils", "sendH5Event, context is null");
            return;
        }
        // An empty logMap sends nothing, although the debug line above has already logged the
        // call.
        if (!logMap.isEmpty()) {
            StatsReporter.reportEvent(context, tag, eventId, logMap);
        }
    }
}
