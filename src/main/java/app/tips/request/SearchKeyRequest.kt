/*
 * Fetches the list of search keys for this device model and ROM version and reports the outcome
 * and elapsed time to statistics under SearchKey. It returns null when the network is down, when
 * the response is not a SearchKeyResponse, or when that response carries null data.
 */
package app.tips.request

import app.common.DeviceInfo
import app.common.Logger
import app.common.NetworkUtil
import app.common.ServerConfig
import app.common.StatisticsUtils
import com.oplus.tips.data.SearchKey
import com.oplus.tips.libnetwork.RetrofitManager
import com.oplus.tips.libnetwork.response.ResponseWithFailReason
import com.oplus.tips.libnetwork.response.SearchKeyResponse

private const val TAG = "HomePageDataRequest"

object SearchKeyRequest {
    @JvmStatic
    suspend fun requestSearchKey(): List<SearchKey>? {
        Logger.debug(TAG, "requestSearchKey")
        // Without a network it returns null before any request is sent and records a failure with
        // zero cost time.
        if (!NetworkUtil.isNetworkAvailable()) {
            Logger.debug(TAG, "requestSearchKey, network is not available")
            StatisticsUtils.reportDataRequest("SearchKey", null, null, 0, 0L, "NoNetwork")
            return null
        }
        val requestTime = System.currentTimeMillis()
        val response: ResponseWithFailReason<*> =
            RetrofitManager.getInstance().suspendRequestService<SearchKeyService>(ServerConfig.getSearchKeyUrl()) {
                // The platform, choose and search values are fixed and sent as they stand on every
                // call, so only the model and the ROM version vary by device.
                querySearchKey(
                    name = android.os.Build.MODEL,
                    version = DeviceInfo.getOplusRomVersion(),
                    platform = 5,
                    choose = 1,
                    search = 0
                )
            }
        // Cost time covers the whole suspended request, measured after it resumes, and success is
        // reported as 1 only when failReason is null.
        val time = System.currentTimeMillis() - requestTime
        val fail = response.failReason
        StatisticsUtils.reportDataRequest(
            "SearchKey", null, null,
            if (fail != null) 0 else 1,
            time,
            fail
        )
        val data = (response.response as? SearchKeyResponse<List<SearchKey>>)
        Logger.debug(TAG, "requestSearchKey data: ${data?.data}")
        return data?.data
    }
}
