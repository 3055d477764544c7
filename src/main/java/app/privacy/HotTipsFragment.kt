/*
 * Shows the home feed as a staggered grid inside a collapsing page, fetching it from the view
 * model in pages of PAGE_SIZE and reporting each item that newly comes into view. onViewCreated
 * sets up the toolbar, skeleton and list, observes viewModel.homeTips and asks for page 1. Every
 * answer goes through onHomeListChanged, which appends to the shared items list, shows an error or
 * empty page, shows a toast, or stops paging. A pull at the bottom of the bounce layout calls
 * loadMore, which moves pageIndex to nextPageIndex and fetches again. A global layout listener
 * recomputes the column count whenever the window width changes.
 */
package app.privacy

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.tips.utils.SharedFlowBus
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.common.FeatureUtils
import app.common.Logger
import app.common.NetworkUtil
import app.common.StatisticsUtils
import app.common.ToastUtils

import app.insets.BaseFragment

import app.tips.adapter.HotTipsAdapter
import app.tips.utils.JumpUtils

import app.tips2.TipsHomeMainViewModel
import app.tips2.TipsMainRepository

import app.ui.ScreenUtils
import app.ui.UiUtils
import app.ui.applyTopPadding
import app.ui.binding.CollapsingPageBinding

import bounce.BounceCallback
import bounce.BounceDragHandler
import bounce.BounceEventFilter
import bounce.BounceLoadingView

import com.coui.component.responsiveui.ResponsiveUIModel
import com.coui.component.responsiveui.layoutgrid.MarginType
import com.coui.component.responsiveui.span.SpanUtil

import com.oplus.tips.data.DataWithFailReason
import com.oplus.tips.data.HomeHotTipData
import com.oplus.tips.data.HomePageDataItem

import decoration.SpacingItemDecoration

import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.createSkeleton

import app.ui.ColorResolver

import tips.R

/**
 * 精选 tab 页：瀑布流展示热门技巧，支持上拉加载更多与曝光上报。
 */
class HotTipsFragment : BaseFragment() {
    companion object {
        private const val TAG = "TipsHotFragment"
        /**
         * Used both as the requested page size and as the end-of-feed test: a page with fewer than
         * 50 hot tip items turns canLoadMore off.
         */
        private const val PAGE_SIZE = 50
    }

    /**
     * Set in onCreateView. Every use goes through a safe call, so callbacks that run without a
     * view do nothing.
     */
    private var binding: CollapsingPageBinding? = null
    private lateinit var viewModel: TipsHomeMainViewModel
    private var responsiveModel: ResponsiveUIModel? = null
    private var adapter: HotTipsAdapter? = null
    /**
     * Span count last given to the layout manager. updateLayoutAndAdapter compares against it so
     * it only replaces the manager when the count really changes.
     */
    private var spanCount = 1
    private var itemSpacing = 0
    /**
     * Page of the request in flight or last answered. onHomeListChanged and applyPageData read it
     * to tell a first-page answer from a later one.
     */
    private var pageIndex = 1
    /**
     * Advanced only when a later page adds hot tips. After a failed later page it is unchanged, so
     * the next pull asks for the same page again.
     */
    private var nextPageIndex = 2
    private var canLoadMore = true
    /**
     * Set before each fetch and cleared by the observer. It keeps the bounce callback and loadMore
     * from sending a second request while one is pending.
     */
    private var loadingInProgress = false
    /**
     * Stays false until page 1 returns data. Until then, showNetErrorToast stays silent.
     */
    private var firstPageLoaded = false
    /**
     * Start of the load duration. It is set once per view, so the reported duration includes
     * inflation and layout.
     */
    private var startTime: Long = 0L
    private var failReason: String? = null
    private var loadStage = 0
    private var loadResult = 1
    private var reported = false
    /**
     * The same list object is passed to the HotTipsAdapter constructor. Changes made to it here
     * are followed by a notify call on the adapter.
     */
    private val items = mutableListOf<HomePageDataItem>()
    /**
     * Positions attached at the previous exposure pass. They are compared with the current pass to
     * find positions that scrolled out.
     */
    private var visibleItemPositions = mutableSetOf<Int>()
    // 已上报曝光的 position，滑出可见区域后会被移除。
    private val exposedPositions = mutableSetOf<Int>()

    /**
     * Also passed as the page name to reportPageLoadResult.
     */
    fun getTabTitle(): String {
        return "\u7cbe\u9009"
    }

    /**
     * Insets are handled only on small screens, and they are applied to the recycler view returned
     * below.
     */
    override fun isInsetsEnabled(): Boolean {
        return ScreenUtils.isSmallScreen(context)
    }

    override fun getInsetTarget(): ViewGroup? {
        return binding?.recyclerView
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the skeleton only while it is still on screen, so the skeleton layout chosen by
        // screen size matches the new configuration.
        if (skeletonLoadingView.isSkeleton()) {
            showSkeleton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A web page takes a tip off the feed (disableHotTips) while this tab is stopped under it,
        // and the bus keeps no events, so it is heard for as long as the fragment exists.
        lifecycleScope.launch {
            SharedFlowBus.publish(Pair::class.java).collect { event ->
                if (event.first == "type_invalid_tips") removeTip(event.second as Map<*, *>)
            }
        }
    }

    /**
     * Removes every item whose data id and type match the event map, and redraws the whole list
     * only when at least one item was removed.
     */
    private fun removeTip(tip: Map<*, *>) {
        val removed = items.removeAll {
            // The map values are compared with equals, so a value boxed as a different number type
            // than dataId or dataType does not match.
            it is HomePageDataItem.HotTipsItem && it.hotTipsData.dataId == tip["data_id"] && it.hotTipsData.dataType == tip["data_type"]
        }
        if (removed) adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Duration measurement starts here, before the view model exists, so every reported load
        // time includes view creation.
        this.startTime = System.currentTimeMillis()
        val pageBinding = CollapsingPageBinding.inflate(inflater, viewGroup, false)
        this.binding = pageBinding
        return pageBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners are removed with the view, so they stop calling back into this fragment and
        // a new view adds its own. The view is detached by now: the layout listener is removed
        // from the window's observer, which took it over when the view was attached.
        binding?.recyclerView?.removeOnScrollListener(scrollListener)
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        Logger.debug(TAG, "onViewCreated")
        initToolbar()
        showSkeleton()
        initRecyclerView()
        // The view model is scoped to the fragment, but observed with the view lifecycle, so a
        // recreated view registers its own observer.
        viewModel = ViewModelProvider(this).get(TipsHomeMainViewModel::class.java)
        viewModel.homeTips.observe(getViewLifecycleOwner()) { result: DataWithFailReason<List<HomePageDataItem>?>? ->
            onHomeListChanged(result)
        }
        // Called after the observer is registered, so the answer to this request reaches
        // onHomeListChanged.
        reloadFirstPage()
    }

    private fun initToolbar() {
        binding?.toolbar?.inflateMenu(R.menu.menu_hot_tips)
        binding?.toolbar?.setOnMenuItemClickListener { menuItem: MenuItem -> handleMenuClick(menuItem) }
        binding?.collapsingToolbar?.title = getString(R.string.tips_hub_tab_staggered)
        // Tablets get a different expanded title. The collapsed title above is the same for every
        // device.
        if (FeatureUtils.isTablet()) {
            binding?.titleText?.text = getString(R.string.tips_staggered_new_title_pad)
        } else {
            binding?.titleText?.text = getString(R.string.tips_staggered_new_title)
        }
        binding?.appBar?.let { appBarLayout ->
            appBarLayout.applyTopPadding()
            appBarLayout.setSubtitleHideEnable(true)
        }
        updateTitleMargin()
    }

    /**
     * Runs on every global layout. It rebuilds the grid only before the first responsive model
     * exists or when the coordinator width differs from the width the model was built for. For
     * example, a fold from 2200 to 1080 px triggers a rebuild, while a layout pass at the same
     * width does nothing. It also returns early while the list still has zero width.
     */
    private fun refreshOnLayoutChange() {
        val currentBinding = binding ?: return
        val coordinatorLayout = currentBinding.coordinatorLayout ?: return
        val recyclerView = currentBinding.recyclerView ?: return
        if (recyclerView.width <= 0) return
        val responsiveUIModel = responsiveModel
        if (responsiveUIModel == null || coordinatorLayout.width != responsiveUIModel.layoutGridWindowWidth()) {
            Logger.debug(TAG, "update list")
            if (items.isNotEmpty()) {
                updateLayoutAndAdapter(items)
                return
            }
            // With no items yet, the cached list only lets the adapter be created, because the
            // adapter is built on items and not on this list.
            val cachedHomeList = TipsMainRepository.getCachedHomeList(requireActivity())
            if (cachedHomeList != null) {
                updateLayoutAndAdapter(cachedHomeList)
            }
        }
    }

    /**
     * Kept in a field so that onDestroyView can remove the same instance that initRecyclerView
     * added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { refreshOnLayoutChange() }

    /**
     * Builds or rebuilds the responsive model from the coordinator size with small margins, and
     * turns its column count into a span count through SpanUtil. The span count stays 1 when there
     * is no coordinator. The adapter is created lazily, once only, and only when data is non-null.
     * Margins are then refreshed from the model.
     */
    private fun updateLayoutAndAdapter(data: List<HomePageDataItem>?) {
        var listSpanCount = 1
        binding?.coordinatorLayout?.let {
            val responsiveModel = responsiveModel
            if (responsiveModel == null) {
                this.responsiveModel = ResponsiveUIModel(requireActivity(), it.width, it.height)
            } else {
                responsiveModel.rebuild(it.width, it.height)
            }
            this.responsiveModel?.chooseMargin(MarginType.MARGIN_SMALL)
        }
        val model = this.responsiveModel
        if (model != null) {
            val columnCount = model.columnCount()
            Logger.debug(TAG, "columnCount=$columnCount")
            listSpanCount = SpanUtil.calculateSpanCount(columnCount, 4)
        }
        binding?.recyclerView?.let {
            // The layout manager is replaced only when it is missing, of another type, or has
            // another span count. A new manager lays the list out afresh.
            if (it.layoutManager !is StaggeredGridLayoutManager || this.spanCount != listSpanCount) {
                it.layoutManager = StaggeredGridLayoutManager(
                    listSpanCount,
                    StaggeredGridLayoutManager.VERTICAL
                )
                this.spanCount = listSpanCount
                // On the first call the adapter is still null, so this is skipped. The constructor
                // below receives the same count instead.
                adapter?.setFirstRowCount(listSpanCount)
            }
            if (adapter == null && data != null) {
                adapter = HotTipsAdapter(requireActivity(), items, listSpanCount)
            }
            if (it.adapter != this.adapter) {
                it.adapter = this.adapter
            }
        }
        // Runs on every call, so margins follow the rebuilt responsive model even when the span
        // count did not change.
        updateLayoutMargins()
    }

    /**
     * Sets up the bounce layout before reading sizes, then registers the layout listener on the
     * coordinator, which drives the first updateLayoutAndAdapter once the list has width.
     */
    private fun initRecyclerView() {
        setupBounceLayout()
        itemSpacing = resources.getDimensionPixelOffset(R.dimen.staggered_item_space)
        binding?.coordinatorLayout?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        binding?.recyclerView?.let {
            // The guard stops a second spacing decoration from stacking when this runs again on
            // the same list.
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(
                    SpacingItemDecoration(
                        itemSpacing,
                        it.resources.getDimensionPixelOffset(R.dimen.page_16_dp)
                    )
                )
            }
            // Added for each new view. onDestroyView removes it.
            it.addOnScrollListener(scrollListener)
            it.clipToPadding = false
            val layoutParams = binding?.headerContainer?.layoutParams as FrameLayout.LayoutParams
            val itemPadding = it.resources.getDimensionPixelSize(R.dimen.tips_module_item_padding_verticle)
            val footerHeight = it.resources.getDimensionPixelOffset(R.dimen.tips_list_footer_height)
            val footerLimitHeight = it.resources.getDimensionPixelOffset(R.dimen.tips_list_footer_limit_height)
            val dragDistance = it.resources.getDimensionPixelOffset(R.dimen.tips_hub_bounce_drag_distance)
            // The negative bottom margin pulls the header container, which holds the loading
            // footer, below the list. For example, 12 px padding plus a 48 px footer gives a -60
            // px margin. The drag threshold adds the footer limit height to the same sum.
            layoutParams.bottomMargin = -(itemPadding + footerHeight)
            binding?.bounceLayout?.setDragDistanceThreshold(itemPadding + footerLimitHeight + footerHeight)
            binding?.bounceLayout?.setMaxDragDistance(dragDistance)
        }
    }

    // 所有拖动事件均放行。
    class ForwardAllEvents : BounceEventFilter {
        /**
         * Returns true for every position and delta, so the bounce layout receives all drags.
         */
        override fun shouldForward(x: Float, y: Float, dx: Float, dy: Float): Boolean = true
    }

    /**
     * The first child of the bounce layout is taken as the scroll target, so the recycler view has
     * to stay child 0 in the layout. The loading footer goes into headerContainer. When a pull
     * cannot load, finishRefreshing is called at once so the footer does not stay open.
     */
    private fun setupBounceLayout() {
        binding?.bounceLayout?.let {
            val dragHandler = BounceDragHandler()
            val recyclerView = it.getChildAt(0)
            it.setScrollTarget(dragHandler, recyclerView)
            val footerView = BounceLoadingView(requireContext())
            it.setFooterView(footerView, binding?.headerContainer)
            it.setEventForwardingHelper(ForwardAllEvents())
            it.setBounceCallBack(object : BounceCallback {
                override fun onLoadMore() {
                    if (!loadingInProgress && canLoadMore) {
                        loadMore()
                    } else {
                        binding?.bounceLayout?.finishRefreshing()
                    }
                }
            })
        }
    }

    /**
     * The guard repeats the one in the bounce callback. pageIndex is updated before the fetch so
     * that onHomeListChanged knows which page answered.
     */
    private fun loadMore() {
        if (loadingInProgress || !canLoadMore) {
            return
        }
        pageIndex = nextPageIndex
        loadingInProgress = true
        Logger.debug(TAG, "startLoadingMore pageIndex=$pageIndex")
        viewModel.fetchAllHomeData(pageIndex, PAGE_SIZE)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Skipped while items is empty because reportExposure reads items by position.
            if (items.isNotEmpty()) {
                reportExposure(recyclerView, items)
            }
        }
    }

    /**
     * Collects the adapter positions of all children the layout manager has attached, reports
     * those not yet in exposedPositions, and then clears the positions that left since the last
     * pass so they are reported again on return. For example, going from {0,1,2} to {1,2,3}
     * reports 3 and drops 0 from exposedPositions.
     */
    private fun reportExposure(recyclerView: RecyclerView, list: List<HomePageDataItem>) {
        // The cast relies on updateLayoutAndAdapter having installed a StaggeredGridLayoutManager
        // before the list scrolls.
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        val childCount = layoutManager.childCount
        val visiblePositions = mutableSetOf<Int>()
        for (index in 0 until childCount) {
            layoutManager.getChildAt(index)?.let { child ->
                visiblePositions.add(layoutManager.getPosition(child))
            }
        }

        val toCheck = visiblePositions - exposedPositions
        for (pos in toCheck) {
            // Leaves the whole method, not just this position, so the exposed-set cleanup and the
            // visibleItemPositions update below are skipped on this pass.
            if (pos >= list.size) return
            when (val item = list[pos]) {
                is HomePageDataItem.HotTipsItem -> {
                    reportHotTipItem(item.hotTipsData, pos)
                }
                is HomePageDataItem.SocialMediaItem -> {
                    // 先上报第一张卡片(cardId=4)，再上报第二张(cardId=5)
                    val firstItem = item.socialMediaData.socialMediaPageDataVOS?.get(0)
                    // Positions are reported 1-based, so position 0 is sent as "1".
                    StatisticsUtils.reportCardPositionVisit(
                        requireActivity(),
                        (pos + 1).toString(),
                        firstItem?.id?.toString(),
                        firstItem?.socialMediaType?.toString(),
                        firstItem?.title,
                        "4"
                    )
                    val secondItem = item.socialMediaData.socialMediaPageDataVOS?.get(1)
                    StatisticsUtils.reportCardPositionVisit(
                        requireActivity(),
                        (pos + 1).toString(),
                        secondItem?.id?.toString(),
                        secondItem?.socialMediaType?.toString(),
                        secondItem?.title,
                        "5"
                    )
                }
                is HomePageDataItem.QuickCommandsItem -> {
                    // A quick commands card has no id, type or title, so only its position and
                    // card id "6" are sent.
                    StatisticsUtils.reportCardPositionVisit(
                        requireActivity(),
                        (pos + 1).toString(),
                        null,
                        null,
                        null,
                        "6"
                    )
                }
            }
            // Item kinds not matched above, and hot tips with no report, are still marked exposed,
            // so they are not checked again while visible.
            exposedPositions.add(pos)
        }
        // Only positions that were visible last pass and are gone now are forgotten. Positions
        // never seen by a pass are kept.
        exposedPositions.removeAll(visibleItemPositions - visiblePositions)
        visibleItemPositions.clear()
        visibleItemPositions.addAll(visiblePositions)
    }

    /**
     * Only data types 2 and 3 are reported. A null data or any other type sends nothing.
     */
    private fun reportHotTipItem(data: HomeHotTipData?, position: Int) {
        data ?: return
        when (data.dataType) {
            2 -> reportVideoItem(data, position)
            3 -> reportWebPageItem(data, position)
        }
    }

    /**
     * Show modes 1 to 4 map to card ids "1", "0", "7" and "8". A null web page object or any other
     * mode sends nothing.
     */
    private fun reportWebPageItem(data: HomeHotTipData, position: Int) {
        when (data.hotTipsWebPageVO?.webPageShowMode) {
            1 -> StatisticsUtils.reportCardPositionVisit(
                requireActivity(),
                (position + 1).toString(),
                data.dataId.toString(),
                data.dataType.toString(),
                data.hotTipsWebPageVO?.title,
                "1"
            )

            2 -> StatisticsUtils.reportCardPositionVisit(
                requireActivity(),
                (position + 1).toString(),
                data.dataId.toString(),
                data.dataType.toString(),
                data.hotTipsWebPageVO?.title,
                "0"
            )

            3 -> StatisticsUtils.reportCardPositionVisit(
                requireActivity(),
                (position + 1).toString(),
                data.dataId.toString(),
                data.dataType.toString(),
                data.hotTipsWebPageVO?.title,
                "7"
            )

            4 -> StatisticsUtils.reportCardPositionVisit(
                requireActivity(),
                (position + 1).toString(),
                data.dataId.toString(),
                data.dataType.toString(),
                data.hotTipsWebPageVO?.title,
                "8"
            )
        }
    }

    /**
     * Only videoType 2 gets card id "3". Every other case, including a null video object, is sent
     * as "2" with a null title.
     */
    private fun reportVideoItem(data: HomeHotTipData, position: Int) {
        val hotTipsVideoVO = data.hotTipsVideoVO
        if (hotTipsVideoVO != null && hotTipsVideoVO.videoType == 2) {
            StatisticsUtils.reportCardPositionVisit(
                requireActivity(),
                (position + 1).toString(),
                data.dataId.toString(),
                data.dataType.toString(),
                hotTipsVideoVO.title,
                "3"
            )
        } else {
            StatisticsUtils.reportCardPositionVisit(
                requireActivity(),
                (position + 1).toString(),
                data.dataId.toString(),
                data.dataType.toString(),
                hotTipsVideoVO?.title,
                "2"
            )
        }
    }

    /**
     * Resets paging to page 1 and marks a load as pending, so pulls are ignored until the answer
     * arrives. The load-more state is shown as enabled while the request runs.
     */
    private fun reloadFirstPage() {
        pageIndex = 1
        nextPageIndex = 2
        loadingInProgress = true
        canLoadMore = true
        updateLoadMoreState()
        items.clear()
        viewModel.fetchAllHomeData(pageIndex, PAGE_SIZE)
    }

    /**
     * Handles every answer. Non-empty data is applied. Null data shows a full-page failure or a
     * toast. An empty list shows a full-page empty state or stops paging. fullPageMode is decided
     * before any data is applied. For example, a null answer for page 3 with 100 items on screen
     * gives a toast, and canLoadMore stays true so the next pull asks for page 3 again.
     */
    private fun onHomeListChanged(dataWithFailReason: DataWithFailReason<List<HomePageDataItem>?>?) {
        Logger.debug(TAG, "observe homeListData pageIndex=" + pageIndex +
            ", data:" + dataWithFailReason?.data.toString())
        loadingInProgress = false
        // 首页或当前无数据时，失败走全屏兜底；分页时 data==null 提示 Toast，空数组则停止加载更多。
        val isFirstPage = pageIndex == 1
        val currentDataIsEmpty = items.isEmpty()
        val fullPageMode = isFirstPage || currentDataIsEmpty
        // The bounce offset is read before finishRefreshing. After the next frame it is handed to
        // the list as a scroll, so content pulled up by the drag stays where the user left it.
        val scrollY = if (pageIndex > 1) binding?.bounceLayout?.scrollY ?: 0 else 0
        binding?.bounceLayout?.finishRefreshing()
        if (scrollY != 0) {
            binding?.recyclerView?.let { recyclerView ->
                recyclerView.post {
                    recyclerView.scrollBy(0, scrollY)
                }
            }
        }
        // Computed for every answer, but only the first one is reported.
        val loadDuration = System.currentTimeMillis() - startTime
        val data = dataWithFailReason?.data
        if (data != null && data.isNotEmpty()) {
            hideLoadingView()
            applyPageData(data)
            if (pageIndex == 1) {
                firstPageLoaded = true
            }
        } else if (data == null) {
            // true marks a failure. The empty-list branch below passes false to the same status
            // view.
            if (fullPageMode) showLoadError(dataWithFailReason?.failReason, true)
            else {
                showNetErrorToast()
                updateLoadMoreState()
            }
        } else if (fullPageMode) {
            showLoadError(dataWithFailReason?.failReason, false)
        } else {
            // An empty later page ends paging without any message.
            canLoadMore = false
            updateLoadMoreState()
        }
        // The load result is reported once per fragment instance. On success loadStage and
        // loadResult keep their defaults 0 and 1; showLoadError changes them to 2 and 0.
        if (!reported) {
            StatisticsUtils.reportPageLoadResult(
                getTabTitle(),
                null,
                null,
                loadStage,
                loadResult,
                loadDuration,
                failReason
            )
            reported = true
        }
    }

    /**
     * On page 1 or an empty list, items is replaced with every item kind, and only hot tips count
     * toward the page-full test. Later pages append hot tips only. For example, page 1 with 50 hot
     * tips plus two other cards fills 52 items and keeps paging on. A page 2 with 30 hot tips
     * inserts positions 52 to 81, turns paging off and shows the footer.
     */
    private fun applyPageData(data: List<HomePageDataItem>) {
        if (pageIndex == 1 || items.isEmpty()) {
            items.clear()
            items.addAll(data)
            val hotTipCount = data.count { it is HomePageDataItem.HotTipsItem }
            canLoadMore = hotTipCount >= PAGE_SIZE
            // Also runs when a later page lands on an empty list, so paging restarts from page 2
            // after such a fill.
            nextPageIndex = 2
            updateLayoutAndAdapter(items)
            adapter?.setFooterVisible(!canLoadMore)
            adapter?.notifyDataSetChanged()
        } else {
            // 分页只追加热门技巧项
            val beforeSize = items.size
            val hotTipsItems = data.filterIsInstance<HomePageDataItem.HotTipsItem>()
            if (hotTipsItems.isNotEmpty()) {
                items.addAll(hotTipsItems)
                nextPageIndex++
                updateLayoutAndAdapter(items)
                adapter?.notifyRangeInserted(beforeSize, hotTipsItems.size)
            }
            // Checked even when nothing was appended, so a later page with no hot tips ends
            // paging.
            canLoadMore = hotTipsItems.size >= PAGE_SIZE
            adapter?.setFooterVisible(!canLoadMore)
        }
        updateLoadMoreState()
    }

    /**
     * Sets the values that the one-time load report in onHomeListChanged sends. The status view's
     * retry action reloads from page 1.
     */
    private fun showLoadError(reason: String?, loadFailed: Boolean) {
        hideLoadingView()
        loadResult = 0
        failReason = reason
        loadStage = 2
        binding?.appBar?.setExpanded(false)
        val statusLayout = binding?.statusLayout
        val color = ColorResolver.getAttrColor(context, R.attr.colorPageBackground)
        UiUtils.loadDataWithStatus(statusLayout, loadFailed, false, ColorDrawable(color)) { retryLoad() }
    }

    /**
     * Shows no toast before page 1 has loaded. The message depends on whether a network is
     * available.
     */
    private fun showNetErrorToast() {
        if (!firstPageLoaded) {
            return
        }
        val msg = if (!NetworkUtil.isNetworkAvailable()) {
            getString(R.string.tips_no_network_connection)
        } else {
            getString(R.string.tips_load_failed_retry)
        }
        ToastUtils.showToast(requireContext().applicationContext, msg)
    }

    /**
     * When paging ends, the bounce layout stops dispatching and bouncing, any open footer is
     * closed, and the footer container is hidden. Otherwise the container is shown again.
     */
    private fun updateLoadMoreState() {
        Logger.debug(TAG, "updateBounceLoadMoreState")
        binding?.bounceLayout?.setDispatchAble(canLoadMore)
        binding?.bounceLayout?.setDisallowBounce(!canLoadMore)
        if (!canLoadMore) {
            binding?.bounceLayout?.finishRefreshing()
            binding?.headerContainer?.visibility = View.GONE
        } else {
            binding?.headerContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Large screens are checked before medium screens, so a large screen never uses the fold
     * margin.
     */
    private fun updateTitleMargin() {
        val context = context
        val titleMargin = when {
            ScreenUtils.isLargeScreen(context) -> resources.getDimensionPixelSize(R.dimen.tips_title_margin_pad)
            ScreenUtils.isMediumScreen(context) -> resources.getDimensionPixelSize(R.dimen.tips_title_margin_fold)
            else -> resources.getDimensionPixelSize(R.dimen.tips_title_margin)
        }
        val layoutParams = binding?.titleText?.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.marginStart = titleMargin
        layoutParams?.let {
            binding?.titleText?.layoutParams = it
        }
    }

    /**
     * Each side margin is the grid margin minus half the item spacing. For example, a 24 px margin
     * and 16 px spacing give 16 px on each side. Without a responsive model, the margins keep
     * their values. The top padding depends only on screen size.
     */
    private fun updateLayoutMargins() {
        binding?.recyclerView?.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            responsiveModel?.let { model ->
                val startMargin = model.margin() - itemSpacing / 2
                layoutParams.leftMargin = startMargin
                layoutParams.rightMargin = startMargin
            }
            it.layoutParams = layoutParams
        }
        val topPadding = if (ScreenUtils.isLargeScreen(context)) {
            resources.getDimensionPixelSize(R.dimen.dimens_24)
        } else {
            resources.getDimensionPixelSize(R.dimen.dimens_16)
        }
        binding?.recyclerView?.let {
            it.setPadding(it.paddingLeft, topPadding, it.paddingRight, it.paddingBottom)
        }
    }

    /**
     * Returns true only for the two handled items, so any other item is left to the default
     * handling.
     */
    private fun handleMenuClick(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.searchFragment -> {
                JumpUtils.jumpByType(requireActivity(), "search", 12, null)
                StatisticsUtils.reportHomeSearchClick(requireActivity(), "1")
                true
            }
            R.id.gear -> {
                JumpUtils.jumpToSettingsPage(activity)
                true
            }
            else -> false
        }
    }

    // 在 showSkeleton 中初始化。
    lateinit var skeletonLoadingView: Skeleton

    /**
     * Needs skeletonLoadingView to have been set by showSkeleton. It shows the list again and
     * empties and hides the footer container that held the skeleton.
     */
    private fun hideLoadingView() {
        binding?.recyclerView?.visibility = View.VISIBLE
        skeletonLoadingView.showOriginal()
        binding?.footerContainer?.let {
            it.removeAllViews()
            it.visibility = View.GONE
        }
    }

    /**
     * Each call builds a new skeleton in the footer container and replaces skeletonLoadingView.
     * The layout is vertical on medium screens, plain on small screens and horizontal otherwise.
     * Without an activity it does nothing.
     */
    private fun showSkeleton() {
        val hostActivity = activity ?: return
        binding?.recyclerView?.visibility = View.GONE
        binding?.footerContainer?.let {
            it.removeAllViews()
            val inflater = LayoutInflater.from(hostActivity)
            val skeletonView = when {
                ScreenUtils.isMediumScreen(hostActivity) -> inflater.inflate(R.layout.item_staggered_skeleton_vertical, it, false)
                ScreenUtils.isSmallScreen(hostActivity) -> inflater.inflate(R.layout.item_staggered_skeleton, it, false)
                else -> inflater.inflate(R.layout.item_staggered_skeleton_horizontal, it, false)
            }
            it.addView(skeletonView)
            skeletonLoadingView = it.createSkeleton().apply {
                maskCornerRadius = 60.0f
                shimmerDurationInMillis = 1200
                shimmerAngle = 45
                shimmerColor = this@HotTipsFragment.resources.getColor(R.color.tips_shimmer_color)
                maskColor = ColorResolver.getAttrColor(this@HotTipsFragment.context, R.attr.colorSkeletonMask)
                showSkeleton()
            }
        }
    }

    /**
     * Expands the app bar that showLoadError collapsed, shows the skeleton again, and restarts
     * paging from page 1.
     */
    private fun retryLoad() {
        binding?.appBar?.setExpanded(true)
        showSkeleton()
        reloadFirstPage()
    }
}
