/*
 * Shows social media entries in a grid fed by the socialMediaData LiveData of
 * TipsHomeMainViewModel. onInit builds the view, then observeViewModel creates the view model and
 * starts a fetch. Only after that does initShimmer lay a skeleton over the list, since it reads
 * the view model's cached value. Each delivered value goes to handleData, which hides the skeleton
 * and either builds the grid or shows a status page whose retry action fetches again. The first
 * value triggers a single load-result report, and configuration changes recompute padding and span
 * count.
 */
package com.oplus.tips.activity;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SocialMediaAdapter;

import app.insets.BaseToolbarActivity;

import com.oplus.tips.R;
import uicolor.ThemeColors;
import com.oplus.tips.data.DataWithFailReason;

import app.common.Logger;
import app.common.StatisticsUtils;

import databinding.SocialMediaListBinding;

import decoration.SpacingItemDecoration;

import kotlin.jvm.functions.Function1;

import java.util.List;

import res.DimenRes;
import res.LayoutIds;
import res.StringRes;
import res.TipsColors;

import kotlin.Unit;
import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;

import app.ui.ContextExtKt;
import app.ui.ScreenUtils;
import app.ui.UiUtils;

import app.tips2.TipsHomeMainViewModel;

public final class SocialMediaListActivity extends BaseToolbarActivity {
    public SocialMediaListBinding binding;
    public TipsHomeMainViewModel viewModel;
    /**
     * Null until initShimmer runs, so every use checks it first.
     */
    public Skeleton shimmer;
    /**
     * Set only by showList, so it stays null until a non-empty list arrives.
     * onConfigurationChanged relies on that to choose between rebuilding the grid and doing
     * nothing.
     */
    public SocialMediaAdapter adapter;
    public int loadStage;
    /**
     * Starts at 1. It drops to 0, with loadStage 2, once an empty or missing list arrives.
     */
    public int loadResult = 1;
    /**
     * Makes handleData report only once per instance; later values, including ones from retries,
     * send nothing.
     */
    public boolean reported;
    /**
     * Taken from an empty or missing result and left null after a successful one.
     */
    public String failReason;
    /**
     * Set at the top of onInit; the single report measures the time from here to the first
     * delivered value.
     */
    public long startTime;

    @Override
    public void onInit(Bundle savedInstanceState) {
        this.startTime = System.currentTimeMillis();
        this.binding = SocialMediaListBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        String tipsTitle = this.getIntent().getStringExtra("title_name");
        // A null or empty title_name extra falls back to the default social media title.
        String pageTitle = tipsTitle == null || tipsTitle.length() == 0 ? this.getString(StringRes.socialMediaTitle) : tipsTitle;
        this.setupToolbar(pageTitle);
        ContextExtKt.bindTopMarginToAppBar(this.binding.socialMediaList, this.getAppBarLayout());
        this.applyPadding();
        // Must run before initShimmer, which dereferences this.viewModel.
        this.observeViewModel();
        // An empty grid sized for the screen is set before any data arrives; showList later
        // replaces it.
        this.resetLayoutManager();
        this.initShimmer();
        // Touches are swallowed while the skeleton placeholder is showing.
        this.binding.socialMediaList.setOnTouchListener((view, event) -> {
            view.performClick();
            // Returning true consumes the event, so the list gets no scroll or tap while the
            // placeholder is shown.
            return this.shimmer != null && this.shimmer.isSkeleton();
        });
        StatisticsUtils.reportPageVisit(this, "5", null);
    }

    @Override
    public ViewGroup getInsetTarget() {
        return this.binding.socialMediaList;
    }

    @Override
    public String getLogTag() {
        return "SocialMediaListActivity";
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    public String getStatisticsPageName() {
        return "达人推荐";
    }

    /**
     * Side padding has three steps (large, medium and small screen) and top padding has two, while
     * bottom padding is kept. onConfigurationChanged calls this again for the new size.
     */
    private void applyPadding() {
        int contentPadding = this.getResources().getDimensionPixelSize(ScreenUtils.isLargeScreen(this) ? DimenRes.contentPaddingLarge : (ScreenUtils.isMediumScreen(this) ? DimenRes.contentPaddingMedium : DimenRes.contentPaddingSmall));
        int topPadding = this.getResources().getDimensionPixelSize(ScreenUtils.isLargeScreen(this) ? DimenRes.contentPaddingWide : DimenRes.contentPaddingDefault);
        View view = this.binding.socialMediaList;
        view.setPadding(contentPadding, topPadding, contentPadding, view.getPaddingBottom());
    }

    /**
     * Covers the list with 12 placeholder items from the skeleton item layout, with rounded masks
     * and a 1.2 second shimmer at 45 degrees.
     */
    public final void initShimmer() {
        Skeleton skeletonView = SkeletonLayoutUtils.applySkeleton(this.binding.socialMediaList, LayoutIds.skeletonItem, 12);
        skeletonView.setMaskCornerRadius(60.0f);
        skeletonView.setShimmerDurationInMillis(1200L);
        skeletonView.setShimmerAngle(45);
        skeletonView.setShimmerColor(this.getResources().getColor(TipsColors.ShimmerColor));
        skeletonView.setMaskColor(ThemeColors.getAttrColor(this, R.attr.uiColorSkeletonMask));
        // showSkeleton() is invoked only when no non-empty list is cached yet. If a list is already
        // cached, the skeleton is stored without that call.
        DataWithFailReason current = this.viewModel.getSocialMediaData().getValue();
        List cached = current != null ? (List) current.getData() : null;
        if (cached == null || cached.isEmpty()) {
            skeletonView.showSkeleton();
        }
        this.shimmer = skeletonView;
    }

    /**
     * Creates a new grid manager and adapter on each call, so the span count matches the current
     * size class: 4 on large screens, 3 on medium, otherwise 2.
     */
    public final void showList(List data) {
        int spanCount = ScreenUtils.isLargeScreen(this) ? 4 : (ScreenUtils.isMediumScreen(this) ? 3 : 2);
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        this.adapter = new SocialMediaAdapter(this, data);
        // The last item spans the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Example: 7 items on 3 columns give positions 0 to 5 one column each, and
                // position 6 takes all 3 columns.
                return position == SocialMediaListActivity.this.adapter.getItemCount() - 1 ? layoutManager.getSpanCount() : 1;
            }
        });
        this.binding.socialMediaList.setLayoutManager(layoutManager);
        this.binding.socialMediaList.setAdapter(this.adapter);
        this.applySpacing();
    }

    /**
     * The view model is scoped to this activity, and observing with the activity as lifecycle
     * owner ends delivery once the activity is destroyed.
     */
    public final void observeViewModel() {
        this.viewModel = new ViewModelProvider(this).get(TipsHomeMainViewModel.class);
        LiveData socialMediaData = this.viewModel.getSocialMediaData();
        Function1 onData = value -> this.handleData((DataWithFailReason) value);
        socialMediaData.observe(this, new LiveDataObserver(onData));
        this.viewModel.fetchSocialMediaData();
    }

    /**
     * Retry action used by the status page. It shows the skeleton again and refetches.
     */
    private Unit retryLoad() {
        if (this.shimmer != null) {
            this.shimmer.showSkeleton();
        }
        this.viewModel.fetchSocialMediaData();
        return Unit.INSTANCE;
    }

    public final void applySpacing() {
        int spacing = this.getResources().getDimensionPixelSize(ScreenUtils.isLargeScreen(this) ? DimenRes.gridSpacingWide : DimenRes.gridSpacingDefault);
        RecyclerView recyclerView = this.binding.socialMediaList;
        // Removing index 0 before adding keeps repeated calls from stacking spacing decorations.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, spacing));
    }

    /**
     * Same span rule as showList but with no adapter, for use before data arrives or while the
     * skeleton shows.
     */
    public final void resetLayoutManager() {
        int spanCount = ScreenUtils.isLargeScreen(this) ? 4 : (ScreenUtils.isMediumScreen(this) ? 3 : 2);
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        this.binding.socialMediaList.setLayoutManager(layoutManager);
        this.applySpacing();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.applyPadding();
        // If the skeleton is showing, an empty grid is rebuilt for the new size.
        // Otherwise the existing adapter data is shown again with the new span count.
        if (this.shimmer != null && this.shimmer.isSkeleton()) {
            this.resetLayoutManager();
            if (this.shimmer != null) {
                this.shimmer.showSkeleton();
            }
        } else if (this.adapter != null) {
            this.showList(this.adapter.getData());
        }
    }

    private Unit handleData(DataWithFailReason it) {
        long loadTime = System.currentTimeMillis() - this.startTime;
        Logger.debug("SocialMediaListActivity", "data: " + String.valueOf(it != null ? (List) it.getData() : null));
        if (this.shimmer != null) {
            // The skeleton is dropped for both outcomes, so it never stays up once a value
            // arrives.
            this.shimmer.showOriginal();
        }
        List data = it != null ? (List) it.getData() : null;
        // Example: a list of 3 builds the grid, while an empty list, null data or a null value all
        // fall through to the status page.
        if (data != null && !data.isEmpty()) {
            this.showList(it != null ? (List) it.getData() : null);
        } else {
            // No data: show the status page, which retries loading on request.
            boolean showError = (it != null ? (List) it.getData() : null) == null;
            int backgroundColor = ThemeColors.getAttrColor(this, R.attr.uiColorBackground);
            UiUtils.loadDataWithStatus(this.binding.statusLayout, showError, true, new ColorDrawable(backgroundColor), this::retryLoad);
            this.loadResult = 0;
            this.loadStage = 2;
            this.failReason = it != null ? it.getFailReason() : null;
        }
        // Only the first value is reported, with the elapsed time measured at the top of this
        // method.
        if (!this.reported) {
            StatisticsUtils.reportPageLoadResult(this.getStatisticsPageName(), null, null, this.loadStage, this.loadResult, loadTime, this.failReason);
            this.reported = true;
        }
        return Unit.INSTANCE;
    }
}
