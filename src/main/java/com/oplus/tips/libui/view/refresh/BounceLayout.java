/*
 * Wraps a scrollable child so that pulling past its edge stretches the content with damping. It
 * tracks the stretch in bounceOffset, drives a BounceView indicator and calls
 * BounceCallback.onLoadMore once per cycle. Custom touch handling runs only after setScrollTarget
 * and setEventForwardingHelper have been called; until then events pass straight through. During a
 * drag moveContent scrolls the layout directly, and on release a Scroller followed by
 * computeScroll settles the content at rest or at the threshold. finishRefreshing ends the cycle.
 */
package com.oplus.tips.libui.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import animation.ScrollInterpolator;

import bounce.BounceCallback;
import bounce.BounceEventFilter;
import bounce.ScrollChecker;
import bounce.BounceView;

import kotlin.ranges.RangesKt;

public final class BounceLayout extends FrameLayout {

    private int touchSlop;

    private float downX;
    private float downY;
    private float currentY;
    private float lastTouchY;
    private float lastDownY;
    private int activePointerIndex;
    private boolean pointerChanged;
    private boolean intercepted;
    private boolean dispatchAble = true;

    private float dampingCoefficient = 2.5f;
    /**
     * Current stretch in pixels, positive for a downward pull and negative for an upward one;
     * while bouncing is allowed it equals minus scrollY.
     */
    private float bounceOffset;
    private int dragDistanceThreshold;
    private int maxDragDistance;
    /**
     * Height from onSizeChanged, used as the denominator of the damping percent.
     */
    private float viewHeight;

    private boolean isFooter;
    /**
     * Set on ACTION_DOWN from whether the indicator is already refreshing; dragging back toward
     * rest then skips the damping coefficient.
     */
    private boolean atEdge;
    /**
     * True while a finger drag is moving content, or after onLoadMore fired from computeScroll;
     * while it is true, computeScroll ignores the Scroller.
     */
    private boolean bouncing;
    /**
     * Guards onLoadMore so it fires at most once until finishRefreshing resets it.
     */
    private boolean callbackFired;
    /**
     * When true, the offset is still tracked and reported to the indicator, but the layout itself
     * is not scrolled.
     */
    private boolean disallowBounce;

    private BounceView bounceView;

    private ScrollChecker scrollChecker;
    private View targetView;
    private BounceCallback bounceCallBack;
    private BounceEventFilter eventForwardingHelper;

    private Scroller scroller;

    public BounceLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.scroller = new Scroller(context, new ScrollInterpolator());
        this.touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public BounceLayout(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public void computeScroll() {
        if (this.bouncing) {
            return;
        }
        if (this.scroller != null && this.scroller.computeScrollOffset()) {
            // Scroller positions are scrollY values, so the offset is their negation, matching the
            // sign moveContent uses.
            this.bounceOffset = -this.scroller.getCurrY();
            scrollTo(0, this.scroller.getCurrY());
            invalidate();
            if (this.bounceView != null) {
                this.bounceView.handleDrag(this.bounceOffset);
                // callbackFired keeps onLoadMore to once per cycle until finishRefreshing().
                // Setting bouncing makes later computeScroll() calls return early, so the settle
                // stops updating here.
                if (this.bounceView.isAtThreshold() && !this.callbackFired) {
                    if (this.bounceCallBack != null) {
                        this.bounceCallBack.onLoadMore();
                    }
                    this.bouncing = true;
                    this.callbackFired = true;
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NotNull MotionEvent ev) {
        int action = ev.getAction();
        // Once content is stretched, intercepting the release makes the children receive a cancel
        // instead of the lifted finger.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (bounceOffset != 0.0f) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    
    // ---------------- 事件处理辅助函数 ----------------
    public final boolean canPull(float touchY) {
        // A true result hands the move to the children unchanged; false makes handleActionMove
        // stretch the content. Example for a footer: the list is at its bottom and the finger
        // moves up from 500 to 480, so pullDown is false, isAtBottom is true and the result is
        // false. Any nonzero scrollY also returns false, so the user can push a stretch back.
        boolean pullDown = lastTouchY < touchY; // 向下滑动/拖动
        if (getScrollY() != 0) {
            return false;   // 当前内容已在滚动
        }
        View view = targetView;
        if (view != null) {
            if (pullDown && (scrollChecker != null && scrollChecker.isAtTop(view))) {
                return isFooter;
            }
            if (!pullDown && (scrollChecker != null && scrollChecker.isAtBottom(view))) {
                return !isFooter;
            }
        }

        if (lastTouchY == touchY) {
            return false;
        }
        // With bounce disallowed, a stretch that has already started keeps every later move in
        // moveContent.
        return !disallowBounce || bounceOffset == 0.0f;
    }

    public final void handleActionDown(MotionEvent ev) {
        Log.d("TestScroll", "ENTER ACTION_DOWN");
        intercepted = false;
        activePointerIndex = 0;
        downY = ev.getY();
        downX = ev.getX();
        lastDownY = ev.getY();
        lastTouchY = downY;
        if (bounceView != null) {
            // Records whether a refresh is running at the start of this gesture; moveContent uses
            // it to ease the pull back.
            atEdge = bounceView.isRefreshing();
        }
    }

    public final boolean handleActionMove(MotionEvent ev) {
        Log.d("TestScroll", "ENTER ACTION_MOVE");
        boolean handled = false;
        currentY = ev.getY(activePointerIndex);
        // After a pointer change the baseline jumps to the new pointer, so its first delta is not
        // measured from another finger.
        if (pointerChanged) {
            lastTouchY = currentY;
        }
        // 已达到最大拖动距离时，拦截继续拉伸的滑动
        if (Math.abs(getScrollY()) >= maxDragDistance) {
            if (isFooter && lastTouchY >= ev.getY(activePointerIndex)) {
                if (pointerChanged) pointerChanged = false;
                return true;
            }
            if (!isFooter && lastTouchY <= ev.getY(activePointerIndex)) {
                if (pointerChanged) pointerChanged = false;
                return true;
            }
        }

        // 事件转发
        if (eventForwardingHelper != null && eventForwardingHelper.shouldForward(downX, downY, ev.getX(), ev.getY()) && !intercepted
                || bouncing) {
            if (canPull(ev.getY(activePointerIndex))) {
                lastTouchY = currentY;
                handled = super.dispatchTouchEvent(ev);
            } else {
                // 拉拽
                moveContent();
                lastTouchY = currentY;
                handled = super.dispatchTouchEvent(ev);
            }
        } else {
            // 事件继续向下分发
            intercepted = dispatchAble;
            lastTouchY = currentY;
            handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    public final void handlePointerDown(MotionEvent ev) {
        activePointerIndex = ev.getActionIndex();
        lastTouchY = ev.getY(activePointerIndex);
        pointerChanged = true;
    }

    public final void handlePointerUp(MotionEvent ev) {
        pointerChanged = true;
        // Example: with index 1 active among three pointers, lifting index 0 gives 3 - 2 = 1. With
        // two pointers, or when the active one lifts, tracking returns to index 0 and the first
        // down's Y.
        if (ev.getPointerCount() == 2) {
            activePointerIndex = 0;
            lastTouchY = lastDownY;
        } else if (activePointerIndex == ev.getActionIndex()) {
            activePointerIndex = 0;
            lastTouchY = lastDownY;
        } else {
            activePointerIndex = ev.getPointerCount() - 2;
        }
    }

    public final void handleActionUp() {
        Log.d("TestScroll", "ENTER ACTION_UP");
        bouncing = false;
        intercepted = false;
        if (bounceView != null && bounceView.isOverThreshold()) {
            if (disallowBounce) {
                if (!callbackFired) {
                    if (bounceCallBack != null) bounceCallBack.onLoadMore();
                    callbackFired = true;
                }
            } else {
                bounceView.startRefreshing();
                if (isFooter && scroller != null) {
                    // Ends the settle at the threshold instead of at rest. Example footer: scrollY
                    // 300 and threshold 120 give dy -180, ending at 120; a header from -300 ends
                    // at -120.
                    scroller.startScroll(0, getScrollY(), 0,
                            -(getScrollY() - dragDistanceThreshold), 417);
                } else if (!isFooter && scroller != null) {
                    scroller.startScroll(0, getScrollY(), 0,
                            -(getScrollY() + dragDistanceThreshold), 417);
                }
                invalidate();
            }
        } else {
            if (scroller != null) {
                // Below the threshold the content returns to scrollY 0 over 417 ms.
                scroller.startScroll(0, getScrollY(), 0,
                        -getScrollY(), 417);
            }
            invalidate();
        }
    }

    public final void moveContent() {
        bouncing = true;
        float offset = currentY - lastTouchY;
        // Example: viewHeight 1000, offset -200 and coefficient 2.5 give percent 0.2 and divisor
        // 2.5 × 1.25 = 3.125, so a 50 px finger move adds 16 px. The further the stretch, the less
        // each move counts.
        float percent = Math.abs(bounceOffset / viewHeight);
        // 避免 percent 达到 1 时 1/(1-percent) 变为无穷大或负数
        if (percent >= 1.0f) {
            percent = 0.99f;
        }
        float dyDelta;
        if (isFooter) {
            // UP 状态下，向上反弹
            if (atEdge && offset > 0f) {
                dyDelta = offset / (1f / (1 - percent));
            } else {
                // 实现随着下拉次数增加而越拉越难拉的效果
                dyDelta = offset / (dampingCoefficient * (1f / (1 - percent)));
            }
        } else {
            // HEADER 状态下，向下反弹
            if (atEdge && offset < 0f) {
                dyDelta = offset / (1f / (1 - percent));
            } else {
                dyDelta = offset / (dampingCoefficient * (1f / (1 - percent)));
            }
        }
        float desired = bounceOffset + dyDelta;
        // 防止反向移动
        if (bounceOffset * desired < 0f) {
            bounceOffset = 0f;
        } else {
            // coerceAtMost bounds from above only; the scrollY check in handleActionMove limits
            // stretch in both directions.
            bounceOffset = RangesKt.coerceAtMost(desired, maxDragDistance);
        }

        if (!disallowBounce) {
            scrollTo(0, (int) (-bounceOffset));
        }
        pointerChanged = false;

        if (bounceView != null) {
            bounceView.handleDrag(bounceOffset);
        }
    }

    public final void setScrollTarget(ScrollChecker checker, View scrollTarget) {
        this.scrollChecker = checker;
        this.targetView = scrollTarget;
    }

    public final void setFooterView(BounceView footer, ViewGroup container) {
        this.bounceView = footer;
        // Puts the layout in footer mode. Call setDisallowBounce first, since translation is
        // disabled here only if it is already set.
        setIsFooter(true);
        if (footer != null) {
            footer.setParent(container);
            if (disallowBounce) {
                footer.setCanTranslation(false);
            }
        }
    }

    public final void finishRefreshing() {
        if (bounceView != null) bounceView.onRefreshCompleted();
        callbackFired = false;
        bouncing = false;
        if (disallowBounce) {
            bounceOffset = 0f;
            if (bounceView != null) {
                bounceView.handleDrag(0f);
            }
        } else {
            if (bounceView != null) {
                // Posting defers the return to rest to the indicator's message queue;
                // computeScroll then brings bounceOffset back to 0 over 500 ms.
                bounceView.post(() -> {
                    if (scroller != null) {
                        scroller.startScroll(0, getScrollY(), 0,
                                -getScrollY(), 500);
                    }
                    invalidate();
                });
            }
        }
    }

    public final void setDragDistanceThreshold(int threshold) {
        this.dragDistanceThreshold = threshold;
        // An indicator set later does not receive this value, so call this after setFooterView.
        if (bounceView != null) {
            bounceView.setDragDistanceThreshold(threshold);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Making the layout and its children clickable means ACTION_DOWN is consumed, so later
        // MOVE and UP events keep arriving in dispatchTouchEvent.
        setClickable(true);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != null && !child.isClickable()) {
                child.setClickable(true);
            }
        }

        viewHeight = h;
    }


    // ---- 允许外部设置的属性方法 ----

    public final void setMaxDragDistance(int max) {
        this.maxDragDistance = max;
    }

    public final void setDampingCoefficient(float coefficient) {
        this.dampingCoefficient = coefficient;
    }

    public final void setEventForwardingHelper(@Nullable BounceEventFilter helper) {
        this.eventForwardingHelper = helper;
    }

    @Nullable
    public final BounceEventFilter getEventForwardingHelper() {
        return this.eventForwardingHelper;
    }

    @Nullable
    public final BounceCallback getBounceCallBack() {
        return this.bounceCallBack;
    }

    public final void setBounceCallBack(@Nullable BounceCallback callback) {
        this.bounceCallBack = callback;
    }

    public final void setDisallowBounce(boolean disallow) {
        this.disallowBounce = disallow;
    }

    public final void setDispatchAble(boolean able) {
        this.dispatchAble = able;
    }

    public final void setIsFooter(boolean isFooter) {
        this.isFooter = isFooter;
    }


    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
        // Without a filter, checker and target, the layout behaves as a plain FrameLayout.
        if (eventForwardingHelper == null || scrollChecker == null || targetView == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> handleActionDown(ev);
            // Moves return the handler's result directly, because handleActionMove has already
            // dispatched to the children or chosen to consume the event.
            case MotionEvent.ACTION_MOVE -> { return handleActionMove(ev); }
            case MotionEvent.ACTION_POINTER_DOWN -> handlePointerDown(ev);
            case MotionEvent.ACTION_POINTER_UP -> handlePointerUp(ev);
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleActionUp();
            default -> { }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 获取拉拽阈值
    public final int getDragDistanceThreshold() {
        return this.dragDistanceThreshold;
    }

    public final int getMaxDragDistance() {
        return this.maxDragDistance;
    }
}
