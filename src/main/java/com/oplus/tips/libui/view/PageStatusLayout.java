/*
 * Frame layout that switches a page between no overlay, a loading view, and an abnormal view with
 * an animation, title, description and action button. The constructor inflates both child views
 * without a parent. Their sub-views are only bound, and the children only attached, once
 * onFinishInflate runs. Callers drive the layout through updateStatus, which stores the new code.
 * setStatus then maps that code to visibility and text, and passes an optional click callback to
 * the action button.
 */
package com.oplus.tips.libui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.common.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import res.ErrorStrings;
import res.PageStatusLayouts;
import res.StatusAnimations;
import res.StatusViewIds;

import style.TextViewStyler;

public final class PageStatusLayout extends FrameLayout {
    /**
     * Sub-views of the abnormal view. They stay null until bindViews runs, which is why every use
     * checks for null.
     */
    public LottieAnimationView animationView;
    public final View loadingView;
    public final View abnormalView;
    public TextView actionView;
    public TextView descriptionView;
    /**
     * Current status code. It starts at 0, the hide-all state.
     */
    public int status;
    public TextView titleView;

    public PageStatusLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PageStatusLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public PageStatusLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        // Inflated with no parent, so they are not children yet; onFinishInflate adds them.
        this.loadingView = View.inflate(getContext(), PageStatusLayouts.LOADING, null);
        this.abnormalView = View.inflate(getContext(), PageStatusLayouts.ABNORMAL, null);
    }

    // Status 0 hides both views, 3 shows the loading view, 1, 2 and 4 show the abnormal view.
    private final void setStatus(final Function0<Unit> onActionClick) {
        Logger.debug("PageStatusLayout", "currentStatus = " + this.status);
        // Codes outside 0 to 4 change nothing on screen, but updateStatus still stores them.
        switch (this.status) {
            case 0:
                this.abnormalView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.GONE);
                break;
            case 1:
                showStatusView(StatusAnimations.ANIMATION_STATUS_1, getResources().getString(ErrorStrings.STATUS_1_TITLE), getResources().getString(ErrorStrings.STATUS_1_DESCRIPTION), getResources().getString(ErrorStrings.STATUS_1_ACTION), onActionClick);
                break;
            case 2:
                showStatusView(StatusAnimations.ANIMATION_STATUS_2, getResources().getString(ErrorStrings.STATUS_2_TITLE), null, getResources().getString(ErrorStrings.STATUS_2_ACTION), onActionClick);
                // showStatusView only ever shows the description. With a null description, the
                // view would keep the text and visibility left by an earlier status such as 1, so
                // it is hidden here.
                if (this.descriptionView != null) {
                    this.descriptionView.setVisibility(View.GONE);
                }
                break;
            case 3:
                this.abnormalView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.VISIBLE);
                break;
            case 4:
                // A null action and callback leave the button untouched, so it is hidden
                // explicitly below, as is the description.
                showStatusView(StatusAnimations.ANIMATION_STATUS_4, getResources().getString(ErrorStrings.STATUS_4_TEXT), null, null, null);
                if (this.descriptionView != null) {
                    this.descriptionView.setVisibility(View.GONE);
                }
                if (this.actionView != null) {
                    this.actionView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    public final void bindViews() {
        this.animationView = this.abnormalView.findViewById(StatusViewIds.ANIMATION);
        this.titleView = this.abnormalView.findViewById(StatusViewIds.TITLE);
        this.descriptionView = this.abnormalView.findViewById(StatusViewIds.DESCRIPTION);
        this.actionView = this.abnormalView.findViewById(StatusViewIds.ACTION);
    }

    // Click handler of the action view.
    public static final void invokeActionClick(Function0<Unit> onActionClick, View view) {
        // A null callback is tolerated. For example, updateStatus(1) without a callback still
        // shows the button, and its click does nothing.
        if (onActionClick != null) {
            onActionClick.invoke();
        }
    }

    public final void showStatusView(int animationRes, String title, String description, String action, final Function0<Unit> onActionClick) {
        this.abnormalView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        if (this.animationView != null) {
            this.animationView.setVisibility(View.VISIBLE);
            this.animationView.setAnimation(animationRes);
        }
        if (this.titleView != null) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(title);
        }
        if (description != null) {
            if (this.descriptionView != null) {
                this.descriptionView.setVisibility(View.VISIBLE);
                this.descriptionView.setText(description);
            }
        }
        if (action != null) {
            if (this.actionView != null) {
                this.actionView.setVisibility(View.VISIBLE);
                this.actionView.setText(action);
                // Each call replaces the previous listener, so the button runs the callback from
                // the latest status that showed it.
                this.actionView.setOnClickListener(view -> invokeActionClick(onActionClick, view));
                TextViewStyler.apply(this.actionView);
            }
        }
    }

    public final void updateStatus(int status, Function0<Unit> onActionClick) {
        // Repeating the current status does nothing, so a new callback passed with the same status
        // is ignored. For example, updateStatus(1, a) followed by updateStatus(1, b) keeps a on
        // the button.
        if (status != this.status) {
            this.status = status;
            setStatus(onActionClick);
        }
    }

    public final void updateStatus(int status) {
        updateStatus(status, null);
    }

    /** Shows a state whose action button runs onRetry. */
    public final void updateStatusWithRetry(int status, Function0<Unit> onRetry) {
        updateStatus(status, onRetry);
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before any status is shown, or the null checks skip the animation,
        // title and button. The abnormal view is added last, so it is drawn above the loading
        // view.
        bindViews();
        addView(this.loadingView);
        addView(this.abnormalView);
    }

    public final void setAbnormalViewBackground(Drawable drawable) {
        this.abnormalView.setBackground(drawable);
    }
}
