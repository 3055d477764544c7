/*
 * Shows the tips for one category, read from the intent as HomeModuleData, under a collapsing
 * header with the module's title, description, icon and card background. onInit binds the header
 * and calls loadModuleData, which observes the view model's categoryTips LiveData and either
 * fetches while a skeleton list with a looping scanning animation is shown, or swaps in the real
 * list. startShimmer and stopShimmer switch between these two states by rebuilding the
 * RecyclerView's layout manager and adapter. When data is null or empty, the app bar is collapsed
 * and held there by the offset listener until the status layout's retry lambda clears
 * collapseOnEmpty. Configuration changes repeat the padding and load decisions, and a span-count
 * or night-mode change clears the icon's transition name.
 */
package com.oplus.tips.activity

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.common.Logger
import app.common.StatisticsUtils
import app.tips.adapter.CategoryTipsAdapter
import app.tips.adapter.SkeletonAdapter
import app.tips.utils.HomePageUtils
import app.tips2.TipsHomeMainViewModel
import app.ui.ScreenUtils
import app.ui.UiUtils
import app.ui.binding.ActivityCategoryTipsBinding
import attrs.ColorRes
import app.insets.BaseToolbarActivity
import app.ui.ColorResolver
import com.google.android.material.appbar.AppBarLayout
import com.oplus.tips.data.DataWithFailReason
import com.oplus.tips.data.HomeModuleData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import res.DimenRes
import res.DrawableRes

class CategoryTipsActivity : BaseToolbarActivity() {

    /**
     * Assigned in onInit; its categoryTips LiveData is read by the observer, the initial check and
     * onConfigurationChanged alike.
     */
    private lateinit var viewModel: TipsHomeMainViewModel
    private lateinit var viewBinding: ActivityCategoryTipsBinding

    /**
     * Null when the intent has no "module_data" extra; then the header text stays unset, no fetch
     * is ever started and reports carry a null module name.
     */
    private var moduleData: HomeModuleData? = null

    private var topOffset = 0

    // 扫描动画任务
    private var shimmerJob: Job? = null

    // 处于空数据页面，折叠头部视图
    private var collapseOnEmpty: Boolean = false

    // 上次屏幕的分区数
    private var lastSpanCount: Int = 0

    /**
     * Restored from saved state in onCreate and compared with the current mode to decide whether
     * the shared-element transition is kept.
     */
    private var nightMode = false

    /*  ========== 性能埋点 ========== */
    private var startTime = 0L

    /**
     * Copied from the emitted data on an empty or failed result and cleared on success, so each
     * report carries only the latest outcome.
     */
    private var failReason: String? = null

    // 列表状态（2表示数据为空）
    private var loadStage = 0

    // 数据加载结果（1成功 0失败）
    private var loadResult = 1
    /* ========================== */

    private fun setMainAiTouchListener(view: View) {
        // Returning true consumes every event, so the scanning view swallows touches instead of
        // passing them to views behind it.
        view.setOnTouchListener { v: View, event: MotionEvent? ->
            v.performClick()
            true
        }
    }

    /**
     * AI modules always get the AI card whatever their color type; otherwise 2 and 3 pick their
     * drawables and any other value, null included, falls to the default, e.g. (false, 5) gives
     * cardDefault.
     */
    private fun getCardBackground(isAiModule: Boolean, cardColorType: Int?): Drawable? {
        val cardBackground: Drawable? = if (isAiModule) {
            AppCompatResources.getDrawable(this, DrawableRes.cardAi)
        } else {
            when (cardColorType) {
                2 -> AppCompatResources.getDrawable(this, DrawableRes.cardType2)
                3 -> AppCompatResources.getDrawable(this, DrawableRes.cardType3)
                else -> AppCompatResources.getDrawable(this, DrawableRes.cardDefault)
            }
        }
        return cardBackground
    }

    /**
     * Used only to detect a span change between configurations; setupList lays out the list with
     * its own 1-or-2 column rule.
     */
    private fun getSpanCountForScreen(): Int {
        return when {
            ScreenUtils.isLargeScreen(this) -> 4
            ScreenUtils.isMediumScreen(this) -> 3
            else -> 2
        }
    }

    private fun loadModuleData() {
        // Every emission stops the shimmer first, which rebuilds the list with
        // CategoryTipsAdapter. costTime is measured from startTime set in onInit, so a retried
        // load reports time since the page opened, and a report is sent for every emission.
        viewModel.categoryTips.observe(this) {
            Logger.debug(TAG, "observe allCategoryTipsLiveData:${it?.data}")
            /* ========== 性能埋点 ========== */
            val costTime = System.currentTimeMillis() - startTime
            /* =========================== */
            stopShimmer()

            // Null data and an empty list both land here; the second argument to
            // loadDataWithStatus tells the two apart.
            if (it?.data.isNullOrEmpty()) {
                /* ========== 性能埋点 ========== */
                loadStage = 2
                /* =========================== */

                collapseOnEmpty = true
                val appBar = viewBinding.appBar
                // Auto-expand is disabled and the bar collapsed without animation; while
                // collapseOnEmpty is true the offset listener collapses it again if anything
                // expands it.
                appBar.enableAutoExpand(false)
                appBar.setExpanded(false, false)

                // The trailing lambda clears collapseOnEmpty before startShimmer, because
                // startShimmer expands the app bar and the offset listener would otherwise
                // collapse it straight back; it refetches only when a module id exists.
                UiUtils.loadDataWithStatus(
                    viewBinding.statusLayout,
                    it?.data == null,
                    false,
                    viewBinding.root.background,
                ) {
                    collapseOnEmpty = false
                    startShimmer()
                    moduleData?.moduleId?.let { id ->
                        viewModel.fetchAllCategoryTipsData(id)
                    }
                }
                /* ========== 性能埋点 ========== */
                loadResult = 0
                failReason = it?.failReason
                /* =========================== */
            } else {
                // A load after a failed one reports its own success.
                loadStage = 0
                loadResult = 1
                failReason = null
            }
            /* ========== 性能埋点 ========== */
            StatisticsUtils.reportPageLoadResult(
                moduleData?.moduleName,
                null,
                null,
                loadStage,
                loadResult,
                costTime,
                failReason
            )
            /* =========================== */
        }

        // If the view model already holds data the real list is shown at once; otherwise the
        // skeleton runs and a fetch starts.
        val value = viewModel.categoryTips.value
        if (!value?.data.isNullOrEmpty()) {
            stopShimmer()
        } else {
            startShimmer()
            // Without a module id nothing is fetched, so the skeleton keeps running until an
            // emission arrives.
            moduleData?.moduleId?.let { viewModel.fetchAllCategoryTipsData(it) }
        }
    }

    private fun bindHeader() {
        // Views are laid out from here on; setupToolbar and updateLayoutPadding rely on the
        // binding's views being attached.
        setContentView(viewBinding.root)

        setMainAiTouchListener(viewBinding.scanningView)

        setupToolbar()
        updateLayoutPadding()

        // Header text, icon and card are filled only when moduleData is present; inside run,
        // this.icon is the module's icon.
        moduleData?.run {
            viewBinding.titleText.text = moduleName
            viewBinding.descText.text = moduleDesc
            HomePageUtils.loadImage(this@CategoryTipsActivity, viewBinding.ivIcon, this.icon)
            viewBinding.cardBackground.setImageDrawable(getCardBackground(isAiModule, cardColorType))
        }
    }

    private fun setupList(isLoading: Boolean) {
        val recyclerView = viewBinding.recyclerView
        recyclerView.setOverScrollEnable(false)

        val isLargeScreen = ScreenUtils.isLargeScreen(this)
        Logger.debug(TAG, "setList isLargeScreen=$isLargeScreen")

        // Example: on a large screen with five items, positions 0–3 fill two rows of two, and the
        // lookup below gives position 4 both spans on its own row; with one column the lookup has
        // no effect.
        val spanCount = if (isLargeScreen) 2 else 1
        val layoutManager = GridLayoutManager(this, spanCount)

        // The skeleton gets no lookup, so its cells keep a span of 1.
        if (!isLoading) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 最后一项占满一行
                    return if (position == layoutManager.itemCount - 1) layoutManager.spanCount else 1
                }
            }
        }
        recyclerView.layoutManager = layoutManager
        // A new layout manager and adapter are created on every call, so each start or stop of the
        // shimmer rebuilds the list.
        recyclerView.adapter = if (isLoading) {
            SkeletonAdapter(this, isLargeScreen)
        } else {
            CategoryTipsAdapter(this, viewModel.categoryTips)
        }
    }

    private fun setupToolbar() {
        // The title is blank while expanded; the offset listener sets the module name only once
        // fully collapsed.
        viewBinding.collapsingToolbar.title = ""

        val toolbar = viewBinding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
        }
        toolbar.setNavigationOnClickListener {
            onBackPressed() // 返回
        }

        // Removing itself first makes this one-shot, so the status bar height is added once: a
        // toolbar measured at 168 px with a 72 px status bar becomes 240 px tall, with 72 px more
        // top padding.
        toolbar.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val statusBarHeight = ScreenUtils.getStatusBarHeight(this@CategoryTipsActivity)
                toolbar.layoutParams.height = toolbar.measuredHeight + statusBarHeight
                toolbar.setPadding(
                    toolbar.paddingStart, toolbar.paddingTop + statusBarHeight,
                    toolbar.paddingRight, toolbar.paddingBottom
                )
            }
        })

        viewBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            // Disallow expanding the AppBarLayout in the empty page; once collapsed, it stays.
            if (collapseOnEmpty && Math.abs(verticalOffset) < scrollRange) {
                appBarLayout.setExpanded(false, false)
            }
            val absOffset = Math.abs(verticalOffset)

            // Fully collapsed means |offset| has reached totalScrollRange: with a range of 300, an
            // offset of -300 shows the title on the toolbar background color, while -120 keeps the
            // toolbar transparent and the title hidden.
            if (absOffset >= scrollRange) {
                viewBinding.collapsingToolbar.title = moduleData?.moduleName
                viewBinding.toolbarTitle.visibility = View.VISIBLE
                viewBinding.toolbar.setBackgroundColor(
                    ColorResolver.getAttrColor(this, ColorRes.toolbarBackground)
                )
            } else {
                viewBinding.collapsingToolbar.title = ""
                viewBinding.toolbarTitle.visibility = View.GONE
                viewBinding.toolbar.setBackgroundColor(Color.TRANSPARENT) // 完全透明
            }
        })
    }

    /**
     * Cancels the animation loop, hides the scanning view and shows the real list.
     */
    private fun stopShimmer() {
        shimmerJob?.cancel()
        shimmerJob = null
        viewBinding.scanningView.stopScanning()
        viewBinding.scanningView.visibility = View.GONE
        setupList(false)
    }

    private fun startShimmer() {
        setupList(true)
        viewBinding.scanningView.visibility = View.VISIBLE

        // Cancelling first keeps at most one loop running when startShimmer is called again, for
        // instance by a retry.
        shimmerJob?.cancel() // 取消已有的动画任务
        // 加载新的动画任务
        shimmerJob = lifecycleScope.launch {
            // Restarts the scan each animationDuration until the job is cancelled or
            // lifecycleScope ends.
            while (isActive) {
                Logger.debug(TAG, "shimmerJob running")
                viewBinding.scanningView.startScanning()
                // 等待扫描动画时间
                delay(viewBinding.scanningView.animationDuration)
            }
        }
        //设置与数据列表一样的高度
        val scanningViewParams = viewBinding.scanningView.layoutParams
        // Matches the list's current measured height, which is 0 before the RecyclerView's first
        // measure pass.
        scanningViewParams.height = viewBinding.recyclerView.measuredHeight
        viewBinding.scanningView.layoutParams = scanningViewParams
        // Expands the header so the skeleton is seen in full; this is why the retry clears
        // collapseOnEmpty first.
        viewBinding.appBar.setExpanded(true, false)
    }

    private fun updateLayoutPadding() {
        val isLarge = ScreenUtils.isLargeScreen(this)
        val iconTopMargin: Int

        val verticalPadding: Int
        val boxVerticalPadding: Int
        // Medium and small screens read the same resources; only large screens differ.
        if (isLarge) {
            verticalPadding = resources.getDimensionPixelSize(DimenRes.largeRecyclerPadding)
            boxVerticalPadding = resources.getDimensionPixelSize(DimenRes.largeScanningPadding)
            iconTopMargin = resources.getDimensionPixelSize(DimenRes.largeIconTopMargin)
        } else if (ScreenUtils.isMediumScreen(this)) {
            verticalPadding = resources.getDimensionPixelSize(DimenRes.midRecyclerPadding)
            boxVerticalPadding = resources.getDimensionPixelSize(DimenRes.midScanningPadding)
            iconTopMargin = resources.getDimensionPixelSize(DimenRes.iconTopMargin)
        } else {
            verticalPadding = resources.getDimensionPixelSize(DimenRes.midRecyclerPadding)
            boxVerticalPadding = resources.getDimensionPixelSize(DimenRes.midScanningPadding)
            iconTopMargin = resources.getDimensionPixelSize(DimenRes.iconTopMargin)
        }

        // recyclerView
        viewBinding.recyclerView.setPadding(
            viewBinding.recyclerView.paddingLeft, verticalPadding,
            viewBinding.recyclerView.paddingRight, verticalPadding
        )

        // scanningView
        viewBinding.scanningView.setPadding(
            viewBinding.recyclerView.paddingLeft, boxVerticalPadding,
            viewBinding.recyclerView.paddingRight, boxVerticalPadding
        )

        // icon
        val layoutParams = viewBinding.ivIcon.layoutParams as ViewGroup.MarginLayoutParams
        // The icon's top margin follows the same large-or-not split as the paddings above.
        layoutParams.topMargin = iconTopMargin
        viewBinding.ivIcon.layoutParams = layoutParams
    }

    /**
     * Repeats the load decision so the list or skeleton is rebuilt for the new screen width,
     * refetching when there is still no data.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        updateLayoutPadding()

        val value = viewModel.categoryTips.value
        if (!value?.data.isNullOrEmpty()) {
            stopShimmer()
        } else {
            startShimmer()
            moduleData?.moduleId?.let { viewModel.fetchAllCategoryTipsData(it) }
        }

        // 屏幕分区数发生了改变
        val newSpanCount = getSpanCountForScreen()
        if (lastSpanCount != newSpanCount) {
            // A span change clears the icon's transition name so it no longer takes part in a
            // shared-element transition.
            viewBinding.ivIcon.transitionName = ""
        }
        lastSpanCount = newSpanCount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that any override reached from it, such as onInit
        // or getInsetTarget, finds this lateinit already set instead of throwing.
        viewBinding = ActivityCategoryTipsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // On a fresh launch there is no saved value, so both sides match and the transition is
        // kept; after recreation the saved mode is compared with the current one.
        nightMode = savedInstanceState?.getBoolean("isNightMode")
            ?: UiUtils.isNightMode()
        // 夜间模式切换，取消共享元素效果
        if (nightMode != UiUtils.isNightMode()) {
            viewBinding.ivIcon.transitionName = ""
        }
        // From here on it is the mode this activity shows, which the next state save records.
        nightMode = UiUtils.isNightMode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the loop and the scanning animation explicitly in addition to lifecycleScope's own
        // cancellation.
        shimmerJob?.cancel()
        shimmerJob = null
        viewBinding.scanningView.stopScanning()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onCreate.
        outState.putBoolean("isNightMode", nightMode)
    }

    /**
     * startTime is set first so costTime covers binding and loading; viewModel must exist before
     * loadModuleData, and bindHeader must come first because the shimmer methods touch the bound
     * views.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        /* ========== 性能埋点 ========== */
        startTime = System.currentTimeMillis()
        /* =========================== */

        moduleData = intent.getParcelableExtra("module_data", HomeModuleData::class.java)
        viewModel = ViewModelProvider(this)[TipsHomeMainViewModel::class.java]
        topOffset = resources.getDimensionPixelOffset(DimenRes.topOffset)
        // Baseline for the span-change check in onConfigurationChanged.
        lastSpanCount = getSpanCountForScreen()
        bindHeader()
        loadModuleData()

        /* ========== 性能埋点 ========== */
        StatisticsUtils.reportPageVisit(this, CATEGORY_TIPS_PAGE, moduleData?.moduleName)
        /* =========================== */
    }

    override fun getLogTag(): String = TAG

    /**
     * Uses viewBinding, which is why onCreate inflates it before calling super.
     */
    override fun getInsetTarget() = viewBinding.categoryTips

    companion object {
        private const val TAG = "CategoryTipsActivity"
        private const val CATEGORY_TIPS_PAGE = "2"
    }
}
