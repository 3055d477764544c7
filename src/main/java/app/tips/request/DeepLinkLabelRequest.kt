/*
 * Fetches deep-link label data from the server for one label. It checks the network and the label,
 * builds a request from device details, and sends a signed request through the shared Retrofit
 * manager. It then reports success and elapsed time to statistics and hands the parsed response
 * back. It is a suspend function, so it must be called from a coroutine.
 */
package app.tips.request

import app.common.DeviceInfo
import app.common.Logger
import app.common.NetworkUtil
import app.common.ServerConfig
import app.common.StatisticsUtils
import com.oplus.tips.data.DeepLinkLabelData
import com.oplus.tips.data.DeepLinkLabelReq
import com.oplus.tips.libnetwork.RequestSigner
import com.oplus.tips.libnetwork.RetrofitManager
import com.oplus.tips.libnetwork.response.ResponseWithFailReason
import com.oplus.tips.libnetwork.response.SkillResponse

private const val TAG = "TipsDPLabelDataRequest"

/**
 * 通过标签请求数据
 */
object DeepLinkLabelRequest {
    @JvmStatic
    suspend fun queryDataByLabel(label: String?): SkillResponse<DeepLinkLabelData>? {
        Logger.info(TAG, "queryDataByLabel $label")
        // A missing network and a null or empty label both end here with the same NoNetwork
        // reason, zero success and zero cost time, and the caller gets null without any request
        // being sent.
        if (!NetworkUtil.isNetworkAvailable() || label.isNullOrEmpty()) {
            Logger.debug(TAG, "queryDataByLabel, network is not available or param null")
            StatisticsUtils.reportDataRequest("DeeplinkLabel", null, null, 0, 0L, "NoNetwork")
            return null
        }
        // This one timestamp serves as the request time argument, goes into the signature and
        // starts the cost measurement, so the signed time and the sent time are always the same
        // value.
        val requestTime: Long = System.currentTimeMillis()
        val dataReq = DeepLinkLabelReq(
            label,
            DeviceInfo.getOplusRomVersion(),
            DeviceInfo.getProductName(),
            DeviceInfo.getLocale(),
            DeviceInfo.getOtaVersion(),
            DeviceInfo.getSotaVersion()
        )
        val response: ResponseWithFailReason<*> =
            RetrofitManager.getInstance().suspendRequestService<DeepLinkLabelService>(ServerConfig.getServerUrl()) {
                // The same dataReq object is both signed and sent as the body, so any change to
                // one argument has to stay in step with the other.
                queryDeepLinkLabel(
                    requestTime,
                    RequestSigner.sign(
                        dataReq, "/related-tips/dynamic-label",
                        requestTime,
                        ServerConfig.getAppKey(),
                        ServerConfig.getAppSecret()
                    ),
                    ServerConfig.getAppKey(),
                    dataReq
                )
            }
        // A response that is null or not a SkillResponse yields null here rather than throwing.
        val result = response.response as? SkillResponse<DeepLinkLabelData>
        val endTime: Long = System.currentTimeMillis()
        val costTime = endTime - requestTime
        // Success is judged only by failReason, not by whether result is null, so a reply that
        // fails the cast above still reports 1.
        val success =
            if (response.failReason != null) 0 else 1 // 请求结果，1成功 0失败
        StatisticsUtils.reportDataRequest(
            "DeeplinkLabel", null, null,
            success,
            costTime,
            response.failReason
        )
        Logger.debug(TAG, "queryDataByLabel result ${result?.data}")
        return result
    }
}
