/*
 * Hosts a web view that shows either a remote http(s) page or a local page, chosen from the
 * launching intent. A "/labelParse" link is resolved by a background label query, a "/detail" link
 * is turned into a detail URL, and any other launch reads the URL from extras; each path ends in
 * setupPageLoad. The web client and the chrome client share the load-state fields with
 * setupPageLoad, so that a load is measured from createTime and normally reported once. Whether
 * the current address is http(s), as isHttpUrl decides, switches back handling, toolbar theming,
 * scroll-driven title fading, stay-time reporting and whether insets reach the page by script.
 */
package com.oplus.tips.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope
import app.insets.BaseToolbarActivity
import app.common.Logger
import app.common.NetworkUtil
import app.common.StatisticsUtils
import app.receiver.NetworkReceiver
import app.res.IdRes
import app.res.LayoutIds
import app.res.StringRes
import app.res.TipsMenus
import app.share.ShareManager
import app.style.ColorRes
import app.ui.ColorResolver
import app.tips.request.DeepLinkLabelRequest
import app.tips.utils.DeepLinkDomainChecker
import app.tips.utils.JumpUtils
import app.tips.utils.SharedFlowBus
import app.tips.utils.TipWebJSInterface
import app.ui.ScreenUtils
import app.ui.UiUtils
import web.ClientCallBack
import com.oplus.tips.data.DeepLinkLabelData
import com.oplus.tips.libshare.data.ShareContentData
import com.oplus.tips.libui.view.FlashProgressBar
import com.oplus.tips.libui.view.PageStatusLayout
import com.oplus.tips.libui.view.TipsWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class TipsWebActivity : BaseToolbarActivity() {
    // ==================== Core UI References ====================
    private var webView: TipsWebView? = null
    private var statusLayout: PageStatusLayout? = null
    private var progressBar: FlashProgressBar? = null
    /**
     * Its alpha is set to 1 when updateTitleAlpha shows the toolbar title and back to 0 when it
     * hides it.
     */
    private var maskView: View? = null

    // ==================== Network ====================
    private var isLoadError = false
    /**
     * Created and registered in registerNetworkReceiver; onDestroy unregisters it only when it was
     * created.
     */
    private var networkReceiver: NetworkReceiver? = null

    // ==================== Page Data ====================
    private var dataId: String? = null
    private var dataType: String? = null
    private var pageName: String? = null
    private var subtitle: String? = null
    private var fromPage: String? = null
    /**
     * Empty means no accepted address; loading or reloading with an empty value shows the error
     * state instead.
     */
    private var urlAddress: String = ""

    // ==================== Performance Monitoring ====================
    private var resumeTime: Long = 0
    /**
     * Non-null while the 100 ms completion task is posted, so repeated 100% progress callbacks
     * post it only once; onDestroy removes it.
     */
    private var pendingRunnable: Runnable? = null

    // ==================== Simple State ====================
    private var shareMenuVisible = false
    /**
     * Holds the last flag passed to onStatusBarFontColorChanged; updateTitleAlpha restores this
     * theme when it hides the title.
     */
    private var isStatusBarDark = !UiUtils.isNightMode()

    /**
     * Set for "/detail" links and label-resolved pages; on http pages applyTheme then hides the
     * share menu.
     */
    private var isDetailPage = false

    // ==================== Page Load Statistics ====================
    private var createTime: Long = 0
    private var errorMessage: String? = null
    private var loadStage: Int = 0
    /**
     * Ensures a single load report; set after the chrome client reports at 100% or after the
     * offline report in setupPageLoad.
     */
    private var isLoadFinished = false
    private var loadResult: Int = 1

    // ==================== JavaScript Bridge ====================
    private val feedbackBridge = TipWebJSInterface(this)
    /**
     * Only matters for non-http pages: back is intercepted there only while this is false.
     */
    private var isH5HomePage = true

    // ==================== Keyboard Handling ====================
    private var contentView: View? = null
    /**
     * Kept so onDestroy can remove the same listener instance that was added.
     */
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // ==================== Theme ====================
    private var isLightTheme = !UiUtils.isNightMode()

    // ==================== WebView Client ====================
    private val webViewClient = object : ClientCallBack {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // The flag and the failure values are cleared on every page start so that progress
            // updates and the load report after a retry are not those of an earlier error.
            isLoadError = false
            errorMessage = null
            loadResult = 1
            loadStage = 0
        }

        // Navigation can change canGoBack, so the back callback is re-evaluated after every
        // finished page.
        override fun onPageFinished(view: WebView, url: String) {
            Logger.debug(TAG, "onPageFinished")
            updateBackEventState()
        }

        // The error is reported right away; because isLoadError stays true until the next page
        // start, the chrome client then skips its own report for this load.
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            isLoadError = true
            showErrorState()
            errorMessage = description
            // Errors report loadResult 0 and loadStage 2, replacing the defaults 1 and 0 that a
            // successful load reports.
            loadResult = 0
            loadStage = 2
            val loadTime = System.currentTimeMillis() - createTime
            StatisticsUtils.reportPageLoadResult(pageLabel, dataId, pageName, loadStage, loadResult, loadTime, errorMessage)
        }


        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = true

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            if (!urlAddress.startsWith("file://") || !urlAddress.contains("#/search")) {
                isLoadError = true
                showErrorState()
                errorMessage = "sslError"
                loadResult = 0
                loadStage = 2
                val loadTime = System.currentTimeMillis() - createTime
                StatisticsUtils.reportPageLoadResult(pageLabel, dataId, pageName, loadStage, loadResult, loadTime, errorMessage)
            }
        }
    }

    // ==================== Chrome Client ====================
    private val chromeClient = object : WebChromeClient() {
        // Only http pages show the bar. For example, progress 30, 70, 100, 100 shows 30 and 70,
        // posts one delayed task at the first 100 (the second sees pendingRunnable set) and sends
        // one report, because isLoadFinished is then true.
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            Logger.debug(TAG, "onProgressChanged:$newProgress")
            // After an error, neither the delayed switch to content nor the report runs, so the
            // error status shown by the web client stays visible.
            if (isLoadError) {
                progressBar?.visibility = View.GONE
                return
            }
            if (isHttpUrl()) {
                if (newProgress >= 100) {
                    progressBar?.progress = newProgress
                    if (pendingRunnable == null) {
                        pendingRunnable = Runnable {
                            appBarLayout.visibility = View.VISIBLE
                            // 0: content
                            statusLayout?.updateStatus(0)
                            progressBar?.visibility = View.GONE
                            pendingRunnable = null
                        }
                        progressBar?.postDelayed(pendingRunnable!!, 100)
                    }
                } else {
                    progressBar?.progress = newProgress
                    progressBar?.visibility = View.VISIBLE
                }
            }
            // A normal finish reports stage 0, result 1 and a null message, the values
            // onPageStarted left.
            if (!isHttpUrl() || newProgress < 100) return
            if (!isLoadFinished && !isLoadError) {
                val loadTime = System.currentTimeMillis() - createTime
                StatisticsUtils.reportPageLoadResult(pageLabel, dataId, pageName, loadStage, loadResult, loadTime, errorMessage)
                isLoadFinished = true
            }
        }
    }

    // ==================== Back Press Callback ====================
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackEvent()
        }
    }

    // Page label used in load statistics
    open val pageLabel: String
        get() = "详情页"

    // ==================== Theme Change Callback ====================
    override fun onStatusBarFontColorChanged(isLight: Boolean) {
        if (isStatusBarDark == isLight && !(isHttpUrl() && !isDetailPage)) return
        if (isStatusBarDark != isLight) {
            isStatusBarDark = isLight
        }
        if (toolbar.visibility == View.VISIBLE && toolbar.title.isNullOrEmpty()) {
            applyTheme(isLight)
        }
    }

    // ==================== Master State Update Methods ====================

    private fun applyTheme(isLight: Boolean) {
        Logger.debug(TAG, "setCurrentTheme = $isLight")
        UiUtils.setStatusBarFontColor(this, isLight)
        updateToolbarTheme(isLight)
        isLightTheme = isLight
        if (isHttpUrl()) {
            shareMenuVisible = !isDetailPage
        }
        invalidateOptionsMenu()
    }

    /**
     * Local pages show content at once with the app bar hidden. An http page opened with fromPage
     * "13" (set by applyDeepLinkData) shows the loading status until progress reaches 100; any
     * other http page shows content with the app bar.
     */
    private fun updateLoadingState() {
        webView?.visibility = View.VISIBLE
        if (!isHttpUrl()) {
            statusLayout?.updateStatus(0)
            appBarLayout.visibility = View.GONE
            return
        }
        val progress = progressBar?.progress
        if (progress != null && "13" == fromPage && progress < 100) {
            // 3: loading
            statusLayout?.updateStatus(3)
            appBarLayout.visibility = View.GONE
        } else {
            statusLayout?.updateStatus(0)
            appBarLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The web view is hidden so the status layout is seen; the status is chosen by current
     * connectivity, and both choices retry through reloadPage.
     */
    private fun showErrorState() {
        webView?.visibility = View.GONE
        progressBar?.visibility = View.GONE
        appBarLayout.visibility = View.VISIBLE
        if (NetworkUtil.isNetworkConnected()) {
            // 2: load error
            statusLayout?.updateStatus(2) { reloadPage() }
        } else {
            // 1: no network
            statusLayout?.updateStatus(1) { reloadPage() }
        }
    }

    /**
     * Also recomputes the back callback at once, so the next back press follows the new home
     * state.
     */
    fun setIsH5HomePage(isHome: Boolean) {
        isH5HomePage = isHome
        updateBackEventState()
    }

    /**
     * For http pages, back is intercepted only while web history exists, so otherwise the system
     * closes the screen; for local pages it is intercepted whenever the page is not at home.
     */
    private fun updateBackEventState() {
        Logger.debug(TAG, "updateOnBackEvent, isH5HomePage: $isH5HomePage")
        if (isHttpUrl()) {
            backPressedCallback.isEnabled = webView?.canGoBack() ?: false
        } else {
            backPressedCallback.isEnabled = !isH5HomePage
        }
    }

    /**
     * Local pages are told to re-read insets by calling their applyWindowInsets() script; http
     * pages only get the padding update.
     */
    override fun onApplyWindowInsets(activity: Activity, rootView: View, insets: WindowInsets) {
        updateStatusBarPadding()
        if (!isHttpUrl()) {
            webView?.evaluateJavascript("javascript:applyWindowInsets()", null)
        }
    }

    /**
     * Bottom padding equals the bottom inset, over the toolbar color, only for http pages in a
     * normal window using button navigation or with the taskbar showing; otherwise the padding is
     * cleared.
     */
    private fun updateStatusBarPadding() {
        if (isHttpUrl() && UiUtils.isNormalWindow(this)
            && (!UiUtils.isGestureNavigationMode() || UiUtils.isTaskBarShowing(this))) {
            statusLayout?.setBackgroundColor(ColorResolver.getAttrColor(this, ColorRes.colorToolbarDefault))
            statusLayout?.setPadding(0, 0, 0, UiUtils.getBottomInset(this))
        } else {
            statusLayout?.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * The callback is disabled before onBackPressed because an enabled callback would receive the
     * dispatch again and come back here. Local pages route back with h5Route() only when not at
     * home and showing content (status 0), so in loading or error states back leaves the screen.
     */
    private fun handleBackEvent() {
        Logger.debug(TAG, "backEvent, webView canGoBack = ${webView?.canGoBack()}")
        if (isHttpUrl()) {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                backPressedCallback.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        } else {
            if (!isH5HomePage && statusLayout?.status == 0) {
                webView?.evaluateJavascript("javascript:h5Route()", null)
            } else {
                backPressedCallback.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    // ==================== Event Bus ====================
    private fun dispatchBusEvent(event: Pair<*, *>) {
        val action = event.first
        val extra = event.second
        Logger.debug(TAG, "SharedFlowBus: $action")
        webView?.let {
            when (action) {
                "bus_network_changed" -> it.evaluateJavascript("javascript:setNetworkType('$extra')", null)
            }
        }
    }

    /**
     * Alpha is scrollY / 300, clamped to 0..1; for example, scrollY 150 gives 0.5 and an alpha
     * byte of 127, and scrollY 300 or more gives 1. Once the title shows at full alpha, further
     * scrolls return early.
     */
    private fun updateTitleAlpha(view: View, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
        var alpha = scrollY.toFloat() / 300.0f
        alpha = alpha.coerceIn(0.0f, 1.0f)

        if (alpha == 1.0f && !toolbar.title.isNullOrEmpty()) {
            return
        }

        val colorToolbarDefault = ColorResolver.getAttrColor(this, ColorRes.colorToolbarDefault)
        val alphaInt = (255f * alpha).toInt()
        val currentColor = ColorUtils.setAlphaComponent(colorToolbarDefault, alphaInt)
        appBarLayout.setBackgroundColor(currentColor)

        // 显示标题
        if (alpha == 1.0f && toolbar.title.isNullOrEmpty()) {
            applyTheme(!UiUtils.isNightMode())
            toolbar.title = getString(StringRes.tip_detail_juhe_title)
            maskView?.alpha = alpha
            return
        }

        // 隐藏标题
        if (alpha < 1.0f && !toolbar.title.isNullOrEmpty()) {
            applyTheme(isStatusBarDark)
            toolbar.title = ""
            maskView?.alpha = 0f
        }
    }

    /**
     * The web view is set up before loading so the clients and the bridge are attached before
     * loadUrl. Offline, a report with stage 2, result 0, time 0 and "NoNetwork" is sent once, with
     * the same file search exemption as SSL errors. An offline http page then stops at the
     * no-network status, while local pages still load.
     */
    private fun setupPageLoad() {
        setupWebView()
        registerNetworkReceiver()

        SharedFlowBus.getLiveData(Pair::class.java).observe(this) {
            dispatchBusEvent(it)
        }

        updateStatusBarPadding()

        val networkConnected = NetworkUtil.isNetworkConnected()
        if (!networkConnected && (!urlAddress.startsWith("file://") || !urlAddress.contains("#/search"))) {
            StatisticsUtils.reportPageLoadResult(pageLabel, dataId, pageName, 2, 0, 0, "NoNetwork")
            isLoadFinished = true
        }

        if (isHttpUrl() && !NetworkUtil.isNetworkConnected()) {
            appBarLayout.visibility = View.VISIBLE
            statusLayout?.updateStatus(1) { reloadPage() }
            return
        }

        updateLoadingState()

        // This intent action ignores urlAddress and loads the catalog route under the base URL.
        if (intent?.action == "com.oplus.tips.USERMANUAL") {
            webView?.loadUrl(JumpUtils.getBaseUrl() + "#/catalog")
        } else {
            webView?.let { wv ->
                wv.requestFocus()
                if (urlAddress.isEmpty()) {
                    showErrorState()
                } else {
                    wv.loadUrl(urlAddress)
                }
            }
        }
    }

    // ==================== Lifecycle Methods ====================
    override fun onInit(savedInstanceState: Bundle?) {
        createTime = System.currentTimeMillis()
        setContentView(LayoutIds.activity_tips_web)
        window.setNavigationBarContrastEnforced(false)
        webView = findViewById(IdRes.web_view)
        statusLayout = findViewById(IdRes.page_status_layout)
        progressBar = findViewById(IdRes.progress_bar)
        maskView = findViewById(IdRes.mask_view)
        setupToolbar("")
        handleIntent()
        registerKeyboardListener()
    }

    override fun getLogTag(): String = TAG

    // ==================== Lifecycle Overrides ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        ShareManager.instance.shareDirect(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(TipsMenus.menu_tips_web, menu)
        return true
    }

    override fun onBackPressed() {
        Logger.debug(TAG, "onBackPressed, webView canGoBack = ${webView?.canGoBack()}")
        handleBackEvent()
    }

    /**
     * The pending task is removed so it cannot touch views after destruction.
     */
    override fun onDestroy() {
        pendingRunnable?.let { progressBar?.removeCallbacks(it) }
        super.onDestroy()
        webView?.release()
        statusLayout = null
        networkReceiver?.let { unregisterReceiver(it) }
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
    }

    /**
     * The new intent is stored and the activity recreated, so it goes through onInit and
     * handleIntent again from the start.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.info(TAG, "onNewIntent")
        setIntent(intent)
        progressBar?.progress = 0
        recreate()
    }

    /**
     * A share click is consumed even when it is ignored as a rapid click; the share data is taken
     * from the current page fields.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == IdRes.menu_share) {
            if (!UiUtils.isRapidClick()) {
                val shareData = ShareContentData(pageName, subtitle, dataType, dataId, urlAddress)
                ShareManager.instance.showShareDialog(this, shareData)
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Stay time is now minus resumeTime, reported only for http pages; resumeTime comes from
     * onResume or applyDeepLinkData.
     */
    override fun onPause() {
        super.onPause()
        if (isHttpUrl()) {
            StatisticsUtils.reportTopicDetailPageStayTime(this, dataId, dataType, pageName, fromPage, System.currentTimeMillis() - resumeTime)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val shareItem = menu?.findItem(IdRes.menu_share)
        shareItem?.let {
            it.isVisible = shareMenuVisible
            // The share icon is tinted black when isLightTheme is true and white otherwise.
            it.icon?.setColorFilter(if (isLightTheme) Color.BLACK else Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        if (isHttpUrl()) {
            resumeTime = System.currentTimeMillis()
        }
    }

    // ==================== Initialization Helpers ====================
    private fun setupWebView() {
        webView?.let { wv ->
            wv.setTag(TAG)
            wv.addJavascriptInterface(feedbackBridge, "android_feedback")
            wv.setClientCallBack(webViewClient)
            wv.webChromeClient = chromeClient
            if (isHttpUrl()) {
                wv.setOnScrollChangeListener { v, x, y, oldX, oldY ->
                    updateTitleAlpha(v, x, y, oldX, oldY)
                }
            }
        }
    }

    /**
     * Prefers the web view's current URL and falls back to urlAddress when it is null or empty;
     * before loading, the answer therefore comes from urlAddress, and it can change after
     * navigation.
     */
    private fun isHttpUrl(): Boolean {
        val currentUrl = webView?.url?.takeIf { it.isNotEmpty() } ?: urlAddress
        return currentUrl.startsWith("http://") || currentUrl.startsWith("https://")
    }

    // ==================== Network Monitoring ====================
    private fun registerNetworkReceiver() {
        networkReceiver = NetworkReceiver()
        val filter = IntentFilter().apply {
            addAction("android.net.wifi.WIFI_STATE_CHANGED")
            addAction("android.net.wifi.STATE_CHANGE")
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        }
        // Registered as not exported, for Wi-Fi state, network state and connectivity change
        // actions.
        registerReceiver(networkReceiver, filter, RECEIVER_NOT_EXPORTED)
    }

    // ==================== Page Load Actions ====================
    private fun reloadPage() {
        if (!NetworkUtil.isNetworkConnected()) return
        Logger.debug(TAG, "onRefreshClick  urlAddress=$urlAddress")
        if (urlAddress.isEmpty()) {
            showErrorState()
            return
        }
        updateLoadingState()
        if (webView?.url.isNullOrEmpty()) {
            webView?.loadUrl(urlAddress)
        } else {
            webView?.reload()
        }
    }

    // ==================== Intent Handling ====================
    private fun handleIntent() {
        when (intent?.data?.path) {
            "/labelParse" -> {
                parseLabel()
                StatisticsUtils.reportTipsLaunch(this, "3")
                return
            }
            "/detail" -> {
                urlAddress = buildDetailUrl(intent?.data)
                StatisticsUtils.reportTipsLaunch(this, "3")
                isDetailPage = true
                setupPageLoad()
                return
            }
        }
        readIntentExtras()
        setupPageLoad()
    }

    /**
     * The weblink extra is kept only when isAllowedWebLink accepts it; a rejected link leaves
     * urlAddress empty, which leads to the error state.
     */
    private fun readIntentExtras() {
        dataId = intent?.getStringExtra("data_id")
        dataType = intent?.getStringExtra("data_type")
        pageName = intent?.getStringExtra("page_name")
        subtitle = intent?.getStringExtra("subtitle")
        fromPage = intent?.getStringExtra("from_page")
        val link = intent?.getStringExtra("weblink") ?: ""
        urlAddress = if (isAllowedWebLink(link)) link else ""
        Logger.debug(TAG, "dataId:$dataId, dataType:$dataType, pageName:$pageName, subtitle:$subtitle,fromPage:$fromPage, urlAddress = $urlAddress")
    }

    /**
     * A link passes when it starts with a non-empty base URL or when the domain check accepts it;
     * with an empty base URL, only the domain check counts.
     */
    private fun isAllowedWebLink(link: String): Boolean {
        if (link.isEmpty()) return false
        val baseUrl = JumpUtils.getBaseUrl().orEmpty()
        return (baseUrl.isNotEmpty() && link.startsWith(baseUrl)) || DeepLinkDomainChecker.checkDomain(link)
    }

    // ==================== Keyboard Height Monitoring ====================
    private fun registerKeyboardListener() {
        Logger.debug(TAG, "getKeyboardHeight")
        contentView = findViewById(android.R.id.content)
        keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateKeyboardHeight()
        }
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }

    /**
     * Height in px is root height minus visible bottom minus the navigation bar, then converted to
     * dp; for example, 2400 − 1500 − 100 = 800 px. Runs on every global layout, pushing both
     * values to the page each time.
     */
    private fun updateKeyboardHeight() {
        val r = Rect()
        contentView?.getWindowVisibleDisplayFrame(r)
        val screenHeight = contentView?.rootView?.height ?: 0
        val navigationBarHeight = UiUtils.getNavigationBarHeight(this)
        val keyboardHeight = ScreenUtils.convertPxToDp(this, screenHeight - r.bottom - navigationBarHeight)
        val isKeyboardShowing = keyboardHeight > 0
        Logger.debug(TAG, "keyboardHeight: $keyboardHeight, isKeyboardShowing: $isKeyboardShowing")
        webView?.evaluateJavascript("setKeyboardHeight($keyboardHeight);setWebInputState($isKeyboardShowing)", null)
    }

    // ==================== URL Building ====================
    private fun buildDetailUrl(uri: Uri?): String {
        var url = ""
        try {
            uri?.let {
                dataType = it.getQueryParameter("dataType")
                dataId = it.getQueryParameter("dataId")
                val moduleId = it.getQueryParameter("moduleId")?.toInt()
                fromPage = it.getQueryParameter("fromPage")
                val deepLinkUrl = it.getQueryParameter("topicLink").orEmpty()
                url = if (DeepLinkDomainChecker.checkDomain(deepLinkUrl)) deepLinkUrl else ""
                val keys = it.queryParameterNames
                if (keys.contains("pageName")) {
                    pageName = it.getQueryParameter("pageName")
                }
                Logger.debug(TAG, "getDetailDpUrl: dataType = $dataType, dataId = $dataId,pageName = $pageName, moduleId = $moduleId, fromPage = $fromPage")
                when (dataType?.toInt()) {
                    1 -> url = JumpUtils.buildTipDetailUrl(dataId?.toInt(), pageName, moduleId, dataType?.toInt(), fromPage?.toInt() ?: 13, null) + "&isNeedShare=false"
                    2 -> url = JumpUtils.buildVideoDetailUrl(dataId?.toInt(), pageName, dataType?.toInt(), moduleId, fromPage?.toInt() ?: 13) + "&isNeedShare=false"
                    // type 3 keeps the checked topic link
                    3 -> {}
                    else -> url = ""
                }
                Logger.debug(TAG, "getDetailDpUrl: url -> $url")
            }
        } catch (t: Throwable) {
            Logger.error(TAG, "getDetailDpUrl error:${t.message}")
            url = ""
        }
        return url
    }

    // ==================== Label Parsing ====================
    private fun parseLabel() {
        var label: String? = null
        try {
            label = intent.data?.getQueryParameter("label")
            Logger.info(TAG, "handleLabelParse get label $label")
        } catch (t: Throwable) {
            Logger.error(TAG, "handleLabelParse err ${t.message}")
        }
        if (label.isNullOrEmpty()) {
            appBarLayout.visibility = View.VISIBLE
            // 4: invalid link
            statusLayout?.updateStatus(4)
            return
        }
        if (!NetworkUtil.isNetworkConnected()) {
            appBarLayout.visibility = View.VISIBLE
            statusLayout?.updateStatus(1) { parseLabel() }
            return
        }
        appBarLayout.visibility = View.GONE
        statusLayout?.updateStatus(3)
        lifecycleScope.launch(Dispatchers.IO) {
            val response = DeepLinkLabelRequest.queryDataByLabel(label)
            withContext(Dispatchers.Main) {
                applyDeepLinkData(response?.data)
            }
        }
    }

    /**
     * Invalid or missing data shows the invalid-link status. Types 1 and 2 build a URL; any other
     * type uses webPageLink, or "" when it is absent. resumeTime is set here because onResume may
     * already have run while urlAddress was empty, so it set nothing.
     */
    private fun applyDeepLinkData(data: DeepLinkLabelData?) {
        if (data?.isValid() == true) {
            dataId = data.dataId.toString()
            dataType = data.dataType.toString()
            pageName = data.title
            fromPage = "13"
            urlAddress = when (data.dataType) {
                1 -> JumpUtils.buildTipDetailUrl(data.dataId, pageName, data.moduleId, data.dataType, 13, null) + "&isNeedShare=false"
                2 -> JumpUtils.buildVideoDetailUrl(data.dataId, pageName, data.dataType, data.moduleId, 13) + "&isNeedShare=false"
                else -> data.webPageLink ?: ""
            }
            if (isHttpUrl()) {
                resumeTime = System.currentTimeMillis()
            }
            Logger.debug(TAG, "dataId:$dataId, dataType:$dataType, pageName:$pageName,fromPage:$fromPage, urlAddress = $urlAddress")
            isDetailPage = true
            setupPageLoad()
        } else {
            appBarLayout.visibility = View.VISIBLE
            statusLayout?.updateStatus(4)
        }
    }

    companion object {
        private const val TAG = "TipsWebActivity"
    }
}
