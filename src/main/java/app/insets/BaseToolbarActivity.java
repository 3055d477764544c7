/*
 * Base activity for toolbar pages that applies the shared bottom-inset rules through
 * WindowInsetsDefaults, like the fragment bases. onCreate registers the activity in ActivityStack
 * and sets orientation and status-bar font color. When insets are enabled, it puts the insets
 * listener on the window's content frame, then calls initPage, which by default goes straight on
 * to onInit. After its layout is set, a page calls setupToolbar to bind the app bar and toolbar,
 * set the title and action bar, and read the optional SecondToolbarBehavior that
 * onConfigurationChanged later resizes.
 */
package app.insets;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.common.FeatureUtils;
import app.common.Logger;
import app.lifecycle.ActivityStack;
import app.res.Dimen;
import app.res.Id;
import app.theme.DarkModeUtil;
import app.ui.ContextExtKt;
import app.ui.ScreenUtils;
import app.ui.UiUtils;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.tips.libui.utils.behavior.SecondToolbarBehavior;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseToolbarActivity extends AppCompatActivity implements WindowInsetsHandler {

    /**
     * Set by setupToolbar; getToolbar throws while this is still null, and so does getAppBarLayout
     * for the field below.
     */
    public COUIToolbar toolbar;
    public AppBarLayout appBarLayout;
    /**
     * Null unless second-toolbar mode is on and the app bar's CoordinatorLayout params carry a
     * SecondToolbarBehavior.
     */
    public SecondToolbarBehavior secondToolbarBehavior;
    /**
     * Twice the toolbar's horizontal padding in pixels, set only in second-toolbar mode; otherwise
     * it stays 0.
     */
    public int toolbarOffset;

    /**
     * Navigation icon handler: it calls onBackPressed, so the icon acts like the back key.
     */
    public static final void onNavigationClick(BaseToolbarActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onApplyWindowInsets(Activity activity, View view, WindowInsets insets) {
        WindowInsetsDefaults.applyWindowInsets(this, activity, view, insets);
    }

    /**
     * ScreenUtils adjusts the base resources first, and the second fetch is what gets returned, so
     * callers see the adjusted values.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        ScreenUtils.adjustResources(resources);
        Resources adjustedResources = super.getResources();
        Intrinsics.checkNotNullExpressionValue(adjustedResources, "getResources(...)");
        return adjustedResources;
    }

    @Override
    public boolean isFullScreen() {
        return WindowInsetsDefaults.isFullScreen(this);
    }

    @Override
    public int getBottomMargin() {
        return WindowInsetsDefaults.getBottomMargin(this);
    }

    @Override
    public int getBottomPadding() {
        return WindowInsetsDefaults.getBottomPadding(this);
    }

    /**
     * Empty by default; subclasses override it to react to a status-bar font color change.
     */
    public void onStatusBarFontColorChanged(boolean isLight) {
    }

    public void setupInsetsListener(Activity activity, View target) {
        WindowInsetsDefaults.setupInsetsListener(this, activity, target);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        Logger.debug(getLogTag(), "onConfigurationChanged");
        if (isSecondToolbarEnabled()) {
            if (this.secondToolbarBehavior != null) {
                // Extra width is the screen width less the toolbar padding on both sides: 1080 px
                // wide with 24 px padding gives an offset of 48 and an extra width of 1032.
                this.secondToolbarBehavior.setExtraWidth(getResources().getDisplayMetrics().widthPixels - toolbarOffset);
            }
            if (this.secondToolbarBehavior != null) {
                this.secondToolbarBehavior.setAppBarHeight(0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(getLogTag(), "onCreate");
        ActivityStack.getInstance().add(this);
        // Tablets follow the user's orientation setting, and other devices are locked to portrait.
        setRequestedOrientation(FeatureUtils.isTablet() ? ActivityInfo.SCREEN_ORIENTATION_USER : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        UiUtils.setStatusBarFontColor(this, !DarkModeUtil.isNightMode(this));
        // The listener sits on the content frame, while the view it adjusts is whatever
        // getInsetTarget returns. It is installed before initPage, so it is in place when the page
        // sets its layout.
        if (isInsetsEnabled()) {
            setupInsetsListener(this, findViewById(android.R.id.content));
        }
        // Must stay last so the page builds on the finished base setup.
        initPage(savedInstanceState);
    }

    /**
     * Builds the page once the base is set up. A base that must ask the user something first
     * overrides this and calls onInit once it may go on.
     */
    protected void initPage(Bundle savedInstanceState) {
        onInit(savedInstanceState);
    }

    /** The page sets its content and views here. */
    public void onInit(Bundle savedInstanceState) {
    }

    /** Whether the toolbar shows the back button. */
    public boolean showsBackButton() {
        return true;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // A bound toolbar shows the page title that the page or its fragment sets.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until setupToolbar has run; the null return
     * after the throw is never reached.
     */
    public final AppBarLayout getAppBarLayout() {
        if (this.appBarLayout != null) {
            return this.appBarLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appBarLayout");
        return null;
    }

    public abstract String getLogTag();

    @Override
    public boolean isInsetsEnabled() {
        return WindowInsetsDefaults.isInsetsEnabled(this);
    }

    public final COUIToolbar getToolbar() {
        if (this.toolbar != null) {
            return this.toolbar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        return null;
    }

    @Override
    public ViewGroup getInsetTarget() {
        return WindowInsetsDefaults.getInsetTarget(this);
    }

    /**
     * Needs a layout with Id.appBarLayout and Id.toolbar views. If either is missing, findViewById
     * gives null and the setter's null check throws, so call this after the page's layout is set.
     */
    public final void setupToolbar(String title) {
        setAppBarLayout(findViewById(Id.appBarLayout));
        setToolbar(findViewById(Id.toolbar));
        ContextExtKt.applyTopPadding(getAppBarLayout());
        SecondToolbarBehavior behaviorFound = null;
        if (isSecondToolbarEnabled()) {
            ViewGroup.LayoutParams layoutParams = getAppBarLayout().getLayoutParams();
            CoordinatorLayout.LayoutParams coordinatorParams = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
            CoordinatorLayout.Behavior behavior = coordinatorParams != null ? coordinatorParams.getBehavior() : null;
            if (behavior instanceof SecondToolbarBehavior) {
                behaviorFound = (SecondToolbarBehavior) behavior;
            }
            this.secondToolbarBehavior = behaviorFound;
            // The behavior's own width is not set here; onConfigurationChanged sets it from this
            // offset.
            toolbarOffset = getResources().getDimensionPixelOffset(Dimen.toolbarHorizontalPadding) * 2;
        }
        COUIToolbar toolbar = getToolbar();
        toolbar.setTitle(title);
        // The page title is the activity's title too, so onTitleChanged keeps it on the toolbar.
        setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The back arrow follows showsBackButton, but the home button stays enabled even when
            // the arrow is hidden.
            actionBar.setDisplayHomeAsUpEnabled(showsBackButton());
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        // Light theme when the system is not in night mode, which gives a black title and icon.
        updateToolbarTheme(!UiUtils.isNightMode());
    }

    /**
     * Off by default; a subclass returns true to turn on the SecondToolbarBehavior lookup and
     * resizing.
     */
    public boolean isSecondToolbarEnabled() {
        return false;
    }

    public final void setAppBarLayout(AppBarLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "<set-?>");
        this.appBarLayout = layout;
    }

    public final void setToolbar(COUIToolbar toolbar) {
        Intrinsics.checkNotNullParameter(toolbar, "<set-?>");
        this.toolbar = toolbar;
    }

    public final void updateToolbarTheme(boolean isLight) {
        // This does nothing unless both the toolbar and the app bar are VISIBLE.
        if (getToolbar().getVisibility() == View.VISIBLE && getAppBarLayout().getVisibility() == View.VISIBLE) {
            Logger.debug(getLogTag(), "setToolbarTheme, toolbar visible, isLight:" + isLight);
            // A light theme gets opaque black and a dark theme gets opaque white.
            int color = isLight ? Color.BLACK : Color.WHITE;
            getToolbar().setTitleTextColor(color);
            getToolbar().tintNavigationIconDrawable(color);
        }
    }
}
