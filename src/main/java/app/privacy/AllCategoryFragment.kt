/*
 * Shows a search bar with rotating hint words above a grid of categories, both fed by a
 * fragment-scoped view model. A shimmering skeleton covers the grid while categories load.
 * onViewCreated subscribes to the search-key and category LiveData, wires up the search bar,
 * builds the grid for the current screen type and then shows the skeleton. Each category emission
 * hides the skeleton, and on empty data it shows a status layout with a retry action. The first
 * emission's load result is reported. Column count, margins, padding and item spacing follow
 * screen-type checks, and a global layout listener sets the list's margins because its top margin
 * tracks the app bar's measured height.
 */
package app.privacy

import app.insets.BaseFragment
import app.ui.applyTopPadding
import app.ui.UiUtils
import app.common.Logger
import app.common.StatisticsUtils
import app.tips.utils.JumpUtils
import app.tips.adapter.ModuleListAdapter
import com.oplus.tips.data.DataWithFailReason
import com.oplus.tips.data.SearchKey
import app.tips2.TipsHomeMainViewModel
import app.ui.binding.SearchPageBinding
import app.ui.ScreenUtils
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.oplus.tips.libui.utils.behavior.SecondToolbarBehavior
import app.ui.ColorResolver
import app.ui.ColorRes
import app.ui.TipsColors
import app.ui.DimenRes
import app.ui.LayoutIds
import app.ui.DrawableRes
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton

/**
 * “全部”分类页面：搜索栏与分类网格列表
 */
class AllCategoryFragment : BaseFragment() {
    /**
     * Taken from the app bar's coordinator layout params in setupSearchBar. It stays null when the
     * app bar has no such behavior, and the safe calls then skip the toolbar updates.
     */
    private var secondToolbarBehavior: SecondToolbarBehavior? = null
    private lateinit var binding: SearchPageBinding
    private lateinit var viewModel: TipsHomeMainViewModel
    /**
     * Column count of the grid that was last built. 0 means none is built yet, which forces
     * updateGridLayout to build one, because every computed count is at least 2.
     */
    private var columnCount = 0
    /**
     * The category observer subtracts this from the current time to get the load time it reports.
     */
    private var startTime = 0L
    private var failReason: String? = null
    private var loadResult = 1
    private var loadStage = 0
    private var hasReported = false
    private var currentHint = DEFAULT_HINT  // 保存当前的热词
    /**
     * Twice the toolbar horizontal margin in pixels. It is subtracted from the screen width when
     * the toolbar behavior's extra width is set on a configuration change.
     */
    private var extraMargin = 0
    /**
     * showLoading reassigns this, and hideLoading reads it, so showLoading has to run before the
     * first category emission is handled. LiveData delivers only once the view lifecycle is
     * started, which comes after onViewCreated has called showLoading.
     */
    private lateinit var categorySkeleton: Skeleton
    /**
     * Kept so applyPaddingOnLayout can unregister the previous listener before it registers a new
     * one.
     */
    private var paddingLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    /**
     * 观察ViewModel中的数据变化
     */
    private fun observeViewModel() {
        // Scoped to this fragment, so its LiveData outlives the view and is handed to the adapter
        // built in updateGridLayout.
        viewModel = ViewModelProvider(this)
            .get(TipsHomeMainViewModel::class.java)
        viewModel.searchKeyData.observe(
            viewLifecycleOwner
        ) { keys: List<SearchKey>? ->
            Logger.debug(TAG,"observe homeSearchLiveData:"+keys)
            // This stays null for a null emission, and single keyword entries may be null. For
            // example, keys with keywords "a" and "b" give ["a", "b"]. Both go to the hint
            // animation, and currentHint becomes "a".
            var keyWordsList: MutableList<String?>? = null
            if (keys != null) {
                keyWordsList = ArrayList(keys.size)
                for (k in keys) {
                    keyWordsList.add(k.keyWords)
                }
            }
            Logger.debug(TAG,"keyWordsList: "+keyWordsList)
            // A null or empty list leaves the hint animation and currentHint unchanged, so the
            // previous or default hint stays in use.
            if (!keyWordsList.isNullOrEmpty()) {
                binding.searchBar.hintAnimationLayout.setHintsAnimation(keyWordsList)
                if (!keyWordsList[0].isNullOrEmpty()) {
                    currentHint = keyWordsList[0].toString()
                }
            }
        }
        // Fetches only when nothing is cached, so a recreated view reuses keys the view model
        // already holds.
        if (viewModel.searchKeyData.value == null || viewModel.searchKeyData.value
                .isNullOrEmpty()
        ) {
            viewModel.fetchSearchKeyData()
        }


        viewModel.categoryData.observe(
            viewLifecycleOwner
        ) { moduleListWithFailReason: DataWithFailReason<List<com.oplus.tips.data.HomeModuleData>?>? ->
            Logger.debug(TAG,"moduleList: "+moduleListWithFailReason?.data)
            // Always measured from onCreateView, so an emission after a retry would include the
            // time of the failed attempt. Only the first emission gets reported, though.
            val time = System.currentTimeMillis() - startTime
            // Runs on every emission, failures included, so the skeleton is gone before the status
            // layout is shown.
            hideLoading()
            // A null or empty list counts as a failed load. It records loadStage 2, loadResult 0
            // and the wrapper's fail reason. The status layout is told whether the data itself was
            // null or just an empty list, and its retry action shows the skeleton again and
            // refreshes.
            if (moduleListWithFailReason?.data.isNullOrEmpty()) {
                loadStage = 2
                loadResult = 0
                failReason = moduleListWithFailReason?.failReason
                UiUtils.loadDataWithStatus(
                    binding.statusLayout,
                    moduleListWithFailReason?.data == null,
                    true,
                    binding.root.background
                ) { retryLoad() }
            }
            // The load result is reported only once per fragment instance. Later emissions,
            // including those after a retry, are not reported. If the first emission has data, the
            // defaults loadResult 1 and loadStage 0 are what get reported.
            if (!hasReported) {
                StatisticsUtils.reportPageLoadResult(
                    getAllTabName(),
                    null,
                    null,
                    loadStage,
                    loadResult,
                    time,
                    failReason
                )
                hasReported = true
            }
        }
        // The same cache check as for search keys: a cached but empty list also triggers a fetch.
        if (viewModel.categoryData.value?.data.isNullOrEmpty()) {
            viewModel.fetchAllCategoryData()
        }
    }

    /**
     * 重试加载数据
     */
    private fun retryLoad() {
        // Puts the skeleton back before fetching. The next categoryData emission removes it again
        // through the observer.
        showLoading()
        viewModel.fetchAllCategoryData()
    }

    /**
     * 隐藏骨架加载状态
     */
    private fun hideLoading() {
        // Restores the list from its skeleton and hides contentView, which showLoading made
        // visible.
        categorySkeleton.showOriginal()
        binding.contentView.visibility = View.GONE
    }

    /**
     * 配置搜索栏及其相关UI组件
     */
    private fun setupSearchBar() {
        val appBarLayout: AppBarLayout = binding.appBar
        appBarLayout.applyTopPadding()
        // 获取二段吸顶行为
        val layoutParams =
            appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
        secondToolbarBehavior =
            layoutParams?.behavior as? SecondToolbarBehavior
        // Example: a 16 px margin gives 32, so on a screen 1080 pixels wide the behavior's extra
        // width becomes 1048 after a configuration change.
        extraMargin = appBarLayout.resources.getDimensionPixelOffset(DimenRes.toolbar_horizontal_margin) * 2
        // 设置搜索栏外部按钮图标
        val searchIcon: Drawable? = ContextCompat.getDrawable(requireContext(), DrawableRes.ic_settings)
        binding.searchBar.setOuterPrimaryButton(searchIcon)
        binding.searchBar.outerPrimaryButton?.setOnClickListener { v: View? ->
            // 点击图标跳转设置页面
            JumpUtils.jumpToSettingsPage(activity)
        }
        // 点击搜索栏跳转搜索页面
        binding.searchBar.setOnClickListener { v: View? ->
            Logger.debug(
                TAG,
                "SearchBar clicked, currentHint: $currentHint"
            )
            // Stopped before leaving the page. onResume starts it again when the page comes back.
            binding.searchBar.hintAnimationLayout?.stopHintAnimation()
            // Passes the hint shown at the moment of the click. The change listener below keeps it
            // current.
            JumpUtils.jumpByType(requireActivity(), "search", 3, currentHint)
            StatisticsUtils.reportHomeSearchClick(requireActivity(), "2")
        }
        // 设置热词动画监听
        binding.searchBar.hintAnimationLayout.setCOUIHintAnimationChangeListener { index: Int, hint: String?, hintView: TextView? ->
            // 更新当前热词
            if (!hint.isNullOrEmpty()) {
                currentHint = hint
            }
        }
    }


    /**
     * 显示骨架加载状态
     */
    private fun showLoading() {
        // Each call builds a new Skeleton of 16 placeholder items from the skeleton item layout
        // and replaces the field.
        categorySkeleton = binding.recyclerView.applySkeleton(
            LayoutIds.item_category_skeleton, 16
        )
        categorySkeleton.let { skeleton ->
            skeleton.maskCornerRadius = MASK_CORNER_RADIUS
            skeleton.shimmerDurationInMillis = SHIMMER_DURATION_MS
            skeleton.shimmerAngle = SHIMMER_ANGLE_DEGREES
            skeleton.shimmerColor = resources.getColor(TipsColors.skeleton_shimmer)
            skeleton.maskColor = (  // 遮罩颜色
                ColorResolver.getAttrColor(context, ColorRes.skeleton_mask)
            )
            skeleton.showSkeleton()
            // 显示 contentView
            binding.contentView.visibility = View.VISIBLE
        }
    }

    /**
     * 更新 GridLayout 的列数和 Item 装饰器
     * 根据设备类型动态计算列数，并重新设置 Adapter 和 ItemDecoration
     */
    private fun updateGridLayout() {
        val context = requireContext()

        // 根据设备类型确定列数
            val newColumnCount = when {
                // Landscape tablets are checked first. Anything that matches neither tablet check
                // gets 2 columns. Rotating a tablet from portrait to landscape changes 3 to 4 and
                // rebuilds the grid, while a phone that rotates stays at 2 and nothing is rebuilt.
                ScreenUtils.isTabletLandscape(context)-> 4    // 平板横屏使用4列
                ScreenUtils.isTabletPortrait(context) -> 3    // 平板竖屏使用3列
                else -> 2                                             // 手机使用2列
            }

            // 只在列数发生变化时更新 RecyclerView
            if (columnCount != newColumnCount) {
            val recyclerView: RecyclerView = binding.recyclerView
            // A new layout manager is built for each change, with the span count set at
            // construction.
            recyclerView.layoutManager = GridLayoutManager(context, newColumnCount)
            // 重新创建 Adapter（数据源已保存在 ViewModel 中）
                val adapter = ModuleListAdapter(
                    requireActivity(),
                    viewModel.categoryData
                )
                recyclerView.adapter = adapter
            // 应用边距和内边距
            applyPaddingOnLayout(recyclerView)
                // 重置 ItemDecoration
            resetItemDecoration(recyclerView)
            }
            columnCount = newColumnCount
        }

    /**
     * 重置 ItemDecoration（在列数变化时调用）
     */
    private fun resetItemDecoration(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val spacingResId = getSpacingResId(context)

        // 移除旧的 ItemDecoration
        while (recyclerView.itemDecorationCount > 0) {
            // Removing at index 0 until the count is zero clears every decoration, however many
            // were added before.
            recyclerView.removeItemDecorationAt(0)
        }

        // 添加新的 ItemDecoration
        recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView, spacingResId))
    }


    /**
     * 在布局完成后检测并应用边距和内边距
     * 使用 ViewTreeObserver 确保在视图树构建完成后应用样式
     */
    private fun applyPaddingOnLayout(recyclerView: RecyclerView) {
        val context = recyclerView.context
        // 获取左右边距资源ID
        val marginDimenResId = getMarginResId(context)
        // 获取上下内边距资源ID对
        val paddingResPair = getPaddingResPair(context)

        // Pixel sizes are resolved here, once per rebuild, so the listener keeps applying the
        // values of the configuration in effect at that rebuild.
        val marginPx = recyclerView.resources.getDimensionPixelSize(marginDimenResId)
        val topPaddingPx = recyclerView.resources.getDimensionPixelSize(paddingResPair.first)
        val bottomPaddingPx = recyclerView.resources.getDimensionPixelSize(paddingResPair.second)

        // One listener at a time, for the current column count: the previous one is removed. The
        // app bar's measured height is only known after layout.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            applyRecyclerMargins(recyclerView, marginPx, topPaddingPx, bottomPaddingPx)
        }
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(paddingLayoutListener)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // The listener stays registered and reapplies the margins on every later global layout of
        // the view tree.
        paddingLayoutListener = listener
    }

    /**
     * 根据设备类型获取左右边距资源ID
     */
    private fun getMarginResId(context: Context): Int {
        // Foldable is checked before tablet portrait, and anything matching neither gets the phone
        // value. Padding and spacing use the same order of checks, so for one context all three
        // values come from the same branch.
        return when {
            ScreenUtils.isFoldable(context) -> DimenRes.category_horizontal_margin_foldable      // 折叠屏
            ScreenUtils.isTabletPortrait(context) -> DimenRes.category_horizontal_margin_tablet_portrait      // 平板竖屏
            else -> DimenRes.category_horizontal_margin_phone                                    // 手机
        }
    }

    /**
     * 根据设备类型获取内边距资源ID对（top, bottom）
     */
    private fun getPaddingResPair(context: Context): Pair<Int, Int> {
        return when {
            // 折叠屏
            ScreenUtils.isFoldable(context) -> Pair(DimenRes.category_top_padding_foldable, DimenRes.category_bottom_padding_foldable)
            // 平板竖屏
            ScreenUtils.isTabletPortrait(context) -> Pair(DimenRes.category_top_padding_tablet_portrait, DimenRes.category_bottom_padding_tablet_portrait)
            // 手机
            else -> Pair(DimenRes.category_top_padding_phone, DimenRes.category_bottom_padding_phone)
        }
    }

    /**
     * 根据设备类型获取间距资源ID
     */
    private fun getSpacingResId(context: Context): Int {
        return when {
            ScreenUtils.isFoldable(context) -> DimenRes.category_item_spacing_foldable      // 折叠屏
            ScreenUtils.isTabletPortrait(context) -> DimenRes.category_item_spacing_tablet_portrait      // 平板竖屏
            else -> DimenRes.category_item_spacing_phone                                    // 手机
        }
    }

    /**
     * Used as the page name when the load result is reported.
     */
    fun getAllTabName(): String = "全部"

    /**
     * updateGridLayout rebuilds the grid only if the column count changes, but the toolbar
     * behavior is updated on every configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateGridLayout()
        // 更新滚动插件的参数
        secondToolbarBehavior?.setExtraWidth(
            (resources.displayMetrics.widthPixels - extraMargin)
        )
        secondToolbarBehavior?.setAppBarHeight(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Start of the load-time measurement that the category observer reports.
        startTime = System.currentTimeMillis()
        binding = SearchPageBinding.inflate(inflater, container, false)
        // A new view's list has no layout manager, adapter or decoration yet.
        columnCount = 0
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // 页面不在前台时停止动画
        binding.searchBar.hintAnimationLayout?.stopHintAnimation()
    }

    override fun onResume() {
        super.onResume()
        // 页面返回前台时恢复动画
        binding.searchBar.hintAnimationLayout?.startHintAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This has to run first: it assigns the lateinit viewModel, and updateGridLayout reads
        // that when it builds the adapter.
        observeViewModel()
        setupSearchBar()
        // 初始化 GridLayout
        updateGridLayout()
        // 显示骨架加载状态
        showLoading()
    }

    /**
     * 判断当前页面是否应该消费 Insets
     * 平板横屏时返回 true
     */
    override fun isInsetsEnabled(): Boolean = ScreenUtils.isTabletLandscape(context)

    /**
     * 获取接收 Insets 的目标视图（RecyclerView）
     */
    override fun getInsetTarget(): ViewGroup = binding.recyclerView

    /**
     * 应用 RecyclerView 的边距和内边距
     * 在 ViewTreeObserver 回调中执行
     */
    private fun applyRecyclerMargins(
        recyclerView: RecyclerView,
        marginPx: Int,
        topPaddingPx: Int,
        bottomPaddingPx: Int
    ) {
        // The list's parent must give it margin layout params, or this cast throws.
        val layoutParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        // Example: with the app bar measured at 200 px and a margin of 24, the first pass finds
        // topMargin 0, sets 200, 24 and 24, and reassigns the params. The layout that follows
        // finds nothing changed and stops there.
        val changed = layoutParams.topMargin != binding.appBar.measuredHeight
                || layoutParams.leftMargin != marginPx || layoutParams.rightMargin != marginPx
        // 顶部边距为 AppBarLayout 的测量高度
        layoutParams.topMargin = binding.appBar.measuredHeight
        layoutParams.leftMargin = marginPx
        layoutParams.rightMargin = marginPx

        // Android's setPadding requests a layout only when a value actually differs, so repeating
        // it with equal values on each pass does not loop.
        recyclerView.setPadding(recyclerView.paddingLeft, topPaddingPx, recyclerView.paddingRight, bottomPaddingPx)

        // 重新设置以确保效果生效, only on a change: setting them lays the page out again, which
        // would run this listener again without end
        if (changed) recyclerView.layoutParams = layoutParams
    }

    /**
     * 自定义间距装饰器，为每个item四周设置相同的间距
     */
    private class SpacingItemDecoration(
        private val recyclerView: RecyclerView,
        private val spacingResId: Int
    ) : RecyclerView.ItemDecoration() {

        /**
         * 设置item的偏移量
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Resolved on every call for every item, so each item gets the same offset on all four
            // sides. With 8 px spacing, neighbouring items sit 16 px apart, and the outer items
            // are 8 px inside the list's padding.
            val spacing = recyclerView.resources.getDimensionPixelOffset(spacingResId)
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }

    companion object {
        private const val TAG = "AllCategoryFragment"
        /**
         * Passed to the search page until a non-empty keyword or animated hint replaces
         * currentHint.
         */
        private const val DEFAULT_HINT = "ColorOS"

        // 骨架屏相关常量
        private const val MASK_CORNER_RADIUS = 48.0f
        /**
         * Length of one shimmer sweep in milliseconds. The angle below is in degrees.
         */
        private const val SHIMMER_DURATION_MS = 1200L
        private const val SHIMMER_ANGLE_DEGREES = 45
    }
}
