/*
 * Keeps the state of a locally cached H5 web bundle in preferences. This covers the download and
 * load URLs, both falling back to a bundled asset page, and a version string whose second
 * underscore-separated part is read as a number. deleteRedundancy prunes a directory except for
 * named paths, and getLocalDistVersion reads a packaged integer resource. Failures are caught and
 * logged, and getters return a fallback instead of throwing.
 */
package app.tips.utils;

import android.content.Context;
import android.content.res.Resources;

import app.common.Logger;
import app.common.PreferencesUtil;

import java.io.File;
import java.util.List;

import kotlin.ResultKt;

import res.ResourceIds;

import result.KotlinResult;

public final class H5Utils {
    public static final H5Utils INSTANCE = new H5Utils();
    private H5Utils() {
    }

    /**
     * 删除冗余的静态资源文件
     * @param deletePath 待删除的路径
     * @param excludePaths 排除文件路径
     */
    public static final void deleteRedundancy(String deletePath, String... excludePaths) {
        Object outcome;
        try {
            // listFiles is null when the path is missing or is not a directory, and then nothing
            // is deleted. Only the direct children are checked against excludePaths.
            File[] files = new File(deletePath).listFiles();
            kotlin.Unit result;
            if (files != null) {
                for (File it : files) {
                    // Exclusion compares File.getPath() exactly, so an entry must be spelled as
                    // deletePath joined with the child name. A child spelled differently is
                    // deleted recursively.
                    if (!kotlin.collections.ArraysKt.contains(excludePaths, it.getPath())) {
                        Logger.debug("H5Utils", "deleteRedundancy, delete path:" + it.getPath());
                        kotlin.io.FilesKt.deleteRecursively(it);
                    }
                }

                result = kotlin.Unit.INSTANCE;
            } else {
                result = null;
            }

            outcome = KotlinResult.of(result);
        } catch (Throwable e) {
            outcome = KotlinResult.of(ResultKt.createFailure(e));
        }

        Throwable throwable = KotlinResult.exceptionOrNull(outcome);
        if (throwable != null) {
            Logger.error("H5Utils", "deleteRedundancy, e:" + throwable.getMessage());
        }
    }

    public static final String getDownloadUrl() {
        String cacheResUrl = PreferencesUtil.getStringOrDefault("download_url", "file:///android_asset/dist_tips/index.html");
        // Both a null and an empty stored value fall back to the bundled asset page.
        return cacheResUrl == null || cacheResUrl.length() == 0 ? "file:///android_asset/dist_tips/index.html" : cacheResUrl;
    }

    public static final int getCurrentCachedH5NumericVersion(String version) {
        Object num;
        try {
            int value;
            if (version != null) {
                // E.g. "tips_12_x" splits to [tips, 12, x] and yields 12. A string with no
                // underscore has no second part and yields 0.
                List parts = kotlin.text.StringsKt.split(version, new String[]{"_"}, false, 0);
                String part = (String) kotlin.collections.CollectionsKt.getOrNull(parts, 1);
                // A non-numeric part such as in "tips_beta" throws NumberFormatException, which
                // the catch turns into a failure result.
                value = Integer.parseInt(part == null ? "0" : part);
            } else {
                value = 0;
            }

            Logger.debug("H5Utils", "getCurrentCachedH5NumericVersion, num: " + value);
            num = KotlinResult.of(value);
        } catch (Throwable throwable) {
            num = KotlinResult.of(ResultKt.createFailure(throwable));
        }

        Throwable e = KotlinResult.exceptionOrNull(num);
        if (e != null) {
            Logger.error("H5Utils", "getCurrentCachedH5NumericVersion, e: " + e);
            // Any failure is logged and reported as version 0.
            num = 0;
        }

        return ((Number) num).intValue();
    }

    public static final String getH5Version() {
        String version = PreferencesUtil.getStringOrDefault("h5_version", "com.example.tips");
        Logger.debug("H5Utils", "getH5Version, version：" + version);
        return version;
    }

    public static final String getLoadUrl() {
        String loadUrl = PreferencesUtil.getStringOrDefault("load_url", "file:///android_asset/dist_tips/index.html");
        return loadUrl == null || loadUrl.length() == 0 ? "file:///android_asset/dist_tips/index.html" : loadUrl;
    }

    public static final Integer getLocalDistVersion(Context context) {
        // Used only as the fallback when reading the resource throws.
        Integer version = 1;
        try {
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    return resources.getInteger(ResourceIds.DIST_VERSION);
                }
            }

            // A null context or null Resources gives null, not the fallback 1.
            return null;
        } catch (Throwable throwable) {
            Object result = KotlinResult.of(ResultKt.createFailure(throwable));
            Throwable e = KotlinResult.exceptionOrNull(result);
            if (e != null) {
                Logger.debug("H5Utils", "getLocalDistVersion, error message：" + e.getMessage());
            }

            // A throw, such as Resources.NotFoundException for a missing id, gives 1.
            return ((Number) (KotlinResult.isFailure(result) ? version : result)).intValue();
        }
    }

    public static final void setDownloadUrl(String url) {
        // Null or empty URLs are ignored, so the previously stored value is kept.
        if (!(url == null || url.length() == 0)) {
            PreferencesUtil.putString("download_url", url);
        }
    }

    public static final void setH5Version(String h5Version) {
        Logger.debug("H5Utils", "setH5Version, h5Version: " + h5Version);
        PreferencesUtil.putString("h5_version", h5Version);
    }

    public static final void setLoadUrl(Context context, String loadUrl) {
        // Null is stored as the empty string, which getLoadUrl later maps back to the bundled
        // asset page.
        if (loadUrl == null) {
            loadUrl = "";
        }

        PreferencesUtil.putString("load_url", loadUrl);
    }
}
