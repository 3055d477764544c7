/*
 * Retrofit interface for the home-page and second-page list requests. Each method only builds a
 * Call; nothing is sent until the caller executes or enqueues it. Paths are resolved against the
 * base URL of the Retrofit instance that creates the interface. The caller supplies timestamp,
 * sign and appKey for every call, and each reply arrives wrapped in SkillResponse.
 */
package app.tips.request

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
import com.oplus.tips.libnetwork.response.SkillResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The signed calls of the home page and the second pages. Each posts its body as JSON, with the
 * request time, the signature over that time and the app key in headers.
 */
interface AllCategoryBinding {
    /**
     * Retrofit writes the Long timestamp header as its decimal text and serialises the body with
     * the converter the Retrofit instance was built with.
     */
    @POST("social-media/list")
    fun socialMedia(
        @Header("timestamp") timestamp: Long, @Header("sign") sign: String,
        @Header("appKey") appKey: String, @Body body: SocialMediaReqVO
    ): Call<SkillResponse<SocialMediaData>>

    /**
     * The second-page and home quick-command lists take the same request body but return different
     * item types.
     */
    @POST("second-page/shortcuts/list")
    fun secondaryQuickCommands(
        @Header("timestamp") timestamp: Long, @Header("sign") sign: String,
        @Header("appKey") appKey: String, @Body body: QuickCommandsReqVO
    ): Call<SkillResponse<List<SecondaryQuickCommandsData>>>

    @POST("shortcuts/home/list")
    fun quickCommands(
        @Header("timestamp") timestamp: Long, @Header("sign") sign: String,
        @Header("appKey") appKey: String, @Body body: QuickCommandsReqVO
    ): Call<SkillResponse<List<QuickCommandsData>>>

    /**
     * Home and second-page hot tips also share one body type, GeneralHotTipsReqVO.
     */
    @POST("hot-tips/v1/home/list")
    fun homeHotTips(
        @Header("timestamp") timestamp: Long, @Header("sign") sign: String,
        @Header("appKey") appKey: String, @Body body: GeneralHotTipsReqVO
    ): Call<SkillResponse<AllHomeHotTipsData>>

    /**
     * Returns HomeModuleData items, the type that ModuleViewHolder binds.
     */
    @POST("home/v4/module")
    fun homeModules(
        @Header("timestamp") timestamp: Long, @Header("sign") sign: String,
        @Header("appKey") appKey: String, @Body body: HomeModuleReqVO
    ): Call<SkillResponse<List<HomeModuleData>>>

    @POST("second-page/v1/hot-tips/list")
    fun secondaryHotTips(
        @Header("timestamp") timestamp: Long, @Header("sign") sign: String,
        @Header("appKey") appKey: String, @Body body: GeneralHotTipsReqVO
    ): Call<SkillResponse<SecondaryHotTipsData>>

    @POST("second-page/page-card/list")
    fun allCategoryTips(
        @Header("timestamp") timestamp: Long, @Header("sign") sign: String,
        @Header("appKey") appKey: String, @Body body: AllCategoryTipsReqVO
    ): Call<SkillResponse<AllCategoryTipsData>>
}
