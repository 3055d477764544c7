/*
 * Coordinator behavior for an AppBarLayout that fades and widens its toolbar as the scrolling
 * content moves under the bar. On the first vertical nested scroll, it measures the bar's bottom
 * edge in the window, finds the toolbar and works out where the fade and width ramps begin. Later
 * scrolls are reported through the target's scroll-change listener or a list's onScroll, and each
 * one calls updateToolbar, which recomputes alpha and width from the first visible child's window
 * position. Nested scroll is never claimed, because onStartNestedScroll always returns false.
 */
package com.oplus.tips.libui.utils.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import appbar.AppBarDimens

import com.google.android.material.appbar.AppBarLayout

import toolbar.ToolbarDimens
import toolbar.ToolbarIds

class SecondToolbarBehavior : CoordinatorLayout.Behavior<AppBarLayout>, AbsListView.OnScrollListener {
    private var layoutParams: ViewGroup.LayoutParams? = null
    private var toolbarView: View? = null
    private var scrollTarget: View? = null
    private var firstVisibleChild: View? = null
    private var baseWidth = 0
    private var appBarHeight = 0
    private var alphaStart = 0
    private var alphaRange = 0
    private var widthStart = 0
    private var widthRange = 0
    private var extraWidth = 0

    constructor() : super()
    /**
     * Only this constructor loads the dimension resources; the no-argument one leaves the base
     * width and both ranges at zero.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadDimensions(context)
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout,
                                     child: AppBarLayout,
                                     directTargetChild: View,
                                     target: View,
                                     axes: Int,
                                     type: Int): Boolean {
        if (axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0) {
            // Setup runs only while appBarHeight is still unset. Calling setAppBarHeight with a
            // positive value beforehand skips it, which leaves the toolbar, layout params and
            // scroll target unset.
            if (appBarHeight <= 0) {
                val location = IntArray(2)
                child.getLocationInWindow(location)
                appBarHeight = location[1] + child.measuredHeight
                scrollTarget = target
                toolbarView = child.findViewById(ToolbarIds.toolbarId)
                if (toolbarView != null) {
                    // extraWidth is the screen width beyond the base title width, which is the
                    // width the toolbar keeps when the fraction is zero.
                    extraWidth = toolbarView!!.resources.displayMetrics.widthPixels - baseWidth
                    layoutParams = toolbarView!!.layoutParams
                }
                alphaStart = appBarHeight - alphaRange
                widthStart = appBarHeight - widthRange
            }
            // The listener is set again on every vertical nested scroll start, replacing any
            // listener set earlier on that target.
            target.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                updateToolbar()
            }
        }
        return false
    }

    private fun loadDimensions(context: Context) {
        val resources = context.resources
        baseWidth = resources.getDimensionPixelOffset(ToolbarDimens.mainToolBarTitleWidthBase)
        alphaRange = resources.getDimensionPixelOffset(AppBarDimens.second_appBar_toolbar_alpha_range)
        widthRange = resources.getDimensionPixelOffset(AppBarDimens.second_appBar_toolbar_width_range)
    }

    // Fades and widens the toolbar title as the first visible child moves under the app bar.
    private fun updateToolbar() {
        var fraction: Float
        firstVisibleChild = null
        if (scrollTarget is ViewGroup && (scrollTarget as ViewGroup).childCount > 0) {
            for (i in 0 until (scrollTarget as ViewGroup).childCount) {
                if ((scrollTarget as ViewGroup).getChildAt(i).visibility == View.VISIBLE) {
                    firstVisibleChild = (scrollTarget as ViewGroup).getChildAt(i)
                    break
                }
            }
        }
        var difference = 0
        var top: Int
        val location = IntArray(2)
        if (firstVisibleChild != null) {
            // A first visible child past adapter position 0 lowers top by appBarHeight, so it
            // reads as scrolled further up than its raw position.
            if (scrollTarget is RecyclerView && (scrollTarget as RecyclerView).getChildAdapterPosition(firstVisibleChild!!) > 0) {
                difference = appBarHeight
            } else {
                difference = 0
            }
            firstVisibleChild!!.getLocationInWindow(location)
        }
        top = location[1] - difference
        // For example, appBarHeight 200 and alphaRange 50 give alphaStart 150. A top of 170 yields
        // offset 30 and alpha 0.6, a top of 150 or less gives alpha 1, and a top of 200 or more
        // gives alpha 0.
        val alphaOffset = if (top <= alphaStart) {
            alphaRange
        } else if (top >= appBarHeight) {
            0
        } else {
            appBarHeight - top
        }
        fraction = Math.abs(alphaOffset.toFloat()) / alphaRange
        toolbarView?.alpha = fraction

        val widthOffset = if (top <= widthStart) {
            widthRange
        } else if (top >= appBarHeight) {
            0
        } else {
            appBarHeight - top
        }
        fraction = Math.abs(widthOffset.toFloat()) / widthRange
        if (layoutParams != null) {
            // Width grows from extraWidth at fraction 0 to baseWidth plus extraWidth at fraction
            // 1; for example, base 300, extra 780 and fraction 0.5 give 930.
            layoutParams!!.width = (baseWidth * fraction + extraWidth).toInt()
        }
        // At fraction 0 the width equals extraWidth, so the toolbar is also hidden, overriding the
        // alpha set above.
        if (layoutParams != null && layoutParams!!.width <= extraWidth) {
            toolbarView?.alpha = 0f
        }
        toolbarView?.layoutParams = layoutParams
    }

    fun setExtraWidth(width: Int) {
        extraWidth = width
    }

    fun setAppBarHeight(height: Int) {
        appBarHeight = height
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        updateToolbar()
    }
}
