/*
 * Caches one Retrofit per base URL, all sharing one OkHttp client. getService builds or reuses
 * that Retrofit and returns null on failure. suspendRequestService runs a service call on the IO
 * dispatcher and folds its outcome into a status code.
 */
package com.oplus.tips.libnetwork

import app.common.Logger
import com.oplus.tips.libnetwork.response.IResponse
import com.oplus.tips.libnetwork.response.ResponseWithFailReason
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit per base URL, reading and writing bodies with Gson, over one shared client.
 */
class RetrofitManager private constructor() {

    private val client = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()

    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    /**
     * Null when no service can be made for this base URL (an invalid URL or interface); the
     * reason is only logged.
     */
    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S? {
        return runCatching {
            // A build that throws is not stored, so a later call retries it. If two callers race,
            // the builder may run twice, but getOrPut keeps only one instance.
            retrofits.getOrPut(baseUrl) {
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }.create(serviceClass)
        }.onFailure {
            Logger.error(TAG, "getService fail: ${it.message}")
        }.getOrNull()
    }

    /**
     * Runs one call of service S on the IO dispatcher. The wrapper holds 200 when the call returned,
     * else the HTTP status of the failed call, or -1 for any other failure.
     */
    suspend inline fun <reified S> suspendRequestService(
        baseUrl: String,
        crossinline block: suspend S.() -> IResponse<*>?
    ): ResponseWithFailReason<*> {
        // Stays -1 when no service can be made, because the early return skips the call.
        var resultCode = -1
        var response: IResponse<*>? = null
        withContext(Dispatchers.IO) {
            runCatching {
                val service = getService(S::class.java, baseUrl) ?: return@runCatching
                response = service.block()
                // Set only after block returns; a null response from block still counts as 200.
                resultCode = 200
            }.onFailure {
                // Uses a literal tag because a public inline function cannot reach the private
                // TAG.
                Logger.error("RetrofitManager", "suspend doRequest get result fail: ${it.message}")
                // Example: a 404 thrown by await as ApiException, or by a Retrofit suspend method
                // as HttpException, gives 404; a timeout gives -1.
                resultCode = (it as? ApiException)?.code ?: (it as? HttpException)?.code() ?: -1
            }
        }
        return ResponseWithFailReason(resultCode, response)
    }

    companion object {
        private const val TAG = "RetrofitManager"
        private const val TIMEOUT_SECONDS = 10L

        private val manager by lazy { RetrofitManager() }

        @JvmStatic
        fun getInstance(): RetrofitManager = manager
    }
}
