/*
 * Shows a list template detail page with a cover image, a title and subtitle row, and a vertical
 * list fed from a HotTipsListTemplateInfo. All content comes from intent extras read in onInit,
 * and nothing is fetched. The isDark extra picks the navigation icon, the status bar font colour
 * and the text colours. Margins, padding and background are recomputed for the screen size in
 * onInit and on each configuration change, and every onResume sends a load-result report.
 */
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

public final class TipsListDetailActivity extends BaseToolbarActivity {
    public TipsListDetailBinding binding;
    /**
     * Loaded into the cover only on large screens; other sizes use the template's big cover.
     */
    public String coverImageUrl;
    public String title;
    public String subTitle;
    /**
     * Null when the data extra is missing; bindViews checks for null before reading its big cover.
     */
    public HotTipsListTemplateInfo templateInfo;
    public boolean isDark;
    /**
     * This class never assigns loadStage, loadResult or failReason after construction, so
     * onResume reports 0, 1 and null.
     */
    public int loadStage;
    public int loadResult = 1;
    /**
     * Set once in onInit, so every onResume reports the time since the page was created, and that
     * time grows with each return to the page.
     */
    public long startTime;
    public String failReason;

    @Override
    public void onInit(Bundle savedInstanceState) {
        this.startTime = System.currentTimeMillis();
        this.binding = TipsListDetailBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding == null ? null : this.binding.getRoot());
        // The toolbar title is left empty; the title text goes to the info row instead.
        this.setupToolbar("");
        this.coverImageUrl = this.getIntent().getStringExtra("coverImage");
        this.title = this.getIntent().getStringExtra("title");
        this.subTitle = this.getIntent().getStringExtra("subTitle");
        this.templateInfo = this.getIntent().getParcelableExtra("data");
        this.isDark = this.getIntent().getBooleanExtra("isDark", false);
        // isDark picks the navigation icon and the status bar font colour. The icon is set only
        // when the toolbar is present, but the font colour is always set.
        if (this.isDark) {
            ToolbarBinding toolbarBinding;
            COUIToolbar toolbar;
            if (this.binding != null && (toolbarBinding = this.binding.toolbarBinding) != null && (toolbar = toolbarBinding.toolbar) != null) {
                toolbar.setNavigationIcon(DrawableRes.easysharing_navigation_icon);
            }
            UiUtils.setStatusBarFontColor(this, false);
        } else {
            ToolbarBinding toolbarBinding;
            COUIToolbar toolbar;
            if (this.binding != null && (toolbarBinding = this.binding.toolbarBinding) != null && (toolbar = toolbarBinding.toolbar) != null) {
                toolbar.setNavigationIcon(DrawableRes.navigation_icon);
            }
            UiUtils.setStatusBarFontColor(this, true);
        }
        // Runs after the extras are read, since it uses title, subTitle, coverImageUrl,
        // templateInfo and isDark.
        this.bindViews();
        COUIRecyclerView recyclerView;
        if (this.binding != null && (recyclerView = this.binding.recyclerView) != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        if (this.binding != null && (recyclerView = this.binding.recyclerView) != null) {
            // The adapter receives templateInfo as read, null included.
            recyclerView.setAdapter(new HotTipsTemplateAdapter(this, this.templateInfo));
        }
        this.applyLayoutMargins();
        StatisticsUtils.reportPageVisit(this, "8", null);
    }

    @Override
    public String getLogTag() {
        return "TipsListDetailActivity";
    }

    @Override
    public ViewGroup getInsetTarget() {
        return this.binding == null ? null : this.binding.recyclerView;
    }

    public String getStatisticsPageName() {
        return "\u5217\u8868\u6a21\u677f\u8be6\u60c5\u9875";
    }

    /**
     * Title and subtitle take primary and secondary text colours chosen by isDark.
     */
    public final void bindViews() {
        TextRowBinding infoRow;
        TextView textView = binding == null || (infoRow = binding.infoRow) == null ? null : infoRow.title;
        bindText(textView, title, isDark ? R.color.ui_text_primary_dark : R.color.ui_text_primary_light);
        textView = binding == null || (infoRow = binding.infoRow) == null ? null : infoRow.subtitle;
        bindText(textView, subTitle, isDark ? R.color.ui_text_secondary_dark : R.color.ui_text_secondary_light);
        if (binding != null && (infoRow = binding.infoRow) != null) {
            View descriptionView = infoRow.description;
            // The info row's description view is always hidden on this page.
            if (descriptionView != null) {
                descriptionView.setVisibility(View.GONE);
            }
        }
        ImageView imageView = binding == null ? null : binding.coverImage;
        if (imageView != null) {
            // Large screens load coverImageUrl. Medium and small screens both load the template's
            // big cover, or null when templateInfo is null.
            if (ScreenUtils.isLargeScreen(this)) {
                HomePageUtils.loadImage(this, imageView, coverImageUrl);
            } else if (ScreenUtils.isMediumScreen(this)) {
                HomePageUtils.loadImage(this, imageView, templateInfo == null ? null : templateInfo.getBigCover());
            } else {
                HomePageUtils.loadImage(this, imageView, templateInfo == null ? null : templateInfo.getBigCover());
            }
        }
    }

    /**
     * Hides the view for null or empty text and shows it otherwise, writing an empty string for
     * null. For example, a null subTitle leaves a GONE view with no text. A null colorRes keeps
     * the current colour.
     */
    public final void bindText(TextView target, String text, Integer colorRes) {
        if (target != null) {
            target.setVisibility(text != null && text.length() != 0 ? View.VISIBLE : View.GONE);
            target.setText(text == null ? "" : text);
            if (colorRes != null) {
                target.setTextColor(target.getContext().getColor(colorRes.intValue()));
            }
        }
    }

    /**
     * Side padding has three steps by screen size, and the info row's left margin is that padding
     * plus coverExtraMargin. For example, 24 px of padding and 8 px of extra margin give a 32 px
     * margin.
     */
    private void applyLayoutMargins() {
        int contentPadding = ScreenUtils.isLargeScreen(this) ? this.getResources().getDimensionPixelSize(DimenRes.sideSpacingLarge) : (ScreenUtils.isMediumScreen(this) ? this.getResources().getDimensionPixelSize(DimenRes.sideSpacingMedium) : this.getResources().getDimensionPixelSize(DimenRes.sideSpacingSmall));
        int leftMargin = this.getResources().getDimensionPixelSize(DimenRes.coverExtraMargin) + contentPadding;
        TextRowBinding infoRow;
        View infoRoot;
        ViewGroup.LayoutParams params = binding == null || (infoRow = binding.infoRow) == null || (infoRoot = infoRow.getRoot()) == null ? null : infoRoot.getLayoutParams();
        // Only MarginLayoutParams can hold a margin; any other params type leaves this null, and
        // no margin is set.
        ViewGroup.MarginLayoutParams layoutParams = params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
        if (layoutParams != null) {
            layoutParams.leftMargin = leftMargin;
        }
        // Assigning the params back makes the view lay out again with the new margin.
        if (binding != null && (infoRow = binding.infoRow) != null && (infoRoot = infoRow.getRoot()) != null) {
            infoRoot.setLayoutParams(layoutParams);
        }
        View recyclerView;
        if (binding != null && (recyclerView = binding.recyclerView) != null) {
            // Start and end padding follow the layout direction, and top and bottom padding are
            // kept.
            recyclerView.setPaddingRelative(contentPadding, recyclerView.getPaddingTop(), contentPadding, recyclerView.getPaddingBottom());
        }
        View root;
        // Large screens use their own background colour attribute.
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

    /**
     * Margins and padding are recomputed for the new size, and then every row is rebound.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.applyLayoutMargins();
        RecyclerView recyclerView;
        RecyclerView.Adapter adapter;
        if (this.binding != null && (recyclerView = this.binding.recyclerView) != null && (adapter = recyclerView.getAdapter()) != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        long loadTime = System.currentTimeMillis() - this.startTime;
        // There is no once-only guard here, unlike handleData in SocialMediaListActivity, so each
        // resume sends another report with a longer elapsed time.
        StatisticsUtils.reportPageLoadResult(this.getStatisticsPageName(), null, null, this.loadStage, this.loadResult, loadTime, this.failReason);
    }
}
