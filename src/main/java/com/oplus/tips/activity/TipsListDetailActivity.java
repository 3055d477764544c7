package com.oplus.tips.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tips.adapter.HotTipsTemplateAdapter;

import app.insets.BaseToolbarActivity;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.tips.data.HotTipsListTemplateInfo;
import com.oplus.tips.R;
import uicolor.ThemeColors;

import app.common.StatisticsUtils;

import app.ui.binding.TextRowBinding;
import databinding.TipsListDetailBinding;

import res.DimenRes;
import res.DrawableRes;

import toolbar.ToolbarBinding;

import app.ui.ScreenUtils;
import app.ui.UiUtils;

import app.tips.utils.HomePageUtils;

/**
 * Detail page for a hot tips list template. Its cover, title, subtitle, data and dark flag all
 * come from intent extras.
 */
public final class TipsListDetailActivity extends BaseToolbarActivity {
    public static final Companion Companion = new Companion();
    public TipsListDetailBinding binding;
    public String coverImageUrl;
    public String title;
    public String subTitle;
    public HotTipsListTemplateInfo templateInfo;
    public boolean isDark;
    /**
     * This class never assigns reportResult, reportState or failReason after construction, so
     * onResume reports 0, 1 and null.
     */
    public int reportResult;
    public int reportState = 1;
    public long startTime;
    public String failReason;

    public static final class Companion {
        public Companion() {
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        this.startTime = System.currentTimeMillis();
        this.binding = TipsListDetailBinding.inflate(this.getLayoutInflater());
        TipsListDetailBinding tipsListDetailBinding = this.binding;
        this.setContentView(tipsListDetailBinding == null ? null : tipsListDetailBinding.getRoot());
        // The toolbar stays blank because the title is shown in the info row instead.
        this.setupToolbar("");
        this.coverImageUrl = this.getIntent().getStringExtra("coverImage");
        this.title = this.getIntent().getStringExtra("title");
        this.subTitle = this.getIntent().getStringExtra("subTitle");
        // Null when the "data" extra is absent. It is passed to the adapter and the cover lookup
        // as is.
        this.templateInfo = (HotTipsListTemplateInfo) this.getIntent().getParcelableExtra("data");
        this.isDark = this.getIntent().getBooleanExtra("isDark", false);
        // "isDark" defaults to false. It selects the navigation icon, the status bar font flag and
        // the text colours in bindViews.
        if (this.isDark) {
            TipsListDetailBinding tipsListDetailBinding2;
            ToolbarBinding toolbarBinding;
            COUIToolbar cOUIToolbar;
            tipsListDetailBinding2 = this.binding;
            if (tipsListDetailBinding2 != null && (toolbarBinding = tipsListDetailBinding2.toolbarBinding) != null && (cOUIToolbar = toolbarBinding.toolbar) != null) {
                cOUIToolbar.setNavigationIcon(DrawableRes.easysharing_navigation_icon);
            }
            UiUtils.setStatusBarFontColor(this, false);
        } else {
            TipsListDetailBinding tipsListDetailBinding3;
            ToolbarBinding toolbarBinding;
            COUIToolbar cOUIToolbar;
            tipsListDetailBinding3 = this.binding;
            if (tipsListDetailBinding3 != null && (toolbarBinding = tipsListDetailBinding3.toolbarBinding) != null && (cOUIToolbar = toolbarBinding.toolbar) != null) {
                cOUIToolbar.setNavigationIcon(DrawableRes.navigation_icon);
            }
            UiUtils.setStatusBarFontColor(this, true);
        }
        // Runs after the extras are read, since it binds title, subTitle and the cover from them.
        this.bindViews();
        COUIRecyclerView cOUIRecyclerView;
        TipsListDetailBinding tipsListDetailBinding4 = this.binding;
        if (tipsListDetailBinding4 != null && (cOUIRecyclerView = tipsListDetailBinding4.recyclerView) != null) {
            cOUIRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        TipsListDetailBinding tipsListDetailBinding5 = this.binding;
        if (tipsListDetailBinding5 != null && (cOUIRecyclerView = tipsListDetailBinding5.recyclerView) != null) {
            cOUIRecyclerView.setAdapter(new HotTipsTemplateAdapter(this, this.templateInfo));
        }
        this.applyLayoutMargins();
        // "8" is the page id this screen reports on each visit.
        StatisticsUtils.reportPageVisit(this, "8", null);
    }

    @Override
    public String getLogTag() {
        return "TipsListDetailActivity";
    }

    @Override
    public ViewGroup getInsetTarget() {
        TipsListDetailBinding tipsListDetailBinding = this.binding;
        return tipsListDetailBinding == null ? null : tipsListDetailBinding.recyclerView;
    }

    public String getStatisticsPageName() {
        return "\u5217\u8868\u6a21\u677f\u8be6\u60c5\u9875";
    }

    public final void bindViews() {
        TextRowBinding infoRow;
        TextView textView = binding == null || (infoRow = binding.infoRow) == null ? null : infoRow.title;
        bindText(textView, title, isDark ? R.color.ui_text_primary_dark : R.color.ui_text_primary_light);
        textView = binding == null || (infoRow = binding.infoRow) == null ? null : infoRow.subtitle;
        bindText(textView, subTitle, isDark ? R.color.ui_text_secondary_dark : R.color.ui_text_secondary_light);
        if (binding != null && (infoRow = binding.infoRow) != null) {
            View titleView = infoRow.description;
            // The info row's title view is always hidden on this page.
            if (titleView != null) {
                titleView.setVisibility(8);
            }
        }
        ImageView imageView = binding == null ? null : binding.coverImage;
        if (imageView != null) {
            // Expanded screens load the "coverImage" extra. Medium and compact screens load the
            // template's big cover, or null when there is no template.
            if (ScreenUtils.isLargeScreen(this)) {
                HomePageUtils.loadImage(this, imageView, coverImageUrl);
            } else if (ScreenUtils.isMediumScreen(this)) {
                HotTipsListTemplateInfo info = templateInfo;
                HomePageUtils.loadImage(this, imageView, info == null ? null : info.getBigCover());
            } else {
                HotTipsListTemplateInfo info = templateInfo;
                HomePageUtils.loadImage(this, imageView, info == null ? null : info.getBigCover());
            }
        }
    }

    /**
     * Null or empty text hides the view (GONE) and sets "". Other text makes it VISIBLE. The
     * colour changes only when colorRes is non-null.
     */
    public final void bindText(TextView target, String text, Integer colorRes) {
        if (target != null) {
            target.setVisibility(text != null && text.length() != 0 ? 0 : 8);
            target.setText(text == null ? "" : text);
            if (colorRes != null) {
                target.setTextColor(target.getContext().getColor(colorRes.intValue()));
            }
        }
    }

    private void applyLayoutMargins() {
        // Side spacing by width class: large, medium or small.
        int contentPadding = ScreenUtils.isLargeScreen(this) ? this.getResources().getDimensionPixelSize(DimenRes.sideSpacingLarge) : (ScreenUtils.isMediumScreen(this) ? this.getResources().getDimensionPixelSize(DimenRes.sideSpacingMedium) : this.getResources().getDimensionPixelSize(DimenRes.sideSpacingSmall));
        // The info row is inset by the cover's extra margin plus the side spacing, e.g. 24 + 16 =
        // 40 px.
        int leftMargin = this.getResources().getDimensionPixelSize(DimenRes.coverExtraMargin) + contentPadding;
        TextRowBinding infoRow;
        View infoRoot;
        ViewGroup.LayoutParams additional = binding == null || (infoRow = binding.infoRow) == null || (infoRoot = infoRow.getRoot()) == null ? null : infoRoot.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams = additional instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) additional : null;
        if (layoutParams != null) {
            layoutParams.leftMargin = leftMargin;
        }
        if (binding != null && (infoRow = binding.infoRow) != null && (infoRoot = infoRow.getRoot()) != null) {
            infoRoot.setLayoutParams(layoutParams);
        }
        View recyclerView;
        if (binding != null && (recyclerView = binding.recyclerView) != null) {
            // Relative padding, so start and end swap in right-to-left layouts. Top and bottom
            // padding are kept.
            recyclerView.setPaddingRelative(contentPadding, recyclerView.getPaddingTop(), contentPadding, recyclerView.getPaddingBottom());
        }
        View root;
        // Expanded screens get a different background colour from medium and compact ones.
        if (ScreenUtils.isLargeScreen(this)) {
            if (binding != null && (root = binding.getRoot()) != null) {
                root.setBackgroundColor(ThemeColors.getAttrColor(this, R.attr.uiColorBackgroundLarge));
            }
        } else {
            if (binding != null && (root = binding.getRoot()) != null) {
                root.setBackgroundColor(ThemeColors.getAttrColor(this, R.attr.uiColorBackground));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Margins and background depend on the width class, so they are recomputed on every
        // configuration change.
        this.applyLayoutMargins();
        TipsListDetailBinding tipsListDetailBinding = this.binding;
        RecyclerView cOUIRecyclerView;
        RecyclerView.Adapter adapter;
        if (tipsListDetailBinding != null && (cOUIRecyclerView = tipsListDetailBinding.recyclerView) != null && (adapter = cOUIRecyclerView.getAdapter()) != null) {
            // Rebinds every item so the rows pick up the new screen size.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, not just the first. Load time keeps counting from onInit.
        long loadTime = System.currentTimeMillis() - this.startTime;
        StatisticsUtils.reportPageLoadResult(this.getStatisticsPageName(), null, null, this.reportResult, this.reportState, loadTime, this.failReason);
    }
}
