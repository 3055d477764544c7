/*
 * Answers questions about the current window and device for layout code, and changes the window's
 * full-screen and font-scale state. The size classes read screenWidthDp from the current
 * configuration, so the answer changes with rotation and window resizing. Tablet detection comes
 * from FeatureUtils and ignores the window. The boolean checks return false for a null context;
 * the other helpers need a non-null one.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.WindowManager;

import app.common.FeatureUtils;

/**
 * Screen size classes by window width (small below 600dp, medium below 840dp, large from 840dp),
 * device form and full-screen switching.
 */
public final class ScreenUtils {
    private static final int MEDIUM_WIDTH_DP = 600;
    private static final int LARGE_WIDTH_DP = 840;

    private ScreenUtils() {
    }

    private static int widthDp(Context context) {
        return context.getResources().getConfiguration().screenWidthDp;
    }

    public static boolean isSmallScreen(Context context) {
        return context != null && widthDp(context) < MEDIUM_WIDTH_DP;
    }

    /**
     * Boundaries: 599dp is small, 600dp and 839dp are medium, and 840dp is large. A 411dp phone is
     * small and a 900dp window is large.
     */
    public static boolean isMediumScreen(Context context) {
        return context != null && widthDp(context) >= MEDIUM_WIDTH_DP && widthDp(context) < LARGE_WIDTH_DP;
    }

    public static boolean isLargeScreen(Context context) {
        return context != null && widthDp(context) >= LARGE_WIDTH_DP;
    }

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The context only guards against null; the answer is the same for any window.
     */
    public static boolean isTablet(Context context) {
        return context != null && FeatureUtils.isTablet();
    }

    public static boolean isTabletLandscape(Context context) {
        return isTablet(context) && isLandscape(context);
    }

    public static boolean isTabletPortrait(Context context) {
        return isTablet(context) && !isLandscape(context);
    }

    /**
     * A large inner screen on a device that is not a tablet: an unfolded foldable.
     */
    public static boolean isFoldable(Context context) {
        // smallestScreenWidthDp does not change with rotation, so an unfolded screen counts in
        // both orientations.
        return context != null && !FeatureUtils.isTablet()
                && context.getResources().getConfiguration().smallestScreenWidthDp >= MEDIUM_WIDTH_DP;
    }

    public static int convertPxToDp(Context context, int px) {
        // The division is done in floats and then rounded: 50px at density 3 is 16.67, giving
        // 17dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height dimension.
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    /**
     * Keeps the layout independent of the system font size: the font scale is held at 1.
     */
    public static void adjustResources(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        // The configuration object is changed in place and pushed back only when the scale
        // differs, so repeated calls change nothing.
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static void enterFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void exitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
