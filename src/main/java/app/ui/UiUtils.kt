/*
 * Derives bottom insets from the flexible-window state, the navigation-bar insets and system
 * settings. It also binds touch feedback, gates rapid clicks and puts a PageStatusLayout into a
 * status with a retry action. getBottomInset chooses between the scaled bar height, 0 and
 * getNavigationBarHeight, which in turn consults the gesture, taskbar and side-hide-bar settings.
 * Settings are read again on every call. The one mutable field, lastClickTime, is shared by all
 * callers of isRapidClick.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.common.AppContext
import app.common.Logger
import app.common.NetworkUtil
import com.google.android.material.appbar.AppBarLayout
import com.oplus.flexiblewindow.FlexibleWindowManager
import com.oplus.tips.libui.view.PageStatusLayout
import feedback.PressStateListener

object UiUtils {

    private const val TAG = "UiUtils"

    /**
     * Acts only when the layout's params are CoordinatorLayout.LayoutParams and otherwise does
     * nothing. Reassigning layoutParams requests a new layout so the behavior change takes effect.
     */
    private fun setScrollingBehavior(pageStatusLayout: PageStatusLayout, enable: Boolean) {
        val layoutParams = pageStatusLayout.layoutParams as? CoordinatorLayout.LayoutParams
        if (layoutParams != null) {
            layoutParams.setBehavior(if (enable) AppBarLayout.ScrollingViewBehavior() else null)
            pageStatusLayout.layoutParams = layoutParams
        }
    }

    /**
     * Freeform is checked first: a freeform window gets the scaled bar height in zoom mode and 0
     * otherwise. Split screen gets 0, and every other case gets the navigation bar height.
     */
    @JvmStatic
    fun getBottomInset(activity: Activity?): Int {
        return when {
            isFreeformWindowMode(activity) -> if (isGestureZoomMode()) getScaledWindowInset() else 0
            // 分屏状态不处理
            isSplitScreenMode(activity) -> 0
            else -> getNavigationBarHeight(activity)
        }
    }

    /**
     * Scales the bar dimension by real display density over resource density, then rounds: 100 px
     * with densities 3.0 and 2.0 gives 100 × 1.5 + 0.5 = 150.5, truncated to 150.
     */
    @JvmStatic
    fun getScaledWindowInset(): Int {
        val res = AppContext.getApplication().resources
        val dimen = res.getDimensionPixelSize(R.dimen.lib_tips_bottom_bar_height)
        val displayMetrics = res.displayMetrics
        val metrics = DisplayMetrics()
        val windowManager =
            AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(metrics)
        val scale: Float
        if (metrics.density != displayMetrics.density) {
            scale = metrics.density / displayMetrics.density
        } else {
            scale = 1f
        }
        return (dimen * scale + 0.5).toInt()
    }

    /**
     * Stays 0 for a null activity, for gesture navigation with no visible taskbar and the side
     * hide bar allowed, and when the content view has no root insets.
     */
    @JvmStatic
    fun getNavigationBarHeight(activity: Activity?): Int {
        activity ?: return 0
        var height = 0
        if (isGestureNavigationMode() && !isTaskBarShowing(activity) && !isGestureSideHideBarAllowed()) {
            // do nothing
        } else {
            ViewCompat.getRootWindowInsets(activity.window.decorView.findViewById<ViewGroup>(android.R.id.content))
                ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.let {
                height = it.bottom
            }
        }
        Logger.debug(TAG, "getNavigationBarHeight:$height")
        return height
    }

    /**
     * Does nothing unless both views are given. Touches on viewSource drive the press state of
     * viewTarget, which may be a different view.
     */
    @JvmStatic
    fun bindTouchFeedback(alpha: Int, viewTarget: View?, viewSource: View?) {
        viewTarget ?: return
        viewSource ?: return
        val pressStateListener = PressStateListener(viewTarget, alpha)
        viewSource.setOnTouchListener { view, event ->
            handleTouchFeedback(pressStateListener, view, event)
        }
    }

    @JvmStatic
    fun bindTouchFeedback(view: View?) {
        bindTouchFeedback(0, view, view)
    }

    /**
     * Returns true for every event, so the view's own click handling never sees the gesture and
     * performClick must be called by hand on ACTION_UP. ACTION_CANCEL releases the press without a
     * click. Moves and a null event change nothing.
     */
    private fun handleTouchFeedback(
        pressStateListener: PressStateListener,
        view: View,
        event: MotionEvent?
    ): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                pressStateListener.onPressStateChanged(true)
            }

            MotionEvent.ACTION_UP -> {
                pressStateListener.onPressStateChanged(false)
                view.performClick()
            }

            MotionEvent.ACTION_CANCEL -> {
                pressStateListener.onPressStateChanged(false)
            }
        }
        return true
    }


    /**
     * Shared by all callers, so a tap on one view can make a tap on another count as rapid.
     */
    private var lastClickTime: Long = 0L
    @JvmStatic
    fun isRapidClick(): Boolean {
        // The time is stored even when the click counts as rapid. Calls at 1000, 1400 and 1800 ms
        // make the second and third rapid, each measured from the call before it.
        val currentTimeMillis = System.currentTimeMillis()
        val isRapidClick = currentTimeMillis - lastClickTime < 500
        lastClickTime = currentTimeMillis
        return isRapidClick
    }

    /**
     * If the query throws, the error is logged and false is returned.
     */
    @JvmStatic
    fun isFreeformWindowMode(activity: Activity?): Boolean {
        val result: Boolean = runCatching {
            FlexibleWindowManager.getInstance()
                .getFlexibleWindowState(activity) == 1
        }.onFailure { it ->
            Logger.error(TAG, "isFreeformWindowMode: ${it.message}")
        }.getOrDefault(false)
        Logger.error(TAG, "isFreeformWindowMode: $result")
        return result
    }

    /**
     * A missing setting defaults to 0, so only a stored value of 2 gives true.
     */
    @JvmStatic
    fun isGestureNavigationMode(): Boolean {
        return Settings.Secure.getInt(
            AppContext.getApplication().contentResolver,
            "navigation_mode",
            0
        ) ==
                2
    }

    @JvmStatic
    fun isGestureSideHideBarAllowed(): Boolean {
        return Settings.Secure.getInt(
            AppContext.getApplication().contentResolver,
            "gesture_side_hide_bar_prevention_enable",
            0
        ) == 0
    }

    /**
     * Defaults to 1, so the mode counts as on when the setting is absent.
     */
    @JvmStatic
    fun isGestureZoomMode(): Boolean {
        val result =
            Settings.System.getInt(
                AppContext.getApplication().contentResolver,
                "setting_zoom_simple_mode", 1
            ) == 1
        Logger.debug(TAG, "isGestureZoomMode: $result")
        return result
    }

    @JvmStatic
    fun isNightMode(): Boolean {
        // Reads the configuration from Resources.getSystem(), not from any activity or the
        // application context.
        val result =
            (Resources.getSystem().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        Logger.debug(TAG, " isNightMode1 $result")
        return result
    }

    /**
     * A null activity gives false, but a failing query gives true, unlike the other state checks.
     */
    @JvmStatic
    fun isNormalWindow(activity: Activity?): Boolean {
        activity ?: return false
        val result: Boolean = runCatching {
            FlexibleWindowManager.getInstance()
                .getFlexibleWindowState(activity) == -1
        }.onFailure { it ->
            Logger.error(TAG, "isNormalWindow: ${it.message}")
        }.getOrDefault(true)
        Logger.error(TAG, "isNormalWindow: $result")
        return result
    }

    @JvmStatic
    fun isSplitScreenMode(activity: Activity?): Boolean {
        activity ?: return false
        val result: Boolean = runCatching {
            FlexibleWindowManager.getInstance()
                .getFlexibleWindowState(activity) == 2
        }.onFailure { it ->
            Logger.error(TAG, "isSplitScreenMode: ${it.message}")
        }.getOrDefault(false)
        Logger.error(TAG, "isSplitScreenMode: $result")
        return result
    }


    @JvmStatic
    fun isTaskbarEnabled(context: Context?): Boolean {
        context ?: return false
        return Settings.System.getInt(context.contentResolver, "enable_launcher_taskbar", 0) == 1
    }

    /**
     * Requires the taskbar setting to be on and a bottom navigation-bar inset above 20 dp. A
     * missing inset counts as 0.
     */
    @JvmStatic
    fun isTaskBarShowing(activity: Activity?): Boolean {
        activity ?: return false
        val navigationBarSize = ViewCompat.getRootWindowInsets(activity.findViewById(android.R.id.content))
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        val condition = isTaskbarEnabled(activity) && ScreenUtils.convertPxToDp(activity, navigationBarSize) > 20
        Logger.debug(TAG, "isTaskBarShowing = $condition")
        return condition
    }

    @JvmStatic
    fun setStatusBarFontColor(activity: Activity, dark: Boolean) {
        Logger.debug(TAG, "setStatusBarFontColor")
        // Passing dark as true asks for a light status bar appearance, which draws dark icons.
        // Nothing happens if no controller is returned.
        ViewCompat.getWindowInsetsController(activity.window.decorView)?.setAppearanceLightStatusBars(dark)
    }

    /**
     * Uses the taskbar setting alone here, not isTaskBarShowing.
     */
    @JvmStatic
    fun isGestureBarSpacingNeeded(activity: Activity?): Boolean =
        (isGestureNavigationMode() && !isTaskbarEnabled(activity))
                || (isFreeformWindowMode(activity) && isGestureZoomMode())

    /**
     *  @param pageStatusLayout: 异常页面载体
     *  @param showErrorOnLoadFailure: 加载失败时是否展示异常页面
     *  @param smoothScroll: 是否平滑滚动
     *  @param backgroundDrawable: 异常态的背景
     *  @param loadData: 加载数据
     */
    @JvmStatic
    fun loadDataWithStatus(
        pageStatusLayout: PageStatusLayout?,
        showErrorOnLoadFailure: Boolean,
        smoothScroll: Boolean,
        backgroundDrawable: Drawable?,
        loadData: () -> Unit
    ): Unit {
        // With no layout the call only logs, and loadData is not run.
        if (pageStatusLayout == null) {
            Logger.error(TAG, "pageStatusLayout is null!")
            return
        }

        if (backgroundDrawable != null) {
            pageStatusLayout.setAbnormalViewBackground(backgroundDrawable)
        }
        if (smoothScroll) {
            setScrollingBehavior(pageStatusLayout, true)
        }

        // loadData is never called directly here; it runs only from the retry callbacks passed
        // with status 1 or 2. An unavailable network always gives status 1, whatever
        // showErrorOnLoadFailure is, and status 4 gets no retry.
        if (!NetworkUtil.isNetworkAvailable()) {
            pageStatusLayout.updateStatusWithRetry(1) {
                retryLoadData(smoothScroll, pageStatusLayout, loadData)
            }

        } else if (showErrorOnLoadFailure) {
            pageStatusLayout.updateStatusWithRetry(2) {
                retryLoadDataAfterPrompt(smoothScroll, pageStatusLayout, loadData)
            }
        } else {
            pageStatusLayout.updateStatus(4)
        }
    }

    private fun retryLoadData(
        smoothScroll: Boolean,
        pageStatusLayout: PageStatusLayout,
        loadData: () -> Unit
    ) {
        // Drops the scrolling behavior that loadDataWithStatus may have added. Only then does it
        // set status 0 and call loadData.
        if (smoothScroll) {
            setScrollingBehavior(pageStatusLayout, false)
        }
        pageStatusLayout.updateStatus(0)
        loadData.invoke()
    }

    private fun retryLoadDataAfterPrompt(
        smoothScroll: Boolean,
        pageStatusLayout: PageStatusLayout,
        loadData: () -> Unit
    ) {
        if (smoothScroll) {
            setScrollingBehavior(pageStatusLayout, false)
        }
        pageStatusLayout.updateStatus(0)
        loadData.invoke()
    }
}
