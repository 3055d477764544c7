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
import kotlin.jvm.internal.DefaultConstructorMarker;

import res.ErrorStrings;
import res.PageStatusLayouts;
import res.StatusAnimations;
import res.StatusViewIds;

import style.TextViewStyler;

/**
 * Overlay that shows either a loading view or an abnormal-state view (animation, title,
 * description, action) according to status. The children are attached and bound only in
 * onFinishInflate, so this layout must come from XML inflation.
 */
public final class PageStatusLayout extends FrameLayout {
    public static final Companion Companion = new Companion(null);
    public LottieAnimationView animationView;
    public final View loadingView;
    public final View abnormalView;
    public TextView actionView;
    public TextView descriptionView;
    public int status;
    public TextView titleView;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PageStatusLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PageStatusLayout(Context context, AttributeSet attributeSet, int i) {
        this(context, attributeSet, i, 0);
    }

    public PageStatusLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        // Inflated without a parent, so the root layout params of these layouts are dropped.
        // addView later gives them FrameLayout defaults.
        View inflate = View.inflate(getContext(), PageStatusLayouts.LOADING, null);
        this.loadingView = inflate;
        View inflate2 = View.inflate(getContext(), PageStatusLayouts.ABNORMAL, null);
        this.abnormalView = inflate2;
    }

    // Status 0 hides both views, 3 shows the loading view, 1, 2 and 4 show the abnormal view.
    private final void setStatus(final Function0<Unit> onActionClick) {
        Logger.debug("PageStatusLayout", "currentStatus = " + this.status);
        switch (this.status) {
            case 0:
                this.abnormalView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.GONE);
                break;
            case 1:
                int i = StatusAnimations.ANIMATION_STATUS_1;
                String string = getResources().getString(ErrorStrings.STATUS_1_TITLE);
                showStatusView(i, string, getResources().getString(ErrorStrings.STATUS_1_DESCRIPTION), getResources().getString(ErrorStrings.STATUS_1_ACTION), onActionClick);
                break;
            case 2:
                int i2 = StatusAnimations.ANIMATION_STATUS_2;
                String string2 = getResources().getString(ErrorStrings.STATUS_2_TITLE);
                showStatusView(i2, string2, null, getResources().getString(ErrorStrings.STATUS_2_ACTION), onActionClick);
                // showStatusView only ever makes the description visible, so it is hidden here in
                // case an earlier status showed it.
                TextView textView2 = this.descriptionView;
                if (textView2 != null) {
                    textView2.setVisibility(View.GONE);
                }
                break;
            case 3:
                this.abnormalView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.VISIBLE);
                break;
            case 4:
                int i3 = StatusAnimations.ANIMATION_STATUS_4;
                String string3 = getResources().getString(ErrorStrings.STATUS_4_TEXT);
                // No action text is passed, so no click listener is set.
                showStatusView$default(this, i3, string3, null, null, null, 16, null);
                TextView textView3 = this.descriptionView;
                if (textView3 != null) {
                    textView3.setVisibility(View.GONE);
                }
                // Hidden because an earlier status may have left it visible with its old listener.
                TextView textView4 = this.actionView;
                if (textView4 != null) {
                    textView4.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    public final void bindViews() {
        // Any of these may be null if the layout lacks that id; every use checks for null.
        this.animationView = (LottieAnimationView) this.abnormalView.findViewById(StatusViewIds.ANIMATION);
        this.titleView = (TextView) this.abnormalView.findViewById(StatusViewIds.TITLE);
        this.descriptionView = (TextView) this.abnormalView.findViewById(StatusViewIds.DESCRIPTION);
        this.actionView = (TextView) this.abnormalView.findViewById(StatusViewIds.ACTION);
    }

    // Click handler of the action view.
    public static final void invokeActionClick(Function0<Unit> function0, View view) {
        // A null handler makes the click do nothing.
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Null description or action text leaves that view as it was, and the callers hide it
     * themselves.
     */
    public final void showStatusView(int i, String str, String str2, String str3, final Function0<Unit> function0) {
        this.abnormalView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        LottieAnimationView animationView2 = this.animationView;
        if (animationView2 != null) {
            animationView2.setVisibility(View.VISIBLE);
            animationView2.setAnimation(i);
        }
        TextView titleView2 = this.titleView;
        if (titleView2 != null) {
            titleView2.setVisibility(View.VISIBLE);
            titleView2.setText(str);
        }
        if (str2 != null) {
            TextView descriptionView2 = this.descriptionView;
            if (descriptionView2 != null) {
                descriptionView2.setVisibility(View.VISIBLE);
                descriptionView2.setText(str2);
            }
        }
        if (str3 != null) {
            TextView actionView2 = this.actionView;
            if (actionView2 != null) {
                actionView2.setVisibility(View.VISIBLE);
                actionView2.setText(str3);
                // Replaces any listener set by an earlier status.
                actionView2.setOnClickListener(view -> invokeActionClick(function0, view));
                TextViewStyler.apply(actionView2);
            }
        }
    }

    public static void showStatusView$default(PageStatusLayout pageStatusLayout, int i, String str, String str2, String str3, Function0 function0, int i2, Object obj) {
        // Bit 16 marks the handler as defaulted, so null is used.
        if ((i2 & 16) != 0) {
            function0 = null;
        }
        pageStatusLayout.showStatusView(i, str, str2, str3, function0);
    }

    public final void updateStatus(int i, Function0<Unit> function0) {
        // Repeating the current status is ignored, along with its new handler. The initial status
        // is 0, so updateStatus(0) before any other call changes nothing.
        if (i != this.status) {
            this.status = i;
            setStatus(function0);
        }
    }

    public final void updateStatus(int i) {
        updateStatus(i, null);
    }

    /** Shows a state whose action button runs onRetry. */
    public final void updateStatusWithRetry(int i, Function0<Unit> onRetry) {
        updateStatus(i, onRetry);
    }

    public static void updateStatus$default(PageStatusLayout pageStatusLayout, int i, Function0 function0, int i2, Object obj) {
        // Bit 2 marks the handler as defaulted, so null is used.
        if ((i2 & 2) != 0) {
            function0 = null;
        }
        pageStatusLayout.updateStatus(i, function0);
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        // A later child draws on top in a FrameLayout, so the abnormal view covers the loading
        // view whenever both are visible.
        addView(this.loadingView);
        addView(this.abnormalView);
    }

    public final void setAbnormalViewBackground(Drawable drawable) {
        // Only the abnormal view gets this background.
        this.abnormalView.setBackground(drawable);
    }
}
