/*
 * Shows video tips in a grid from a shared view model, with an animated scanning view while the
 * data loads. onInit sets up the toolbar and margins. observeData then starts a fetch under the
 * scanning view, or shows the list at once if the view model already holds items. Each emission of
 * videoTips goes through onSecondaryTipsChanged. It switches to the list, shows a status layout
 * with a retry when there are no items, and reports the outcome and elapsed time. shimmerJob is
 * the only loop that drives the animation, and it is cancelled before a new one starts, when the
 * list is shown and on destroy.
 */
package com.oplus.tips.activity

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.Logger
import app.common.StatisticsUtils
import app.tips.adapter.HotTipsVideoAdapter
import app.tips.adapter.PlaceholderListAdapter
import app.tips2.TipsHomeMainViewModel
import app.ui.ScreenUtils
import app.ui.binding.ActivityVideoListBinding
import app.ui.bindTopMarginToAppBar
import app.ui.UiUtils
import com.oplus.tips.data.DataWithFailReason
import decoration.SpacingItemDecoration
import app.R
import libui.R as LibUiR
import app.ui.ColorResolver
import app.insets.BaseToolbarActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class VideoListActivity : BaseToolbarActivity() {

    companion object {
        private const val TAG = "VideoListActivity"
    }

    private lateinit var viewBinding: ActivityVideoListBinding
    /**
     * Holds the coroutine that replays the scanning animation; it is null before the first scan
     * and after the list is shown.
     */
    private var shimmerJob: Job? = null

    private lateinit var viewModel: TipsHomeMainViewModel

    /**
     * Set once in onInit and never reset, so every reported duration is measured from page
     * creation.
     */
    private var startTime: Long = 0
    /**
     * failReason, loadStage and loadResult are always set together in onSecondaryTipsChanged: the
     * failure reason, 2 and 0 for an empty result, and null, 0 and 1 for a successful one.
     */
    private var failReason: String? = null
    private var loadStage = 0
    private var loadResult = 1

    fun isSwipeBackEnabled(): Boolean = true

    override fun getInsetTarget(): ViewGroup = viewBinding.rvList

    fun getCategoryName(): String = "技巧视频"

    override fun getLogTag(): String = TAG

    override fun onInit(savedInstanceState: Bundle?) {
        startTime = System.currentTimeMillis()
        viewBinding = ActivityVideoListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // A missing or empty title extra falls back to the default video tutorial string.
        val categoryTitle = intent.getStringExtra("title_name")
        setupToolbar(
            categoryTitle?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.tips_video_tutorial)
        )

        bindScanningClick(viewBinding.scanningView)
        updateScanningMargins()
        // Both the list and the scanning view keep their top margin tied to the app bar, so they
        // start below it.
        viewBinding.rvList.bindTopMarginToAppBar(getAppBarLayout())
        viewBinding.scanningView.bindTopMarginToAppBar(getAppBarLayout())
        observeData()
        StatisticsUtils.reportPageVisit(this, "4", null)
    }

    private fun bindScanningClick(view: View) {
        // Every touch event is turned into a click and consumed by returning true.
        view.setOnTouchListener { v, event ->
            v.performClick()
            true
        }
    }

    private fun observeData() {
        viewModel = ViewModelProvider(this).get(TipsHomeMainViewModel::class.java)
        viewModel.videoTips.observe(this) {
            onSecondaryTipsChanged(it)
        }
        // Null data and an empty list both count as nothing to show and lead to a fetch.
        val secondaryDataList =
            viewModel.videoTips.value?.data as List<*>?
        if (secondaryDataList.isNullOrEmpty()) {
            showScanning()
            viewModel.fetchSecondVideoTipsData()
        } else {
            showList()
        }
    }

    private fun setupRecyclerView(isPlaceHolder: Boolean) {
        viewBinding.rvList.apply {
            // Large is checked first, so a screen that passes both checks gets 4 columns; medium
            // gets 3 and everything else gets 2.
            val columns = when {
                ScreenUtils.isLargeScreen(this@VideoListActivity) -> 4
                ScreenUtils.isMediumScreen(this@VideoListActivity) -> 3
                else -> 2
            }
            // The placeholder adapter backs the grid while scanning; the real adapter is handed
            // the videoTips LiveData itself.
            adapter = if (isPlaceHolder) {
                PlaceholderListAdapter(this@VideoListActivity)
            } else {
                HotTipsVideoAdapter(this@VideoListActivity, viewModel.videoTips)
            }
            layoutManager = StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL)
            // This runs on every state and configuration change, so the old decoration is removed
            // first to keep spacing from stacking; only index 0 is removed.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            val spacing = resources.getDimensionPixelOffset(
                if (ScreenUtils.isLargeScreen(this@VideoListActivity)) R.dimen.pad_tips_grid_item_gap_video
                else R.dimen.tips_grid_item_gap_video
            )
            addItemDecoration(SpacingItemDecoration(spacing, spacing))
        }
    }

    private fun showScanning() {
        setupRecyclerView(true)
        viewBinding.scanningView.visibility = View.VISIBLE
        // Cancelling first keeps a retry or a configuration change from leaving two animation
        // loops running.
        shimmerJob?.cancel()
        // Replays the scanning animation until the job is cancelled
        shimmerJob = lifecycleScope.launchWhenCreated {
            // Each pass starts one scan and waits its duration, so scans run back to back;
            // launchWhenCreated suspends the loop while the lifecycle is below CREATED.
            while (isActive) {
                Logger.debug(TAG, "shimmerJob running")
                viewBinding.scanningView.startScanning()
                delay(viewBinding.scanningView.animationDuration)
            }
        }
    }

    private fun showList() {
        shimmerJob?.cancel()
        shimmerJob = null
        viewBinding.scanningView.stopScanning()
        viewBinding.scanningView.visibility = View.GONE
        setupRecyclerView(false)
    }

    private fun retryLoad() {
        showScanning()
        viewModel.fetchSecondVideoTipsData()
    }

    private fun onSecondaryTipsChanged(result: DataWithFailReason<*>?) {
        Logger.debug(TAG, "observe secondaryVideoTipsLiveData:" + (result?.data as List<*>?))
        // Measured from onInit, so a retry counts the earlier attempts too: a result 1200 ms
        // after onInit reports 1200.
        val loadDuration = System.currentTimeMillis() - startTime
        // The list is shown for every emission, empty or not, so the scanning view is hidden
        // before any status layout appears.
        showList()
        if ((result?.data as List<*>?).isNullOrEmpty()) {
            // A later successful load resets them below.
            loadResult = 0
            failReason = result?.failReason
            loadStage = 2
            // The second argument is true only when data is null, which sets a failed load apart
            // from an empty list; the callback restarts scanning and fetches again.
            UiUtils.loadDataWithStatus(viewBinding.pageStatusLayout,
                result?.data == null,
                true,
                ColorDrawable(ColorResolver.getColor(this, LibUiR.color.default_tips_page_background))
            ) {
                retryLoad()
            }
        } else {
            loadResult = 1
            failReason = null
            loadStage = 0
        }
        StatisticsUtils.reportPageLoadResult(
            getCategoryName(),
            null,
            null,
            loadStage,
            loadResult,
            loadDuration,
            failReason,
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateScanningMargins()
        // Repeats the check from observeData so the column count, spacing and adapter are rebuilt
        // for the new screen size; an empty result also triggers another fetch.
        val secondaryDataList =
            viewModel.videoTips.value?.data as List<*>?
        if (secondaryDataList.isNullOrEmpty()) {
            showScanning()
            viewModel.fetchSecondVideoTipsData()
        } else {
            showList()
        }
    }

    fun updateScanningMargins() {
        val dimen = when {
            ScreenUtils.isLargeScreen(this) -> R.dimen.pad_grid_list_margin_start
            ScreenUtils.isMediumScreen(this) -> R.dimen.xs_grid_list_margin_start
            else -> R.dimen.new_grid_list_margin_start
        }
        val horizontalMargin = resources.getDimensionPixelSize(dimen)
        (viewBinding.rvList.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = horizontalMargin
            rightMargin = horizontalMargin
            // Assigning the params back makes the view apply the new margins.
            viewBinding.rvList.layoutParams = this
        }
        (viewBinding.scanningView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = horizontalMargin
            rightMargin = horizontalMargin
            viewBinding.scanningView.layoutParams = this
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loop is cancelled before stopScanning so it cannot start another scan afterwards.
        shimmerJob?.cancel()
        shimmerJob = null
        viewBinding.scanningView.stopScanning()
    }
}
