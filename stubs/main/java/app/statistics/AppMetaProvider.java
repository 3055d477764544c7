/*
 * Reads this app's package, version and label; unknown package gives empty version.
 */
package app.statistics;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the tracking SDK's app metadata reader: reads the package manager.
 */
public final class AppMetaProvider {
    private AppMetaProvider() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
