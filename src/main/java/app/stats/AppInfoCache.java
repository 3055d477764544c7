/*
 * Keeps one AppInfoCache per string id in a static map, each holding the AppInfo for a Context.
 * getOrCreate builds the entry on the first request for an id. It reads package data when no
 * AppInfo is supplied, or fills the blank fields of the one given. Later requests for that id
 * return the stored entry and ignore their arguments. getAppInfo retries the package lookup while
 * the stored value is still AppInfo.EMPTY.
 */
package app.stats;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.statistics.AppMetaProvider;
import app.statistics.TrackLog;

public class AppInfoCache {

    public static Map instances = new HashMap();

    public final Context context;
    public final String key;

    public AppInfo appInfo;

    public AppInfoCache(String key, Context context, AppInfo appInfo) {
        this.key = key;
        this.context = context;
        if (appInfo == null) {
            this.appInfo = buildAppInfo(context);
        } else {
            // fillAppInfo changes the AppInfo passed in, so the caller's object and the cached one
            // are the same instance.
            this.appInfo = fillAppInfo(context, appInfo);
        }
    }

    public final AppInfo buildAppInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            TrackLog.warn("OTrackContext", () -> {
                return getDefaultConfigMessage();
            });
        }
        if (packageInfo == null) {
            // A failed lookup returns the shared EMPTY instance, which getAppInfo recognises by
            // identity and rebuilds later.
            return AppInfo.EMPTY;
        }
        AppInfo appInfo = new AppInfo.Builder()
                .setPackageName(packageInfo.packageName)
                .setVersionName(packageInfo.versionName)
                .setAppName(packageInfo.applicationInfo.loadLabel(pm).toString())
                .build();
        return appInfo;
    }

    public final AppInfo fillAppInfo(Context context, AppInfo appInfo) {
        if (TextUtils.isEmpty(appInfo.getPackageName())) {
            appInfo.setPackageName(AppMetaProvider.getPackageName(context));
        }
        if (TextUtils.isEmpty(appInfo.getVersionName())) {
            appInfo.setVersionName(AppMetaProvider.getVersionName(context));
        }
        if (TextUtils.isEmpty(appInfo.getAppName())) {
            appInfo.setAppName(AppMetaProvider.getAppName(context));
        }
        return appInfo;
    }

    /**
     * Synchronized on the class, so two threads asking for a new id at the same moment create a
     * single entry. get shares the same lock because the map is a plain HashMap.
     */
    public static synchronized AppInfoCache getOrCreate(String id, Context context, AppInfo appInfo) {
        AppInfoCache instance = get(id);
        if (instance == null) {
            instance = new AppInfoCache(id, context, appInfo);
            instances.put(id, instance);
        }
        return instance;
    }

    public static synchronized AppInfoCache get(String id) {
        return (AppInfoCache) instances.get(id);
    }

    public static String getDefaultConfigMessage() {
        return "createDefaultConfig PackageManager.NameNotFoundException.";
    }

    public AppInfo getAppInfo() {
        if (AppInfo.EMPTY.equals(appInfo)) {
            appInfo = buildAppInfo(context);
        }
        return appInfo;
    }
}
