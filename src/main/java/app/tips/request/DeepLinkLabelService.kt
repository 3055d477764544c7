/*
 * Retrofit suspend call that fetches the tip behind a deep link label. Because it is a suspend
 * function with a plain return type, it returns the parsed body and throws HttpException on a
 * non-2xx reply instead of returning it.
 */
package app.tips.request

import com.oplus.tips.data.DeepLinkLabelData
import com.oplus.tips.data.DeepLinkLabelReq
import com.oplus.tips.libnetwork.response.SkillResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The tip behind a deep link's label, signed like the home calls.
 */
interface DeepLinkLabelService {
    @POST("related-tips/dynamic-label")
    suspend fun queryDeepLinkLabel(
        @Header("timestamp") requestTime: Long, @Header("sign") sign: String,
        @Header("appKey") appKey: String, @Body body: DeepLinkLabelReq
    ): SkillResponse<DeepLinkLabelData>
}
