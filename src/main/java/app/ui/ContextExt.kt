/*
 * Wraps resource lookup and activity launches in runCatching so failures are logged instead of
 * thrown. It also pads an AppBarLayout below the status bar and sets a view's top margin from an
 * AppBarLayout's height once layout has run.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.common.Logger
import com.google.android.material.appbar.AppBarLayout

/**
 * Returns an empty string when the lookup throws, so a failure looks the same as a real empty
 * resource.
 */
fun Context.getResString(resId: Int): String =
    runCatching { getString(resId) }.onFailure { Logger.error("ContextExt", "getResString :$it") }
        .getOrDefault("")

fun AppBarLayout.applyTopPadding() {
    val topInset = ScreenUtils.getStatusBarHeight(context)
    // Replaces the top padding instead of adding to it, so calling this twice does not stack the
    // inset.
    this.setPadding(paddingStart, topInset, paddingEnd, paddingBottom)
}

fun Context.startActivitySafe(intent: Intent?) {
    runCatching { startActivity(intent) }
        .onFailure { Logger.error("ContextExt", "startActivitySafe, errMsg:$it") }
}

fun Context.startActivitySafeWithOptions(intent: Intent?, options: Bundle?) {
    runCatching { startActivity(intent, options) }
        .onFailure { Logger.error("ContextExt", "startActivitySafe, errMsg:$it") }
}

fun Context.startActivitySafeOr(intent: Intent?, block: () -> Unit) {
    // The fallback block runs only on failure, and before the error is logged.
    runCatching { startActivity(intent) }.onFailure {
        block.invoke()
        Logger.error("ContextExt", "startActivitySafe, errMsg:$it")
    }
}

fun View.bindTopMarginToAppBar(appbarLayout: AppBarLayout) {
    Logger.debug("ContextExt", "updateTopMarginAndBottomPadding")
    // Measured height is known only after layout, so the margin is set in a listener that removes
    // itself on its first call. The view's layout params must be MarginLayoutParams or the cast
    // throws.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            this@bindTopMarginToAppBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = appbarLayout.measuredHeight
            layoutParams = params
        }
    })
    isNestedScrollingEnabled = true
}
