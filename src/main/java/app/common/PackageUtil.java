/*
 * Queries the PackageManager for version names, version codes, intent resolution and another
 * package's metadata flag. getAppVersionName and getVersionCode turn failures into an empty string
 * or 0, and isSupportHighlightShortcut turns them into false, each after logging through Logger.
 * canResolveIntent has no such guard and lets PackageManager exceptions through.
 * isSupportHighlightShortcut reads the Application from AppContext, so AppContext must be set
 * first.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.BaseBundle;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import result.KotlinResult;

public final class PackageUtil {
    public static final PackageUtil INSTANCE = new PackageUtil();

    public static final String getAppVersionName(Context context) {
        String versionName = "";
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
            // versionName can be null. In that case, and when the package lookup throws, the empty
            // string stays as the result.
            if (name != null) {
                versionName = name;
            }
        } catch (PackageManager.NameNotFoundException exception) {
            Logger.error("PackageUtil", "getAppVersionName error: " + exception.getMessage());
        }
        return versionName;
    }

    public static final int getVersionCode(Context context, String packageName) {
        if (context == null || packageName == null) {
            Logger.error("PackageUtil", "getVersionCode, param error");
            // 0 is also the result when the lookup throws or returns no PackageInfo, the same
            // value as a genuine version code of 0.
            return 0;
        }
        int result = 0;
        Object outcome = null;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            Unit unit;
            if (info != null) {
                // Reads the int versionCode field. The debug line below logs whatever result
                // holds, which is 0 after a failure.
                result = info.versionCode;
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            outcome = KotlinResult.of(unit);
        } catch (Throwable th) {
            outcome = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable e = KotlinResult.exceptionOrNull(outcome);
        if (e != null) {
            Logger.error("PackageUtil", "getVersionCode, packageName:" + packageName + ", fail\uFF1A" + e.getMessage());
        }
        Logger.debug("PackageUtil", "getVersionCode, packageName:" + packageName + ", result=" + result);
        return result;
    }

    public static final boolean canResolveIntent(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // MATCH_DEFAULT_ONLY limits matches to activities that declare the default category, which
        // are the ones an implicit startActivity can reach.
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
        return !queryIntentActivities.isEmpty();
    }

    public static final boolean isSupportHighlightShortcut() {
        Context context = AppContext.getApplication();
        Object result;
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo applicationInfo = manager.getApplicationInfo("com.coloros.shortcuts", PackageManager.GET_META_DATA);
            Intrinsics.checkNotNullExpressionValue(applicationInfo, "getApplicationInfo(...)");
            BaseBundle metaData = applicationInfo.metaData;

            // Bundle.getInt gives 0 for a missing key, so the flag is true only when the metadata
            // holds exactly 1. Absent metadata gives false.
            result = KotlinResult.of(metaData != null && metaData.getInt("support_hight_light_shortcut") == 1);
        } catch (Throwable th) {
            result = KotlinResult.of(ResultKt.createFailure(th));
        }
        Throwable e = KotlinResult.exceptionOrNull(result);
        if (e != null) {
            Logger.error("PackageUtil", "isSupportHighlightShortcut error:" + e.getMessage());
        }
        Object value = result;
        // Any failure, such as the package not being installed, yields false after the error log
        // above.
        if (KotlinResult.isFailure(result)) {
            value = Boolean.FALSE;
        }
        return (Boolean) value;
    }
}
