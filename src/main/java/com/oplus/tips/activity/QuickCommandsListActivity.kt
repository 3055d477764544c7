/*
 * Shows quick commands grouped by category, loaded through TipsHomeMainViewModel. onCreate
 * inflates the binding before the base class calls onInit. onInit sets up the toolbar and list,
 * observes the view model, and starts a fetch with a looping shimmer placeholder when no rows are
 * held yet. Each emission hides the shimmer, then either shows an error view whose retry fetches
 * again or flattens the categories into typed rows for QuickCommandsAdapter. Load outcome and time
 * are reported after every emission, and margins are reapplied on configuration change.
 */
package com.oplus.tips.activity

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.oplus.tips.data.QuickCommandsListData
import app.common.Logger
import app.common.StatisticsUtils
import app.tips.adapter.QuickCommandsAdapter
import app.tips2.TipsHomeMainViewModel
import app.ui.ScreenUtils
import app.ui.binding.QuickCommandsListBinding
import app.ui.bindTopMarginToAppBar
import app.ui.UiUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import decoration.ListItemDecoration
import res.DimenRes
import res.StringRes
import app.ui.ColorResolver
import app.insets.BaseToolbarActivity
import colors.ColorRes

class QuickCommandsListActivity : BaseToolbarActivity() {

    private lateinit var binding: QuickCommandsListBinding
    private lateinit var viewModel: TipsHomeMainViewModel
    /**
     * Restarts the shimmer once per animation cycle. showShimmer cancels any earlier job before
     * launching a new one, and hideShimmer cancels it and clears the field.
     */
    private var shimmerJob: Job? = null

    /**
     * Set at the start of onInit. The observer subtracts it to get the page load time it reports.
     */
    private var startTime: Long = 0L
    /**
     * loadResult, failReason and loadStage start at the success values 1, null and 0. An emission
     * without rows sets them to 0, the emitted fail reason and 2.
     */
    private var loadResult = 1
    private var failReason: String? = null
    private var loadStage = 0

    /**
     * Flat rows handed to the adapter, in order: each category's header row followed by that
     * category's entries.
     */
    private val items = mutableListOf<QuickCommandsListData>()

    override fun getLogTag(): String = "QuickCommandsActivity"

    fun isScrollable(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that binding is already set if the base class calls
        // onInit or getInsetTarget while it runs.
        binding = QuickCommandsListBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        startTime = System.currentTimeMillis()
        setContentView(binding.root)
        // A null or empty "title_name" extra falls back to the quick_commands_name string.
        setupToolbar(intent.getStringExtra("title_name").takeIf { !it.isNullOrEmpty() } ?: getString(StringRes.quick_commands_name))
        binding.quickCommandsList.bindTopMarginToAppBar(getAppBarLayout())
        binding.quickCommandsList.layoutManager = LinearLayoutManager(this)
        initViewModel()
        // Applies the orientation-dependent top padding and the screen-size margins before the
        // first data arrives. onConfigurationChanged runs the same call again.
        updateShimmerMargins()
        StatisticsUtils.reportPageVisit(this, "6", null)
    }

    override fun getInsetTarget(): ViewGroup {
        return binding.quickCommandsList
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[TipsHomeMainViewModel::class.java]
        viewModel.quickCommands.observe(this) { data ->
            Logger.debug(TAG, "observed shortcuts list: ${data?.data}")
            // Load time runs from the start of onInit to the first emission, measured before
            // the shimmer is hidden.
            val pageLoadTime = System.currentTimeMillis() - startTime
            hideShimmer()
            // Null data and an empty list both take the error path. The second argument tells
            // loadDataWithStatus whether the data itself was null.
            if (data?.data.isNullOrEmpty()) {
                loadResult = 0
                failReason = data?.failReason
                loadStage = 2
                UiUtils.loadDataWithStatus(binding.errorView,
                    data?.data == null,
                    true,
                    ColorDrawable(
                        ColorResolver.getAttrColor(
                            this@QuickCommandsListActivity,
                            ColorRes.red10
                        )
                    )
                ) {
                    // The retry result comes back through this same observer, which hides the
                    // shimmer again.
                    retryLoad()
                }
            } else {
                // A load after a failed one reports its own success.
                loadStage = 0
                loadResult = 1
                failReason = null
                // Item types: 0 category header, 1 single entry, 2 first, 3 last, 4 middle entry of a group
                for (secondaryData in data?.data ?: listOf()) {
                    items.add(QuickCommandsListData(QuickCommandsListData.DATATYPE_TITLE, secondaryData?.categoryName))
                    // A category whose entry list is null still gets its header row but no
                    // entries.
                    val shortcutsPageDataVOList = secondaryData?.shortcutsPageDataVOList ?: continue
                    for ((i, shortcut) in shortcutsPageDataVOList.withIndex()) {
                        Logger.debug(TAG, "index: $i")
                        // The single-entry case is tested first, so a group of one never becomes a
                        // head. For example, a group of three yields head, middle and tail rows,
                        // and a group of one yields a single ONE row.
                        if (shortcutsPageDataVOList.size == 1) {
                            items.add(QuickCommandsListData(QuickCommandsListData.DATATYPE_LIST_ONE, shortcut))
                        } else if (i == 0) {
                            items.add(QuickCommandsListData(QuickCommandsListData.DATATYPE_LIST_HEAD, shortcut))
                        } else if (i == shortcutsPageDataVOList.size - 1) {
                            items.add(QuickCommandsListData(QuickCommandsListData.DATATYPE_LIST_TAIL, shortcut))
                        } else {
                            items.add(QuickCommandsListData(QuickCommandsListData.DATATYPE_LIST_MIDDLE, shortcut))
                        }
                    }
                }
                // The adapter and item decoration are attached on each emission that has rows.
                binding.quickCommandsList.adapter = QuickCommandsAdapter(this, items)
                binding.quickCommandsList.addItemDecoration(ListItemDecoration(this))
            }
            // On success the initial values are reported: loadStage 0 and loadResult 1.
            StatisticsUtils.reportPageLoadResult(
                this.getPageTitle(),
                null,
                null,
                loadStage,
                loadResult,
                pageLoadTime,
                failReason
            )
        }
        // Fetches only when the view model holds no rows. If rows are already held, the observer
        // receives them and no shimmer is shown.
        if (viewModel.quickCommands.value?.data.isNullOrEmpty()) {
            viewModel.fetchSecondQuickCommandsData()
            showShimmer()
        }
    }

    private fun retryLoad() {
        showShimmer()
        viewModel.fetchSecondQuickCommandsData()
    }

    private fun showShimmer() {
        binding.shimmer.root.visibility = View.VISIBLE

        // While the shimmer shows, the error view gets ScrollingViewBehavior so it lays out below
        // the app bar. hideShimmer sets the behavior back to null.
        val params = binding.errorView.layoutParams as? CoordinatorLayout.LayoutParams
        params?.behavior = AppBarLayout.ScrollingViewBehavior()
        binding.errorView.layoutParams = params

        shimmerJob?.cancel()
        // The loop calls startShimmer, then waits one animationDuration, until the job is
        // cancelled. launchWhenCreated suspends the loop while the lifecycle is below CREATED.
        shimmerJob = lifecycleScope.launchWhenCreated {
            while (isActive) {
                Logger.debug(TAG, "shimmerJob running")
                binding.shimmer.shimmerLayout.startShimmer()
                val shimmerDuration = binding.shimmer.shimmerLayout.animationDuration.toLong()
                delay(shimmerDuration)
            }
        }
    }

    /**
     * The loop is cancelled before stopShimmer so that it cannot start the animation again
     * afterwards.
     */
    fun hideShimmer() {
        shimmerJob?.cancel()
        shimmerJob = null
        binding.shimmer.shimmerLayout.stopShimmer()
        binding.shimmer.root.visibility = View.GONE

        val params = binding.errorView.layoutParams as? CoordinatorLayout.LayoutParams
        params?.behavior = null
        binding.errorView.layoutParams = params
    }

    /**
     * Large screens are checked before medium ones, and anything else gets the normal margin.
     */
    fun getScreenMarginId(): Int = when {
        ScreenUtils.isLargeScreen(this@QuickCommandsListActivity) -> DimenRes.wide_state_margin
        ScreenUtils.isMediumScreen(this@QuickCommandsListActivity) -> DimenRes.medium_state_margin
        else -> DimenRes.normal_state_margin
    }

    fun updateShimmerMargins() {
        // Landscape uses the larger margin_blank_120. The same pixel value becomes the list's top
        // padding and the shimmer's top margin, so the placeholder lines up with the list.
        val scrollableViewTopMarginId =
            if (ScreenUtils.isLandscape(this@QuickCommandsListActivity)) DimenRes.margin_blank_120 else DimenRes.content_margin_top
        val topPadding = this@QuickCommandsListActivity.resources.getDimensionPixelSize(scrollableViewTopMarginId)
        val list = binding.quickCommandsList
        list.setPadding(list.paddingLeft, topPadding, list.paddingRight, list.paddingBottom)

        val margin = binding.shimmer.root.resources.getDimensionPixelOffset(getScreenMarginId())
        val shimmerParams = binding.shimmer.root.layoutParams as? MarginLayoutParams
        // Left and right margins use the screen-size margin, and the existing bottom margin is
        // kept.
        shimmerParams?.setMargins(margin, topPadding, margin, shimmerParams.bottomMargin)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateShimmerMargins()
    }

    /**
     * A fixed title passed as the first argument of reportPageLoadResult. Unlike the toolbar
     * title, it does not depend on the intent.
     */
    fun getPageTitle(): String = "玩机指令"

    companion object {
        private const val TAG = "QuickCommandsListActivity"
    }
}
