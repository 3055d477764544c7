/*
 * Fetches home-page, category, search, social-media and secondary tip data through request
 * helpers, falls back to locally cached data, and publishes results through LiveData. Suspending
 * fetch functions post DataWithFailReason results into private MutableLiveData sources; the init
 * block wires two of them into MediatorLiveData, which reshape the raw value before observers see
 * it: home data becomes a screen-size-dependent item list, and category data is filtered to valid
 * modules. Home and category fetches run under a 2000 ms timeout, substitute cached data when the
 * server yields none, and save successful results back to that cache. The other fetch functions
 * return their result straight to the caller.
 */
package app.tips2

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.common.AppContext
import app.common.Logger
import app.common.NetworkUtil
import app.tips.request.SearchKeyRequest
import app.tips.request.TipsMainDataRequest
import app.tips.utils.CollectPrivacyDataUtil
import app.tips.utils.HomePageUtils
import app.ui.ScreenUtils
import com.oplus.tips.data.AllCategoryTipsData
import com.oplus.tips.data.AllHomeHotTipsData
import com.oplus.tips.data.CategoryTipsData
import com.oplus.tips.data.DataWithFailReason
import com.oplus.tips.data.HomeHotTipData
import com.oplus.tips.data.HomeModuleData
import com.oplus.tips.data.HomePageAllDataV2
import com.oplus.tips.data.HomePageDataItem
import com.oplus.tips.data.QuickCommandsData
import com.oplus.tips.data.SearchKey
import com.oplus.tips.data.SecondaryHotTipsData
import com.oplus.tips.data.SecondaryQuickCommandsData
import com.oplus.tips.data.SocialMediaData
import com.oplus.tips.data.SocialMediaPageDataVOS
import com.oplus.tips.libnetwork.response.SkillResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout

/**
 * A singleton, so every LiveData below is shared process-wide and every screen observing it sees
 * the same latest value.
 */
object TipsMainRepository {
    const val TAG = "TipsMainRepository"
    /**
     * Bounds a whole home or category fetch, including every sequential request inside it; on
     * expiry withTimeout throws and the catch blocks turn the exception message into the
     * failReason.
     */
    private const val FETCH_DATA_TIMEOUT = 2000L

    /**
     * Raw home result as fetched. Observers read the reshaped homeData instead, while
     * getCachedHomeList rebuilds a list from this value on demand.
     */
    private val homeDataFlow = MutableLiveData<DataWithFailReason<HomePageAllDataV2?>>()

    /**
     * Holds the home list produced by buildHomeList from homeDataFlow; it is only written in
     * updateHomeData.
     */
    private val homeDataLiveData = MediatorLiveData<DataWithFailReason<List<HomePageDataItem>?>>()
    val homeData: MediatorLiveData<DataWithFailReason<List<HomePageDataItem>?>>
        get() = homeDataLiveData


    /**
     * Raw category result. The filtered version is published through categoryLiveData.
     */
    private val categoryDataFlow = MutableLiveData<DataWithFailReason<List<HomeModuleData>?>>()

    private val categoryLiveData = MediatorLiveData<DataWithFailReason<List<HomeModuleData>?>>()
    public fun getCategoryLiveData(): MediatorLiveData<DataWithFailReason<List<HomeModuleData>?>> {
        return categoryLiveData
    }

    /**
     * Holds search keys already sorted by fetchSearchKeys, or null when the request returned
     * nothing.
     */
    private val searchDataFlow = MutableLiveData<List<SearchKey>?>()

    val searchData: MutableLiveData<List<SearchKey>?>
        get() = searchDataFlow


    /**
     * Written by fetchSocialMediaData and handed out unchanged by getSocialMediaData, with no
     * mediator in between.
     */
    private val socialMediaDataFlow = MutableLiveData<DataWithFailReason<List<SocialMediaPageDataVOS?>?>>()

    /**
     * MediatorLiveData observes its sources only while it has an active observer, so a value
     * posted while no screen is observing is transformed once one starts observing, and only the
     * latest value is delivered.
     */
    init {
        homeDataLiveData.addSource(homeDataFlow){ data ->
            updateHomeData(data)
        }
        categoryLiveData.addSource(categoryDataFlow){ data ->
            updateCategoryData(data)
        }
    }

    /**
     * Runs on the main thread as a mediator callback; no context is passed, so buildHomeList
     * chooses the layout with the application context.
     */
    private fun updateHomeData(data: DataWithFailReason<HomePageAllDataV2?>) {
        // The previous value is only a template for copy; both failReason and data are replaced,
        // so nothing from an earlier fetch survives.
        val newValue = homeDataLiveData.value ?: DataWithFailReason<List<HomePageDataItem>?>(null, null)
        homeDataLiveData.value = newValue.copy(failReason = data.failReason, data = buildHomeList(data.data))
    }

    private fun updateCategoryData(data: DataWithFailReason<List<HomeModuleData>?>) {
        // Invalid modules are dropped here rather than in the fetch, so cached and fresh data are
        // filtered the same way. A null list stays null, and an empty list stays empty.
        val collection = data.data?.filterTo(ArrayList<HomeModuleData>()) { it.isValidData() }
        categoryLiveData.value = DataWithFailReason(failReason = data.failReason, data = collection)
    }



    fun getSocialMediaData(): MutableLiveData<DataWithFailReason<List<SocialMediaPageDataVOS?>?>> {
        return socialMediaDataFlow
    }

    /**
     * Returns null when nothing has been fetched yet: buildHomeList then receives null data, and
     * every layout function returns null for missing tips. Passing a context lets the caller
     * choose the layout for its own window.
     */
    fun getCachedHomeList(context: Context? = null): List<HomePageDataItem>? {
        return buildHomeList(homeDataFlow.value?.data, context)
    }

    /**
     * postValue may be called from any thread; if several posts land before the main thread runs,
     * observers only see the last one.
     */
    suspend fun fetchAllCategoryData() {
        Logger.debug(TAG, "fetchAllCategoryData")
        categoryDataFlow.postValue(fetchAllCategoryDataWithTimeout())
    }


    private suspend fun fetchAllCategoryDataWithTimeout(): DataWithFailReason<List<HomeModuleData>?> {
        return coroutineScope {
            // Privacy data is only collected when a network connection is reported; the fetch
            // itself still runs offline and falls back to the cache.
            if (NetworkUtil.isNetworkConnected()) {
                // collect privacy data
                CollectPrivacyDataUtil.addAllInfo()
            }

            try {
                withTimeout(FETCH_DATA_TIMEOUT) {
                    val result = fetchAllCategoryDataFromServer()
                    // Only a null data list triggers the cache fallback. An empty list from the
                    // server passes through unchanged, so an empty server answer is never replaced
                    // by older cached modules.
                    if (result.data == null) {
                        // With a cache present the error is hidden (failReason null); without one
                        // the result is failReason "NetworkError" with the cache's value as data.
                        if (HomePageUtils.getAllCategoryCacheData() != null) {
                            DataWithFailReason(
                                failReason = null,
                                data = HomePageUtils.getAllCategoryCacheData()
                            )
                        } else {
                            DataWithFailReason(
                                failReason = "NetworkError",
                                data = HomePageUtils.getAllCategoryCacheData()
                            )
                        }
                    } else {
                        result
                    }
                }
            } catch (exception: Throwable) {
                // Also reached when withTimeout expires, since catching Throwable includes its
                // cancellation exception. If the message is null, toString gives the text "null".
                // The cache is returned whatever it holds.
                DataWithFailReason(
                    failReason = exception.message.toString(),
                    data = HomePageUtils.getAllCategoryCacheData()
                )
            }
        }
    }

    private suspend fun fetchAllCategoryDataFromServer(): DataWithFailReason<List<HomeModuleData>?> {
        return coroutineScope {
            Logger.debug(TAG, "fetchAllCategoryDataFromServer start")
            // The deferred is awaited immediately, so the request runs as if called directly
            // inside this scope.
            val allDataDeferred = async {
                TipsMainDataRequest.requestAllModuleData()
            }

            val allDataResponse = allDataDeferred.await()

            // as? only checks that the response is a SkillResponse; the list's element type is
            // erased and not checked at runtime.
            val skillResponse = allDataResponse?.response as? SkillResponse<List<HomeModuleData>>
            val failReason = allDataResponse?.failReason

            Logger.debug(TAG, "fetchAllCategoryDataFromServer end")

            // A null response from the request helper is reported as "NoNetwork", as opposed to a
            // response that merely carries a failReason.
            if (allDataResponse == null) {
                return@coroutineScope DataWithFailReason(failReason = "NoNetwork", data = null)
            }

            if (skillResponse == null) {
                return@coroutineScope DataWithFailReason(failReason = failReason, data = null)
            }
            // No-content or empty data yields an empty list rather than null, which keeps the
            // timeout wrapper from replacing it with cached data.
            if (skillResponse.isNoContent ||
                skillResponse.data.isNullOrEmpty()
            ) {
                DataWithFailReason(
                    failReason = failReason,
                    data = emptyList()
                )
            } else {
                // Only a non-empty list reaches this branch, so the cache is never overwritten
                // with an empty answer.
                skillResponse.data?.let { cacheList ->
                    HomePageUtils.saveAllCategoryCacheData(cacheList)
                }
                DataWithFailReason(
                    failReason = failReason,
                    data = skillResponse.data
                )
            }
        }
    }

     suspend fun fetchAllHomeData(pageIndex: Int, pageSize: Int) {
        Logger.debug(TAG, "fetchAllHomeData, pageIndex:$pageIndex, pageSize:$pageSize")
        homeDataFlow.postValue(fetchAllHomeDataWithTimeout(pageIndex, pageSize))
    }

    /**
     * Same timeout and cache pattern as the category fetch, except that the cache only stands in
     * for the first page.
     */
    private suspend fun fetchAllHomeDataWithTimeout(pageIndex: Int, pageSize: Int): DataWithFailReason<HomePageAllDataV2?> {
        return coroutineScope {
            if (NetworkUtil.isNetworkConnected()) {
                // collect privacy data
                CollectPrivacyDataUtil.addAllInfo()
            }

            try {
                withTimeout(FETCH_DATA_TIMEOUT) {
                    val result = fetchAllHomeDataFromServer(pageIndex, pageSize)
                    // pageIndex <= 1 limits the fallback to the first page: on page 2 a null
                    // result is returned as is, so paging never appends first-page cache entries.
                    if (result.data == null && pageIndex <= 1) {
                        if (HomePageUtils.getHomeAllCacheDataV2() != null) {
                            DataWithFailReason(
                                failReason = null,
                                data = HomePageUtils.getHomeAllCacheDataV2()
                            )
                        } else {
                            DataWithFailReason(
                                failReason = "NetworkError",
                                data = HomePageUtils.getHomeAllCacheDataV2()
                            )
                        }
                    } else {
                        result
                    }
                }
            } catch (exception: Throwable) {
                // Example: page 2 timing out gives the timeout message and null data; page 1
                // timing out gives the same message with the cached home data.
                if (pageIndex > 1) {
                    DataWithFailReason(
                        failReason = exception.message.toString(),
                        data = null
                    )
                } else {
                    DataWithFailReason(
                        failReason = exception.message.toString(),
                        data = HomePageUtils.getHomeAllCacheDataV2()
                    )
                }
            }
        }
    }

    private suspend fun fetchAllHomeDataFromServer(pageIndex: Int, pageSize: Int): DataWithFailReason<HomePageAllDataV2?> {
        return coroutineScope {
            Logger.debug(TAG, "fetchAllHomeDataFromServer start, pageIndex:$pageIndex, pageSize:$pageSize")
            val homeHotTipsDeferred = async {
                TipsMainDataRequest.requestHomeHotTipsData(pageIndex, pageSize)
            }

            val homeHotTipsResponseWithFailReason = homeHotTipsDeferred.await()

            // The hot-tips response is required; the social-media and quick-commands requests
            // below only enrich page 1 and may fail without blocking the result.
            val homeHotTipsResponse = homeHotTipsResponseWithFailReason?.response as? SkillResponse<AllHomeHotTipsData>

            // social media and quick commands are only requested for the first page, one after the other
            val deferredSocialMedia = if (pageIndex == 1) {
                async {
                    TipsMainDataRequest.requestSocialMediaData(10)
                }
            } else null

            val socialMediaResponseWithFailReason = deferredSocialMedia?.await()

            val socialMediaData = (socialMediaResponseWithFailReason?.response as? SkillResponse<SocialMediaData>)?.data

            val deferredQuickCommands = if (pageIndex == 1) {
                async {
                    TipsMainDataRequest.requestQuickCommandsData()
                }
            } else null

            val quickCommandsResponseWithFailReason = deferredQuickCommands?.await()

            val quickCommandsData = (quickCommandsResponseWithFailReason?.response as? SkillResponse<List<QuickCommandsData>>)?.data

            // Once the hot-tips helper has answered, failReason is always a non-null combined
            // string, even when all three parts succeed, e.g. "homeHotTips: null, quickCommands:
            // null, socialMedia: null". On later pages the last two parts are always null because
            // those requests are skipped.
            val failReason = if (homeHotTipsResponseWithFailReason == null) {
                "NoNetwork"
            } else {
                "homeHotTips: ${homeHotTipsResponseWithFailReason.failReason}, quickCommands: ${quickCommandsResponseWithFailReason?.failReason}, socialMedia: ${socialMediaResponseWithFailReason?.failReason}"
            }
            Logger.debug(TAG, "fetchAllHomeDataFromServer end")

            // Null data here makes the timeout wrapper fall back to the cache on page 1.
            if (homeHotTipsResponse == null) {
                return@coroutineScope DataWithFailReason(failReason = failReason, data = null)
            }
            val homeTips = homeHotTipsResponse.data
            // An empty tips list discards any social-media and quick-commands data already
            // fetched; buildHomeList then returns an empty list for the empty tipsList.
            if (homeHotTipsResponse.isNoContent ||
                homeTips?.homeHotTipsList.isNullOrEmpty()
            ) {
                DataWithFailReason(
                    failReason = failReason,
                    data = HomePageAllDataV2(
                        emptyList(),
                        null,
                        null
                    )
                )
            } else {
                val allHomeData = HomePageAllDataV2(
                    tipsList = homeTips?.homeHotTipsList,
                    socialMediaData = socialMediaData,
                    quickCommandsList = quickCommandsData
                )
                // Only page 1 is cached, so the cache always holds a first page together with its
                // social media and quick commands.
                if (pageIndex == 1) {
                    HomePageUtils.saveHomeAllCacheDataV2(allHomeData)
                }
                DataWithFailReason(
                    failReason = failReason,
                    data = allHomeData
                )
            }
        }
    }

    /**
     * Not bounded by a timeout and not cached; the result goes straight to the caller. No content
     * gives an empty list, a missing or empty list gives null data, and a missing response gives
     * "NoNetwork".
     */
    suspend fun fetchCategoryTips(categoryId: Int): DataWithFailReason<List<CategoryTipsData?>?>{
        if (NetworkUtil.isNetworkConnected()) {
            // collect privacy data
            CollectPrivacyDataUtil.addAllInfo()
        }

        val responseWithFailReason = TipsMainDataRequest.requestAllCategoryTipsData(categoryId)
        val skillResponse = responseWithFailReason?.response as? SkillResponse<AllCategoryTipsData>
        val failReason = responseWithFailReason?.failReason

        return when {
            responseWithFailReason == null -> {
                DataWithFailReason(failReason = "NoNetwork", data = null)
            }
            skillResponse?.isNoContent == true -> {
                DataWithFailReason(
                    failReason = failReason,
                    data = emptyList()
                )
            }
            else -> {
                // let is called without a safe call, so the block also runs when the list is null,
                // which isNullOrEmpty maps to null data.
                skillResponse?.data?.tipsDataList.let { dataList ->
                    if (dataList.isNullOrEmpty()) {
                        DataWithFailReason(
                            failReason = failReason,
                            data = null
                        )
                    } else {
                        DataWithFailReason(
                            failReason = failReason,
                            data = dataList
                        )
                    }
                }
            }
        }
    }

    suspend fun fetchSearchData() {
        Logger.debug(TAG, "fetchSearchData")
        searchDataFlow.postValue(fetchSearchKeys())
    }



    /**
     * sortedWith is stable, so keys with equal sort values keep their server order; a null answer
     * stays null.
     */
    private suspend fun fetchSearchKeys(): List<SearchKey>? {
        return SearchKeyRequest.requestSearchKey()?.let { searchKeys ->
            searchKeys.sortedWith(compareBy { it.sort })
        }
    }

    /**
     * pageIndex and pageSize default to the first page of 50 items.
     */
    suspend fun fetchSecondaryHotTips(
        dataType: Int,
        pageIndex: Int = 1,
        pageSize: Int = 50
    ): DataWithFailReason<Collection<HomeHotTipData?>?> {
        if (NetworkUtil.isNetworkConnected()) {
            // collect privacy data
            CollectPrivacyDataUtil.addAllInfo()
        }

        val responseWithFailReason = TipsMainDataRequest.requestSecondaryHotTipsData(
            dataType = dataType,
            pageIndex = pageIndex,
            pageSize = pageSize
        )
        val skillResponse = responseWithFailReason?.response as? SkillResponse<SecondaryHotTipsData>
        val failReason = responseWithFailReason?.failReason

        return when {
            responseWithFailReason == null -> {
                DataWithFailReason(failReason = "NoNetwork", data = null)
            }
            skillResponse?.isNoContent == true -> {
                DataWithFailReason(
                    failReason = failReason,
                    data = emptyList()
                )
            }
            else -> {
                // A non-empty server list can still produce an empty result after filtering, e.g.
                // when no item matches dataType.
                skillResponse?.data?.secondaryHotTipsList.let { secondaryHotTipsList ->
                    if (secondaryHotTipsList.isNullOrEmpty()) {
                        DataWithFailReason(
                            failReason = failReason,
                            data = null
                        )
                    } else {
                        DataWithFailReason(
                            failReason = failReason,
                            data = secondaryHotTipsList.filter {
                                // Only non-null items of the requested dataType are kept; for
                                // dataType 3 an item also needs a hotTipsWebPageVO whose
                                // isValidData is true, and a missing one removes the item.
                                if (it != null && it.dataType == dataType) {
                                    if (dataType == 3) {
                                        it.hotTipsWebPageVO?.isValidData() ?: false
                                    } else {
                                        true
                                    }
                                } else {
                                    false
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Collects privacy data with addModelAndVersion rather than addAllInfo; otherwise it follows
     * the same null, no-content and empty rules as fetchCategoryTips.
     */
    suspend fun fetchHomeModuleList(): DataWithFailReason<List<SecondaryQuickCommandsData>?>{
        if (NetworkUtil.isNetworkConnected()) {
            // collect privacy data
            CollectPrivacyDataUtil.addModelAndVersion()
        }

        val responseWithFailReason = TipsMainDataRequest.requestSecondaryQuickCommandsData()
        val skillResponse = responseWithFailReason?.response as? SkillResponse<List<SecondaryQuickCommandsData>>
        val failReason = responseWithFailReason?.failReason

        return when {
            responseWithFailReason == null -> {
                DataWithFailReason(failReason = "NoNetwork", data = null)
            }
            skillResponse?.isNoContent == true -> {
                DataWithFailReason(
                    failReason = failReason,
                    data = emptyList()
                )
            }
            else -> {
                skillResponse?.data.let { dataList ->
                    if (dataList.isNullOrEmpty()) {
                        DataWithFailReason(
                            failReason = failReason,
                            data = null
                        )
                    } else {
                        DataWithFailReason(
                            failReason = failReason,
                            data = dataList
                        )
                    }
                }
            }
        }
    }




    suspend fun fetchSocialMediaData() {
        Logger.debug(TAG, "fetchSocialMediaData")
        socialMediaDataFlow.postValue(fetchSocialMediaList())
    }


    /**
     * Besides the helper's answer, no content yields an empty list and any other response yields
     * validAllData from the social-media payload.
     */
    private suspend fun fetchSocialMediaList(): DataWithFailReason<List<SocialMediaPageDataVOS?>?>? {
        if (NetworkUtil.isNetworkConnected()) {
            // collect privacy data
            CollectPrivacyDataUtil.addModelAndVersion()
        }

        val responseWithFailReason = TipsMainDataRequest.requestSocialMediaData()
        val skillResponse = responseWithFailReason?.response as? SkillResponse<SocialMediaData>
        val failReason = responseWithFailReason?.failReason

        return when {
            responseWithFailReason == null -> {
                DataWithFailReason(failReason = "NoNetwork", data = null)
            }
            skillResponse?.isNoContent == true -> {
                DataWithFailReason(
                    failReason = failReason,
                    data = emptyList()
                )
            }
            else -> {
                val socialMediaData: SocialMediaData? = skillResponse?.data
                DataWithFailReason(
                    failReason = failReason,
                    data = socialMediaData?.validAllData
                )
            }
        }
    }

    /**
     * Tips become items in order; quick commands go at index 1 when the first tip passes
     * isWebOrVideoTip, otherwise at 0; social media goes at index 3, or at the end when the list
     * has 3 or fewer items. Example: tips T1 to T4, first tip not web or video, both extras
     * present gives Q, T1, T2, S, T3, T4.
     */
    private fun getLargeScreenHomeList(
        tipsList: List<HomeHotTipData>?,
        socialMedia: SocialMediaData?,
        quickCommandsList: List<QuickCommandsData>?
    ): List<HomePageDataItem>? {
        if (tipsList.isNullOrEmpty()) {
            Logger.debug(TAG, "getLargeScreenHomeList no HomeHotTipData")
            return null
        }

        val middleHomePageList =
            tipsList.mapTo(ArrayList<HomePageDataItem>()) { HomePageDataItem.HotTipsItem(it) }
        if (!quickCommandsList.isNullOrEmpty()) {
            if (HomePageUtils.isWebOrVideoTip(tipsList[0])) {
                middleHomePageList.add(
                    1,
                    HomePageDataItem.QuickCommandsItem(quickCommandsList)
                )
            } else {
                middleHomePageList.add(
                    0,
                    HomePageDataItem.QuickCommandsItem(quickCommandsList)
                )
            }
        }
        socialMedia?.let { socialMediaData ->
            if (middleHomePageList.size > 3) {
                middleHomePageList.add(3, HomePageDataItem.SocialMediaItem(socialMediaData))
            } else {
                middleHomePageList.add(HomePageDataItem.SocialMediaItem(socialMediaData))
            }
        }
        Logger.debug(TAG, "getLargeScreenHomeList middleHomePageList:$middleHomePageList")
        return middleHomePageList
    }

    /**
     * Same as the large layout except that social media goes at index 2. Example: tips T1 to T3
     * with the first tip web or video and both extras gives T1, Q, S, T2, T3.
     */
    private fun getMiddleScreenHomeList(
        tipsList: List<HomeHotTipData>?,
        socialMedia: SocialMediaData?,
        quickCommandsList: List<QuickCommandsData>?
    ): List<HomePageDataItem>? {
        if (tipsList.isNullOrEmpty()) {
            Logger.debug(TAG, "getMiddleScreenHomeList no HomeHotTipData")
            return null
        }

        val middleHomePageList =
            tipsList.mapTo(ArrayList<HomePageDataItem>()) { HomePageDataItem.HotTipsItem(it) }
        if (!quickCommandsList.isNullOrEmpty()) {
            if (HomePageUtils.isWebOrVideoTip(tipsList[0])) {
                middleHomePageList.add(
                    1,
                    HomePageDataItem.QuickCommandsItem(quickCommandsList)
                )
            } else {
                middleHomePageList.add(
                    0,
                    HomePageDataItem.QuickCommandsItem(quickCommandsList)
                )
            }
        }
        socialMedia?.let { socialMediaData ->
            if (middleHomePageList.size > 2) {
                middleHomePageList.add(2, HomePageDataItem.SocialMediaItem(socialMediaData))
            } else {
                middleHomePageList.add(HomePageDataItem.SocialMediaItem(socialMediaData))
            }
        }
        Logger.debug(TAG, "getMiddleScreenHomeList middleHomePageList:$middleHomePageList")
        return middleHomePageList
    }

    /**
     * Social media always goes right after the first tip; quick commands go at index 4, moved to 5
     * when social media was inserted, or at the end when the list is too short. The first tip's
     * type is not checked here.
     */
    private fun getSmallScreenHomeList(
        tipsList: List<HomeHotTipData>?,
        socialMedia: SocialMediaData?,
        quickCommandsList: List<QuickCommandsData>?
    ): List<HomePageDataItem>? {
        if (tipsList.isNullOrEmpty()) {
            Logger.debug(TAG, "getSmallScreenHomeList no HomeHotTipData")
            return null
        }
        val homePageDataItemList =
            tipsList.mapTo(ArrayList<HomePageDataItem>()) {
                HomePageDataItem.HotTipsItem(it)
            }

        var quickCommandsPos = 4
        socialMedia?.let { socialMediaData ->
            homePageDataItemList.add(
                1,
                HomePageDataItem.SocialMediaItem(socialMediaData)
            )
            // Example: six tips plus social media gives T1, S, T2 to T6 (7 items); quick commands
            // then go at index 5, giving T1, S, T2, T3, T4, Q, T5, T6.
            quickCommandsPos++
        }
        if (!quickCommandsList.isNullOrEmpty()) {
            if (homePageDataItemList.size > quickCommandsPos) {
                homePageDataItemList.add(
                    quickCommandsPos,
                    HomePageDataItem.QuickCommandsItem(quickCommandsList)
                )
            }else {
                homePageDataItemList.add(HomePageDataItem.QuickCommandsItem(quickCommandsList))
            }
        }
        Logger.debug(TAG, "getSmallScreenHomeList homePageDataItemList:$homePageDataItemList")
        return homePageDataItemList
    }

    /**
     * The value passed to getValidHomeTips depends on the screen class and is one lower when valid
     * quick commands exist: large uses 3 or 2, medium 2 or 1, small always 1.
     */
    private fun buildHomeList(data: HomePageAllDataV2?, context: Context? = null): List<HomePageDataItem>?{
        val ctx = context ?: AppContext.application
        val validSocialMedia: SocialMediaData? = data?.getValidHomeSocialMedia()
        val validQuickCommandsList: List<QuickCommandsData>? = data?.getValidHomeQuickCommandsList()

        // Tells an empty server answer (empty list) apart from missing data: null data or a null
        // tipsList skips this branch, and the layout functions then return null.
        return if(data?.tipsList?.isEmpty()==true) {
            emptyList()
        } else {
            when {
                // Large screens are tested first, so a context for which both checks are true gets
                // the large layout.
                ScreenUtils.isLargeScreen(ctx) -> {
                    getLargeScreenHomeList(
                        data?.getValidHomeTips(
                            if (validQuickCommandsList.isNullOrEmpty()) 3 else 2
                        ),
                        validSocialMedia,
                        validQuickCommandsList
                    )
                }
                ScreenUtils.isMediumScreen(ctx) -> {
                    getMiddleScreenHomeList(
                        data?.getValidHomeTips(
                            if (validQuickCommandsList.isNullOrEmpty()) 2 else 1
                        ),
                        validSocialMedia,
                        validQuickCommandsList
                    )
                }
                else -> {
                    getSmallScreenHomeList(
                        data?.getValidHomeTips(1),
                        validSocialMedia,
                        validQuickCommandsList
                    )
                }
            }
        }
    }
}
