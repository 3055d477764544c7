/*
 * Retrofit suspend GET for the search hint words. The five arguments travel as query parameters,
 * with no timestamp, sign or appKey headers.
 */
package app.tips.request

import com.oplus.tips.data.SearchKey
import com.oplus.tips.libnetwork.response.SearchKeyResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The search bar's hint words for this device, unsigned.
 */
interface SearchKeyService {
    @GET("search-key/list")
    suspend fun querySearchKey(
        @Query("name") name: String, @Query("version") version: String,
        @Query("platform") platform: Int, @Query("choose") choose: Int, @Query("search") search: Int
    ): SearchKeyResponse<List<SearchKey>>
}
