/*
 * Shows a paged list of topic tips in a staggered grid inside a bounce layout, where pulling past
 * the bottom footer loads the next page. onViewCreated must call observeViewModel first, because
 * the lateinit viewModel is read by setupLoadingView and refresh. Every request goes through
 * fetchSecondTopicTipsData, and every answer comes back through the secondTopicTips observer. That
 * observer ends the drag, hides the skeleton, and then replaces or appends items, shows an error
 * page or a toast, or marks the end of data. The paging fields (pageIndex, nextPageIndex,
 * isLoading, hasMore) are shared by the load-more callback, the observer and refresh.
 */
package app.privacy

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.Logger
import app.common.NetworkUtil
import app.common.StatisticsUtils
import app.common.ToastUtils
import app.insets.BaseFragment
import app.tips.adapter.TipsTopicListAdapter
import app.tips2.TipsHomeMainViewModel
import app.ui.ScreenUtils
import app.ui.UiUtils
import app.ui.binding.BouncePageBinding
import bounce.BounceCallback
import bounce.BounceDragHandler
import bounce.BounceEventFilter
import bounce.BounceLoadingView
import app.ui.ColorResolver
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton

class TopicListFragment : BaseFragment() {

	companion object {
		private const val TAG = "TipsTopicListFragment"
		/**
		 * Page size sent with every request; a page shorter than this ends paging, so 50 items
		 * keep hasMore true and 37 set it false.
		 */
		private const val DEFAULT_PAGE_ITEM_COUNT = 50
	}

	private lateinit var binding: BouncePageBinding
	private lateinit var viewModel: TipsHomeMainViewModel
	private var skeleton: Skeleton? = null
	/**
	 * Set once per view creation, so the load time for the single report is measured from view
	 * inflation.
	 */
	private var requestStartTime: Long = 0
	/**
	 * The report values start as a success (loadResult 1, loadStage 0). showErrorStatus switches
	 * them to 0 and 2.
	 */
	private var loadResult = 1
	private var failReason: String? = null
	private var loadStage = 0
	/**
	 * Guards the page-load report so that only the first observed result is reported.
	 */
	private var reported: Boolean = false
	/**
	 * This same list is handed to the adapter, so each change here is followed by
	 * notifyDataSetChanged or insertRange.
	 */
	private val items = ArrayList<Any>()
	/**
	 * pageIndex is the page last requested; nextPageIndex is the page loadNextPage will ask for
	 * next and moves forward only when a page is appended.
	 */
	private var nextPageIndex = 2
	private var pageIndex = 1
	private var isLoading = false
	private var hasMore = true
	private var hasLoadedFirstPage = false
	private var adapter: TipsTopicListAdapter? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		requestStartTime = System.currentTimeMillis()
		binding = BouncePageBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		observeViewModel()
		setupAdapter()
		setupRecyclerView()
		setupBounceLayout()
		setupLoadingView()
		refresh()
	}

	/**
	 * Re-applies columns, spacing, margins and padding for the new screen size class, and shows
	 * the skeleton again if it was still active.
	 */
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		setupRecyclerView()
		skeleton?.let {
			if (it.isSkeleton()) {
				it.showSkeleton()
			}
		}
	}

	override fun getInsetTarget(): ViewGroup {
		return binding.pageStatusLayout
	}

	fun setupAdapter() {
		// The adapter is created once and reused, so a recreated view only rebinds it to the new
		// RecyclerView.
		if (adapter == null) {
			adapter = TipsTopicListAdapter(requireActivity(), @Suppress("UNCHECKED_CAST") (items as List<com.oplus.tips.data.HomeHotTipData>))
		}
		binding.topicListRecyclerView.adapter = adapter
	}

	fun setupRecyclerView() {
		val context = requireActivity()
		val recyclerView = binding.topicListRecyclerView
		setupLayoutManager(recyclerView, context)
		setupItemDecoration(recyclerView, context)
		setupMargins(recyclerView, context)
		setupPadding(recyclerView, context)
	}

	fun setupLayoutManager(recyclerView: RecyclerView, context: Context) {
		// Small screens get 1 column, medium screens 2, and all others 3.
		val columnCount = when {
			ScreenUtils.isSmallScreen(context) -> 1
			ScreenUtils.isMediumScreen(context) -> 2
			else -> 3
		}
		recyclerView.layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
	}

	fun setupItemDecoration(recyclerView: RecyclerView, context: Context) {
		val spacingResPair = getSpacingResPair(context)
		// Old decorations are removed first, because this runs again on configuration change and
		// the spacing would otherwise stack.
		while (recyclerView.itemDecorationCount > 0) {
			recyclerView.removeItemDecorationAt(0)
		}
		recyclerView.addItemDecoration(TopicItemDecoration(recyclerView, spacingResPair))
	}

	fun setupMargins(recyclerView: RecyclerView, context: Context) {
		val marginId = when {
			ScreenUtils.isSmallScreen(context) -> tips.R.dimen.safe_left_margin
			ScreenUtils.isMediumScreen(context) -> tips.R.dimen.safe_left_margin_large
			else -> tips.R.dimen.safe_left_margin_super_large
		}
		val margin = recyclerView.resources.getDimensionPixelSize(marginId)
		// If the params are not MarginLayoutParams, the margins are silently skipped.
		val layoutParams = recyclerView.layoutParams as? ViewGroup.MarginLayoutParams
		layoutParams?.setMargins(margin, 0, margin, 0)
	}

	fun setupPadding(recyclerView: RecyclerView, context: Context) {
		val paddingId = when {
			ScreenUtils.isSmallScreen(context) -> tips.R.dimen.tip_home_recyclerview_padding
			ScreenUtils.isMediumScreen(context) -> tips.R.dimen.tip_home_recyclerview_padding_large
			else -> tips.R.dimen.tip_home_recyclerview_padding_super_large
		}
		recyclerView.setPadding(0, recyclerView.resources.getDimensionPixelSize(paddingId), 0, 0)
	}

	/**
	 * Returns dimen resource ids; TopicItemDecoration uses the first as left and right spacing and
	 * the second as top and bottom spacing.
	 */
	fun getSpacingResPair(context: Context): Pair<Int, Int> {
		return when {
			ScreenUtils.isSmallScreen(context) -> Pair(
				tips.R.dimen.safe_content_top_margin,
				tips.R.dimen.safe_content_bottom_margin
			)

			ScreenUtils.isMediumScreen(context) -> Pair(
				tips.R.dimen.safe_content_top_margin_large,
				tips.R.dimen.safe_content_bottom_margin_large
			)

			else -> Pair(
				tips.R.dimen.safe_content_top_margin_super_large,
				tips.R.dimen.safe_content_bottom_margin_super_large
			)
		}
	}

	private fun setupBounceLayout() {
		val footerHeight = resources.getDimensionPixelSize(tips.R.dimen.footer_view_height)
		val bottomBarMaskY = resources.getDimensionPixelOffset(tips.R.dimen.bottom_bar_mask_y)
		val bottomBarMaskHeight = resources.getDimensionPixelOffset(tips.R.dimen.bottom_bar_mask_height)
		val bottomBarShadowHeight = resources.getDimensionPixelOffset(tips.R.dimen.bottom_bar_shadow_height)

		binding.bounceLayout.setScrollTarget(BounceDragHandler(), binding.bounceLayout.getChildAt(0))
		binding.bounceLayout.setFooterView(BounceLoadingView(requireContext()), binding.container)
		binding.bounceLayout.eventForwardingHelper = EventForwardHelper()
		// When a load is already running or no pages remain, the drag is simply finished so the
		// footer does not stay pulled up.
		binding.bounceLayout.bounceCallBack = (object : BounceCallback {
			override fun onLoadMore() {
				if (!isLoading && hasMore) {
					loadNextPage()
				} else {
					binding.bounceLayout.finishRefreshing()
				}
			}
		})

		(binding.container.layoutParams as FrameLayout.LayoutParams).bottomMargin =
			-(footerHeight + bottomBarMaskY)
		// The container is shifted down by the footer height plus the mask offset, and the drag
		// must cover footer, mask height and offset; with footer 100, maskY 20 and maskHeight 30,
		// that gives a -120 margin and a 150 threshold.
		binding.bounceLayout.dragDistanceThreshold =
			footerHeight + bottomBarMaskHeight + bottomBarMaskY
		binding.bounceLayout.maxDragDistance = bottomBarShadowHeight
	}

	private fun setupLoadingView() {
		val recyclerView = binding.topicListRecyclerView
		// Six placeholder rows are drawn over the list until the first result arrives.
		skeleton = recyclerView.applySkeleton(tips.R.layout.tip_topic_skeleton_list_item, 6)
		skeleton?.maskCornerRadius = 60f
		skeleton?.shimmerDurationInMillis = 1200L
		skeleton?.shimmerAngle = 45
		skeleton?.shimmerColor = resources.getColor(tips.R.color.tips_suc_shimmer_color)
		skeleton?.maskColor = ColorResolver.getColor(context, theme.R.color.loading_card_background_color)

		// Swallow touches while the skeleton placeholder is shown
		binding.topicListRecyclerView.setOnTouchListener { _, _ -> skeleton?.isSkeleton() == true }

		// The skeleton is skipped when the view model already holds data, for example when the
		// view is recreated.
		if ((viewModel.secondTopicTips.value?.data as List<*>?).isNullOrEmpty()) {
			skeleton?.showSkeleton()
		}
	}

	private fun observeViewModel() {
		viewModel = ViewModelProvider(this).get(TipsHomeMainViewModel::class.java)
		viewModel.secondTopicTips.observe(viewLifecycleOwner) { dataWithFailReason ->
			val topicList = @Suppress("UNCHECKED_CAST")
			dataWithFailReason?.data as List<Any>?

			Logger.debug(TAG, "observed topicList pageIndex=$pageIndex, size=${topicList?.size}, data=$topicList")

			val loadTime = System.currentTimeMillis() - requestStartTime
			isLoading = false

			// Carry the drag offset of a load-more over to the list once refreshing ends
			val scrollDistance = if (pageIndex > 1) binding.bounceLayout.scrollY else 0
			// scrollY is read before finishRefreshing resets the layout; the scroll is posted so
			// it runs after the layout settles.
			binding.bounceLayout.finishRefreshing()
			if (scrollDistance != 0) {
				binding.topicListRecyclerView.post {
					binding.topicListRecyclerView.scrollBy(0, scrollDistance)
				}
			}

			skeleton?.let {
				if (it.isSkeleton()) {
					it.showOriginal()
				}
			}

			// The first page, or an empty list, gets a full-page error; a later page that fails
			// only gets a toast.
			val isEmptyState = pageIndex == 1 || items.isEmpty()
			val filteredList = topicList?.filterNotNull()

			// Non-empty data is shown. Null data means failure: an error page with a refresh icon
			// when nothing is shown, otherwise a toast. An empty list is an error page without the
			// icon on the first page, and the end of data on later pages.
			if (!filteredList.isNullOrEmpty()) {
				updateTopics(filteredList)
				if (pageIndex == 1) {
					hasLoadedFirstPage = true
				}
			} else if (filteredList == null) {
				if (isEmptyState) {
					showErrorStatus(dataWithFailReason?.failReason, true)
				} else {
					showNetworkToast()
					updateBounceState()
				}
			} else if (isEmptyState) {
				showErrorStatus(dataWithFailReason?.failReason, false)
			} else {
				hasMore = false
				updateBounceState()
			}

			// loadStage, loadResult and failReason hold whatever showErrorStatus set during this
			// same callback.
			if (!reported) {
				StatisticsUtils.reportPageLoadResult(getPageTitle(), null, null, loadStage, loadResult, loadTime, failReason)
				reported = true
			}
		}
	}

	private fun updateTopics(list: List<Any>) {
		// Replacing resets nextPageIndex to 2. Appending advances it: page 2 with 50 items gives 3
		// with hasMore true, then page 3 with 12 items sets hasMore false and shows the footer.
		if (pageIndex == 1 || items.isEmpty()) {
			items.clear()
			items.addAll(list)
			hasMore = list.size >= DEFAULT_PAGE_ITEM_COUNT
			nextPageIndex = 2
			adapter?.setFooterVisible(!hasMore)
			adapter?.notifyDataSetChanged()
		} else {
			val positionStart = items.size
			items.addAll(list)
			nextPageIndex++
			hasMore = list.size >= DEFAULT_PAGE_ITEM_COUNT
			adapter?.insertRange(positionStart, list.size)
			adapter?.setFooterVisible(!hasMore)
		}
		updateBounceState()
	}

	private fun loadNextPage() {
		// Repeats the onLoadMore check, so a second pull cannot request a page while one is in
		// flight.
		if (isLoading || !hasMore) return
		pageIndex = nextPageIndex
		isLoading = true
		Logger.debug(TAG, "loadNextPage pageIndex=$pageIndex")
		viewModel.fetchSecondTopicTipsData(pageIndex, DEFAULT_PAGE_ITEM_COUNT)
	}

	private fun refresh() {
		// Resets paging and empties the list before requesting page 1; isLoading stays true until
		// the observer fires.
		pageIndex = 1
		nextPageIndex = 2
		isLoading = true
		hasMore = true
		updateBounceState()
		items.clear()
		adapter?.setFooterVisible(false)
		adapter?.notifyDataSetChanged()
		viewModel.fetchSecondTopicTipsData(pageIndex, DEFAULT_PAGE_ITEM_COUNT)
	}

	/**
	 * Switches the report values to failure; they only reach the report if it has not been sent
	 * yet.
	 */
	private fun showErrorStatus(errorMsg: String?, showRefreshIcon: Boolean) {
		loadStage = 2
		loadResult = 0
		failReason = errorMsg
		UiUtils.loadDataWithStatus(binding.pageStatusLayout, showRefreshIcon, false, binding.root.background) { retry() }
	}

	/**
	 * Retry puts the skeleton back and starts again from page 1.
	 */
	private fun retry() {
		skeleton?.showSkeleton()
		refresh()
	}

	private fun showNetworkToast() {
		// No toast is shown before the first page has loaded; the message then depends on whether
		// a network is connected.
		if (!hasLoadedFirstPage) return
		val toastMsg = if (NetworkUtil.isNetworkConnected()) {
			getString(base.R.string.network_requests_too_frequent)
		} else {
			getString(base.R.string.no_network_connection)
		}
		ToastUtils.showToast(requireContext().applicationContext, toastMsg)
	}

	fun updateBounceState() {
		// Without more pages, bouncing and dispatch are turned off and the footer container is
		// hidden, so the end of data stops further load-more drags.
		binding.bounceLayout.setDispatchAble(hasMore)
		binding.bounceLayout.setDisallowBounce(!hasMore)
		if (!hasMore) {
			binding.bounceLayout.finishRefreshing()
			binding.container.visibility = View.GONE
		} else {
			binding.container.visibility = View.VISIBLE
		}
	}

	class EventForwardHelper : BounceEventFilter {
		/**
		 * Every touch event is forwarded to the bounce layout, whatever its position or movement.
		 */
		override fun shouldForward(x: Float, y: Float, dx: Float, dy: Float): Boolean = true
	}

	/**
	 * A fixed title, passed as the page name in the load report.
	 */
	fun getPageTitle(): String = "技巧专题"

	private class TopicItemDecoration(
		private val recyclerView: RecyclerView,
		private val spacing: Pair<Int, Int>
	) : RecyclerView.ItemDecoration() {
		override fun getItemOffsets(
			outRect: android.graphics.Rect,
			view: View,
			parent: RecyclerView,
			state: RecyclerView.State
		) {
			// The dimens are read again on every call, so both values come from the current
			// resources.
			val horizontalSpacing = recyclerView.resources.getDimensionPixelOffset(spacing.first)
			val verticalSpacing = recyclerView.resources.getDimensionPixelOffset(spacing.second)
			outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
		}
	}
}
