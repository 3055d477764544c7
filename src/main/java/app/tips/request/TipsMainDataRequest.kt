/*
 * Fetches the data blocks for the home page and the secondary pages from the tips server through
 * one Retrofit service interface. Every method runs the same sequence: check connectivity, build
 * and sign a request object, await the call on the IO dispatcher, wrap the outcome, then report
 * the result and its cost to statistics. A timestamp taken before the work starts is used for the
 * signature, as the first argument of the service call and as the start of the measured cost. The
 * object keeps no state between calls. A method returns null only when there is no network;
 * otherwise it returns a ResponseWithFailReason holding 200 and the response, or an error code and
 * no response.
 */
package app.tips.request

import app.common.DeviceInfo
import app.common.Logger
import app.common.NetworkUtil
import app.common.ServerConfig
import app.common.StatisticsUtils
import com.oplus.tips.data.AllCategoryTipsData
import com.oplus.tips.data.AllCategoryTipsReqVO
import com.oplus.tips.data.AllHomeHotTipsData
import com.oplus.tips.data.GeneralHotTipsReqVO
import com.oplus.tips.data.HomeModuleData
import com.oplus.tips.data.HomeModuleReqVO
import com.oplus.tips.data.QuickCommandsData
import com.oplus.tips.data.QuickCommandsReqVO
import com.oplus.tips.data.SecondaryHotTipsData
import com.oplus.tips.data.SecondaryQuickCommandsData
import com.oplus.tips.data.SocialMediaData
import com.oplus.tips.data.SocialMediaReqVO
import com.oplus.tips.libnetwork.ApiException
import com.oplus.tips.libnetwork.RequestSigner
import com.oplus.tips.libnetwork.RetrofitManager
import com.oplus.tips.libnetwork.await
import com.oplus.tips.libnetwork.response.IResponse
import com.oplus.tips.libnetwork.response.ResponseWithFailReason
import com.oplus.tips.libnetwork.response.SkillResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * description: 主页静态数据对应的各种接口封装
 */
object TipsMainDataRequest {
    /**
     * Tag for this object's info logs. Failures inside the request blocks are logged under the
     * "RetrofitManager" tag, so a search by this tag alone will not find them.
     */
    private const val TAG = "TipsMainDataRequest"

    /**
     * 获取社交媒体数据
     */
    suspend fun requestSocialMediaData(pageSize: Int = 50): ResponseWithFailReason<*>? {
        Logger.info(TAG, "requestSocialMediaData")
        // With no network, nothing is signed or sent. The outcome is reported with success flag 0,
        // zero cost and the reason "NoNetwork", and null is returned. Callers use null to tell
        // this case apart from a server or transport failure, which still yields a wrapper.
        if (!NetworkUtil.isNetworkAvailable()) {
            Logger.info(TAG, "requestSocialMediaData, network is not available")
            StatisticsUtils.reportDataRequest("SocialMedia", null, null, 0, 0L, "NoNetwork")
            return null
        }

        // Read once and shared by the signature, the service call and the cost measurement, so the
        // signed timestamp and the sent one always match.
        val now = System.currentTimeMillis()
        val retrofitManager = RetrofitManager.getInstance()
        // The server URL is read again on every call, so a changed configuration applies from the
        // next request onward.
        val serverUrl = ServerConfig.getServerUrl()
        // Stays -1 unless the call completes or throws an ApiException. It also stays -1, with
        // response still null, when getService returns null. That early exit ends runCatching as a
        // success, so onFailure never runs and nothing is logged.
        var resultCode = -1
        // Typed Any? because it is assigned inside the IO block. It is cast to IResponse<*>? only
        // after the block has finished.
        var response: Any? = null
        // 在IO线程执行请求，成功时结果码为200，失败时取异常中的错误码
        withContext(Dispatchers.IO) {
            // runCatching turns any exception from the service lookup, the signing or the call
            // into a failure result, which onFailure converts into a code.
            runCatching {
                val service = retrofitManager.getService(
                    AllCategoryBinding::class.java,
                    serverUrl
                ) ?: return@runCatching null

                // Page size is the only value the caller controls. The other arguments are fixed,
                // and the last two come from the device. This instance is used only to compute the
                // signature.
                val request = SocialMediaReqVO(
                    pageSize, 1, null, "DESC", null, true,
                    DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName()
                )

                // The signature is computed from the request object, this endpoint path, the
                // timestamp, and the app key and secret. Each method signs with its own path.
                val sign = RequestSigner.sign(
                    request,
                    "/social-media/list",
                    now, ServerConfig.getAppKey(), ServerConfig.getAppSecret()
                )

                // The object sent here is a second instance built from the same arguments as the
                // signed one. Any field change must be made in both places, or the body sent will
                // differ from the one signed. A failed await surfaces as an exception, which skips
                // the assignment of 200 below.
                response = service.socialMedia(
                    now, sign, ServerConfig.getAppKey(),
                    SocialMediaReqVO(
                        pageSize, 1, null, "DESC", null, true,
                        DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName()
                    )
                ).await()
                // Reached only when await returns normally. So 200 means the call completed; no
                // status inside the response body is checked here.
                resultCode = 200
            }.onFailure {
                Logger.error("RetrofitManager", "suspend doRequest get result fail: ${it.message}")
                // An ApiException supplies its own code, and any other throwable maps to -1. For
                // example, an ApiException with code 500 leaves resultCode at 500 and response at
                // null.
                resultCode = (it as? ApiException)?.code ?: -1
            }
        }
        // failReason is read from this wrapper, which is built from the code and the response. It
        // decides the success flag reported next.
        val responseWithFailReason = ResponseWithFailReason(resultCode, response as IResponse<*>?)
        //上报请求情况到统计系统
        val cost = System.currentTimeMillis() - now
        // Cost is measured from the timestamp taken before the service lookup, so it includes
        // signing as well as the network wait. For example, now = 1000 and a finish at 1350
        // reports 350. The success flag is 1 only when failReason is null.
        StatisticsUtils.reportDataRequest(
            "SocialMedia", null, null,
            if (responseWithFailReason.failReason == null) 1 else 0, cost, responseWithFailReason.failReason
        )

        // The data is cast only so it can be logged; it is not returned. Callers must unpack the
        // same value from the returned wrapper.
        val data = (responseWithFailReason.response as? SkillResponse<*>)?.data as SocialMediaData?
        Logger.info(TAG, "requestSocialMediaData data: $data")
        return responseWithFailReason
    }

    /**
     * 获取二级页面快捷指令数据
     */
    suspend fun requestSecondaryQuickCommandsData(): ResponseWithFailReason<*>? {
        Logger.info(TAG, "requestSecondaryQuickCommandsData")
        if (!NetworkUtil.isNetworkAvailable()) {
            Logger.info(TAG, "requestSecondaryQuickCommandsData, network is not available")
            // "SecondaryQuickCommands" is used both here and in the completion report, so both
            // outcomes are counted under one label.
            StatisticsUtils.reportDataRequest("SecondaryQuickCommands", null, null, 0, 0L, "NoNetwork")
            return null
        }

        val now = System.currentTimeMillis()
        val retrofitManager = RetrofitManager.getInstance()
        val serverUrl = ServerConfig.getServerUrl()
        var resultCode = -1
        var response: Any? = null
        // 在IO线程执行请求，成功时结果码为200，失败时取异常中的错误码
        withContext(Dispatchers.IO) {
            runCatching {
                val service = retrofitManager.getService(
                    AllCategoryBinding::class.java,
                    serverUrl
                ) ?: return@runCatching null

                // The body carries only the ROM version and product name, the same as in
                // requestQuickCommandsData. Only the signing path and the service method differ
                // between the two.
                val request = QuickCommandsReqVO(
                    DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName()
                )

                val sign = RequestSigner.sign(
                    request,
                    "/second-page/shortcuts/list",
                    now, ServerConfig.getAppKey(), ServerConfig.getAppSecret()
                )

                // Must be built with the same arguments as the signed request above.
                response = service.secondaryQuickCommands(
                    now, sign, ServerConfig.getAppKey(),
                    QuickCommandsReqVO(
                        DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName()
                    )
                ).await()
                resultCode = 200
            }.onFailure {
                Logger.error("RetrofitManager", "suspend doRequest get result fail: ${it.message}")
                resultCode = (it as? ApiException)?.code ?: -1
            }
        }
        val responseWithFailReason = ResponseWithFailReason(resultCode, response as IResponse<*>?)
        //上报请求情况到统计系统
        val cost = System.currentTimeMillis() - now
        StatisticsUtils.reportDataRequest(
            "SecondaryQuickCommands", null, null,
            if (responseWithFailReason.failReason == null) 1 else 0, cost, responseWithFailReason.failReason
        )

        // Because of generic erasure, the List cast cannot check element types at runtime. It only
        // feeds the log line.
        val data = (responseWithFailReason.response as? SkillResponse<*>)?.data as List<SecondaryQuickCommandsData>?
        Logger.info(TAG, "requestSecondaryQuickCommandsData data: $data")
        return responseWithFailReason
    }

    /**
     * 获取首页快捷指令数据
     */
    suspend fun requestQuickCommandsData(): ResponseWithFailReason<*>? {
        Logger.info(TAG, "requestQuickCommandsData")
        if (!NetworkUtil.isNetworkAvailable()) {
            Logger.info(TAG, "requestQuickCommandsData, network is not available")
            // This method reports under "HomeQuickCommands", not under its own name. Use the same
            // label in the completion report below.
            StatisticsUtils.reportDataRequest("HomeQuickCommands", null, null, 0, 0L, "NoNetwork")
            return null
        }
        
        val now = System.currentTimeMillis()
        val retrofitManager = RetrofitManager.getInstance()
        val serverUrl = ServerConfig.getServerUrl()
        var resultCode = -1
        var response: Any? = null
        // 在IO线程执行请求，成功时结果码为200，失败时取异常中的错误码
        withContext(Dispatchers.IO) {
            runCatching {
                val service = retrofitManager.getService(
                    AllCategoryBinding::class.java,
                    serverUrl
                ) ?: return@runCatching null

                val request = QuickCommandsReqVO(
                    DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName()
                )

                // Signed under "/shortcuts/home/list", while the secondary variant signs under
                // "/second-page/shortcuts/list". The bodies are identical, so the path is what
                // sets the two signatures apart.
                val sign = RequestSigner.sign(
                    request,
                    "/shortcuts/home/list",
                    now, ServerConfig.getAppKey(), ServerConfig.getAppSecret()
                )

                // Must be built with the same arguments as the signed request above.
                response = service.quickCommands(
                    now, sign, ServerConfig.getAppKey(),
                    QuickCommandsReqVO(
                        DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName()
                    )
                ).await()
                resultCode = 200
            }.onFailure {
                Logger.error("RetrofitManager", "suspend doRequest get result fail: ${it.message}")
                resultCode = (it as? ApiException)?.code ?: -1
            }
        }
        val responseWithFailReason = ResponseWithFailReason(resultCode, response as IResponse<*>?)
        //上报请求情况到统计系统
        val cost = System.currentTimeMillis() - now
        StatisticsUtils.reportDataRequest(
            "HomeQuickCommands", null, null,
            if (responseWithFailReason.failReason == null) 1 else 0, cost, responseWithFailReason.failReason
        )

        // The cast only feeds the log. The wrapper below is returned whether or not data is null.
        val data = (responseWithFailReason.response as? SkillResponse<*>)?.data as List<QuickCommandsData>?
        Logger.info(TAG, "requestQuickCommandsData data: $data")
        return responseWithFailReason
    }

    /**
     * 获取首页数据
     */
    suspend fun requestHomeHotTipsData(pageIndex: Int, pageSize: Int): ResponseWithFailReason<*>? {
        Logger.info(TAG, "requestHomeHotTipsData pageIndex=$pageIndex, pageSize=$pageSize")
        if (!NetworkUtil.isNetworkAvailable()) {
            Logger.info(TAG, "requestHomeHotTipsData, network is not available")
            // Reports under "HomeHotTips" with zero cost, just as the other methods do with their
            // own labels.
            StatisticsUtils.reportDataRequest("HomeHotTips", null, null, 0, 0L, "NoNetwork")
            return null
        }

        val now = System.currentTimeMillis()
        val retrofitManager = RetrofitManager.getInstance()
        val serverUrl = ServerConfig.getServerUrl()
        var resultCode = -1
        var response: Any? = null
        // 在IO线程执行请求，成功时结果码为200，失败时取异常中的错误码
        withContext(Dispatchers.IO) {
            runCatching {
                val service = retrofitManager.getService(
                    AllCategoryBinding::class.java,
                    serverUrl
                ) ?: return@runCatching null

                // The caller supplies both pageSize and pageIndex. The seventh argument is null
                // here, while requestSecondaryHotTipsData puts its dataType in that slot, which
                // lets both calls share one request type. Locale, OTA and SOTA versions are sent
                // in addition to the ROM version and product name.
                val request = GeneralHotTipsReqVO(
                    pageSize, pageIndex, null, "DESC", null, true, null,
                    DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName(), DeviceInfo.getLocale(),
                    DeviceInfo.getOtaVersion(), DeviceInfo.getSotaVersion()
                )

                val sign = RequestSigner.sign(
                    request,
                    "/hot-tips/v1/home/list",
                    now, ServerConfig.getAppKey(), ServerConfig.getAppSecret()
                )

                // Must match the signed request exactly, including pageIndex and the null seventh
                // argument, because the signature was computed from those values.
                response = service.homeHotTips(
                    now, sign, ServerConfig.getAppKey(),
                    GeneralHotTipsReqVO(
                        pageSize, pageIndex, null, "DESC", null, true, null,
                        DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName(), DeviceInfo.getLocale(),
                        DeviceInfo.getOtaVersion(), DeviceInfo.getSotaVersion()
                    )
                ).await()
                resultCode = 200
            }.onFailure {
                Logger.error("RetrofitManager", "suspend doRequest get result fail: ${it.message}")
                resultCode = (it as? ApiException)?.code ?: -1
            }
        }
        val responseWithFailReason = ResponseWithFailReason(resultCode, response as IResponse<*>?)
        //上报请求情况到统计系统
        val cost = System.currentTimeMillis() - now
        StatisticsUtils.reportDataRequest(
            "HomeHotTips", null, null,
            if (responseWithFailReason.failReason == null) 1 else 0, cost, responseWithFailReason.failReason
        )

        // Logged only. A caller reading the next page must take the data from the returned
        // wrapper.
        val data = (responseWithFailReason.response as? SkillResponse<*>)?.data as AllHomeHotTipsData?
        Logger.info(TAG, "requestHomeHotTipsData data: $data")
        return responseWithFailReason
    }

    /**
     * 获取首页模块数据
     */
    suspend fun requestAllModuleData(): ResponseWithFailReason<*>? {
        Logger.info(TAG, "requestAllModuleData")
        if (!NetworkUtil.isNetworkAvailable()) {
            Logger.info(TAG, "requestAllModuleData, network is not available")
            // Reports under "AllModule" with zero cost, and null tells the caller that nothing was
            // attempted.
            StatisticsUtils.reportDataRequest("AllModule", null, null, 0, 0L, "NoNetwork")
            return null
        }
        val now = System.currentTimeMillis()
        val retrofitManager = RetrofitManager.getInstance()
        val serverUrl = ServerConfig.getServerUrl()
        var resultCode = -1
        var response: Any? = null
        // 在IO线程执行请求，成功时结果码为200，失败时取异常中的错误码
        withContext(Dispatchers.IO) {
            runCatching {
                val service = retrofitManager.getService(
                    AllCategoryBinding::class.java,
                    serverUrl
                ) ?: return@runCatching null

                // This request type has no paging fields; it carries only device properties. So
                // every call from the same device sends the same body, and only the timestamp and
                // signature differ.
                val request = HomeModuleReqVO(
                    DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName(), DeviceInfo.getLocale(),
                    DeviceInfo.getOtaVersion(), DeviceInfo.getSotaVersion()
                )

                // Signed with the "/home/v4/module" path. This path and the service method
                // homeModules belong together.
                val sign = RequestSigner.sign(
                    request,
                    "/home/v4/module",
                    now, ServerConfig.getAppKey(), ServerConfig.getAppSecret()
                )

                // Must be built with the same arguments as the signed request above.
                response = service.homeModules(
                    now, sign, ServerConfig.getAppKey(),
                    HomeModuleReqVO(
                        DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName(), DeviceInfo.getLocale(),
                        DeviceInfo.getOtaVersion(), DeviceInfo.getSotaVersion()
                    )
                ).await()
                resultCode = 200
            }.onFailure {
                Logger.error("RetrofitManager", "suspend doRequest get result fail: ${it.message}")
                resultCode = (it as? ApiException)?.code ?: -1
            }
        }
        val responseWithFailReason = ResponseWithFailReason(resultCode, response as IResponse<*>?)
        //上报请求情况到统计系统
        val cost = System.currentTimeMillis() - now
        StatisticsUtils.reportDataRequest(
            "AllModule", null, null,
            if (responseWithFailReason.failReason == null) 1 else 0, cost, responseWithFailReason.failReason
        )

        // The unchecked List cast only feeds the log line.
        val data = (responseWithFailReason.response as? SkillResponse<*>)?.data as List<HomeModuleData>?
        Logger.info(TAG, "requestAllModuleData data: $data")
        return responseWithFailReason
    }

    /**
     * 获取二级页面热门技巧列表数据
     */
    suspend fun requestSecondaryHotTipsData(dataType: Int, pageIndex: Int, pageSize: Int): ResponseWithFailReason<*>? {
        Logger.info(TAG, "requestSecondaryHotTipsData, dataType:$dataType, pageIndex:$pageIndex, pageSize:$pageSize")
        if (!NetworkUtil.isNetworkAvailable()) {
            Logger.info(TAG, "requestSecondaryHotTipsData, network is not available")
            // Reports under "SecondaryHotTips" with zero cost before any request is built.
            StatisticsUtils.reportDataRequest("SecondaryHotTips", null, null, 0, 0L, "NoNetwork")
            return null
        }

        val now = System.currentTimeMillis()
        val retrofitManager = RetrofitManager.getInstance()
        val serverUrl = ServerConfig.getServerUrl()
        var resultCode = -1
        var response: Any? = null
        // 在IO线程执行请求，成功时结果码为200，失败时取异常中的错误码
        withContext(Dispatchers.IO) {
            runCatching {
                val service = retrofitManager.getService(
                    AllCategoryBinding::class.java,
                    serverUrl
                ) ?: return@runCatching null

                // Same request type as the home hot tips call, but dataType fills the seventh
                // slot. For example, dataType 3, pageIndex 2 and pageSize 20 produce
                // GeneralHotTipsReqVO(20, 2, null, "DESC", null, true, 3, …).
                val request = GeneralHotTipsReqVO(
                    pageSize, pageIndex, null, "DESC", null, true, dataType,
                    DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName(), DeviceInfo.getLocale(),
                    DeviceInfo.getOtaVersion(), DeviceInfo.getSotaVersion()
                )

                val sign = RequestSigner.sign(
                    request,
                    "/second-page/v1/hot-tips/list",
                    now, ServerConfig.getAppKey(), ServerConfig.getAppSecret()
                )

                // Must match the signed request exactly, including dataType, or the signature no
                // longer describes the body.
                response = service.secondaryHotTips(
                    now, sign, ServerConfig.getAppKey(),
                    GeneralHotTipsReqVO(
                        pageSize, pageIndex, null, "DESC", null, true, dataType,
                        DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName(), DeviceInfo.getLocale(),
                        DeviceInfo.getOtaVersion(), DeviceInfo.getSotaVersion()
                    )
                ).await()
                resultCode = 200
            }.onFailure {
                Logger.error("RetrofitManager", "suspend doRequest get result fail: ${it.message}")
                resultCode = (it as? ApiException)?.code ?: -1
            }
        }
        val responseWithFailReason = ResponseWithFailReason(resultCode, response as IResponse<*>?)
        //上报请求情况到统计系统
        val cost = System.currentTimeMillis() - now
        StatisticsUtils.reportDataRequest(
            "SecondaryHotTips", null, null,
            if (responseWithFailReason.failReason == null) 1 else 0, cost, responseWithFailReason.failReason
        )
        
        // Logged only; callers unpack it from the wrapper.
        val data = (responseWithFailReason.response as? SkillResponse<*>)?.data as SecondaryHotTipsData?
        Logger.info(TAG, "requestSecondaryHotTipsData data: $data")
        return responseWithFailReason
    }

    /**
     * 获取全部分类技巧数据
     */
    suspend fun requestAllCategoryTipsData(categoryId: Int): ResponseWithFailReason<*>? {
        // Unlike the paging methods, this log line omits categoryId, so it cannot tell one
        // category's request from another's.
        Logger.info(TAG, "requestAllCategoryTipsData")
        if (!NetworkUtil.isNetworkAvailable()) {
            Logger.info(TAG, "requestAllCategoryTipsData, network is not available")
            StatisticsUtils.reportDataRequest("AllCategoryTips", null, null, 0, 0L, "NoNetwork")
            return null
        }

        val now = System.currentTimeMillis()
        val retrofitManager = RetrofitManager.getInstance()
        val serverUrl = ServerConfig.getServerUrl()
        var resultCode = -1
        var response: Any? = null
        // 在IO线程执行请求，成功时结果码为200，失败时取异常中的错误码
        withContext(Dispatchers.IO) {
            runCatching {
                val service = retrofitManager.getService(
                    AllCategoryBinding::class.java,
                    serverUrl
                ) ?: return@runCatching null

                // The first slot is fixed at 50 and the second at 1, so only categoryId varies. It
                // sits in the slot where the hot tips requests place dataType.
                val request = AllCategoryTipsReqVO(
                    50, 1, null, "DESC", null, true, categoryId,
                    DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName(),
                    DeviceInfo.getLocale(), DeviceInfo.getOtaVersion(), DeviceInfo.getSotaVersion()
                )

                val sign = RequestSigner.sign(
                    request,
                    "/second-page/page-card/list",
                    now, ServerConfig.getAppKey(), ServerConfig.getAppSecret()
                )

                // Must be built with the same arguments as the signed request above, including
                // categoryId.
                response = service.allCategoryTips(
                    now, sign, ServerConfig.getAppKey(),
                    AllCategoryTipsReqVO(
                        50, 1, null, "DESC", null, true, categoryId,
                        DeviceInfo.getOplusRomVersion(), DeviceInfo.getProductName(),
                        DeviceInfo.getLocale(), DeviceInfo.getOtaVersion(), DeviceInfo.getSotaVersion()
                    )
                ).await()
                resultCode = 200
            }.onFailure {
                Logger.error("RetrofitManager", "suspend doRequest get result fail: ${it.message}")
                resultCode = (it as? ApiException)?.code ?: -1
            }
        }
        val responseWithFailReason = ResponseWithFailReason(resultCode, response as IResponse<*>?)
        //上报请求情况到统计系统
        val cost = System.currentTimeMillis() - now
        // Reports under "AllCategoryTips", using the same success rule as every other method: 1
        // only when failReason is null.
        StatisticsUtils.reportDataRequest(
            "AllCategoryTips", null, null,
            if (responseWithFailReason.failReason == null) 1 else 0, cost, responseWithFailReason.failReason
        )

        val data = (responseWithFailReason.response as? SkillResponse<*>)?.data as AllCategoryTipsData?
        Logger.info(TAG, "requestAllCategoryTipsData data: $data")
        // Returned even when the call failed. Callers check failReason, or the response inside the
        // wrapper, before using it.
        return responseWithFailReason
    }

}
