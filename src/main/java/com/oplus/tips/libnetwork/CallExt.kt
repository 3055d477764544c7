/*
 * Suspends the caller while Retrofit runs the call asynchronously; cancelling the coroutine
 * cancels the call.
 */
package com.oplus.tips.libnetwork

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the call and gives its parsed body. An HTTP error, or a success without a body, throws
 * ApiException with the HTTP status; a failure to reach the server throws its own exception.
 */
suspend fun <T> Call<T>.await(): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // A success with no body, such as status 204, falls to the else branch and throws
            // ApiException with code 204.
            if (response.isSuccessful && body != null) {
                continuation.resume(body)
            } else {
                continuation.resumeWithException(ApiException(response.code(), response.message()))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Network and conversion failures reach this point and are rethrown unchanged.
            continuation.resumeWithException(t)
        }
    })
}
