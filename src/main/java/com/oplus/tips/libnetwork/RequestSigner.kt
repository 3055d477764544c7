/*
 * Computes the signature deterministically from the body, path, timestamp and key, with a fresh
 * Mac for each call so that calls share no state.
 */
package com.oplus.tips.libnetwork

import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a request: HMAC-SHA256 with the app secret over "path&timestamp&appKey&params", where
 * params are the body's top-level JSON values as "key=value" sorted by key and joined by "&"
 * (null values are left out, as Gson leaves them out of the body). Lower-case hex.
 */
object RequestSigner {
    private const val ALGORITHM = "HmacSHA256"

    @JvmStatic
    fun sign(body: Any, path: String, timestamp: Long, appKey: String, appSecret: String): String {
        // Only primitive values are kept, so nested objects and arrays are skipped, and a body
        // that does not serialise to an object yields empty params. Example: {b:2, a:"x"} gives
        // a=x&b=2.
        val params = (Gson().toJsonTree(body) as? JsonObject)?.entrySet()
            ?.filter { it.value.isJsonPrimitive }
            ?.sortedBy { it.key }
            ?.joinToString("&") { "${it.key}=${it.value.asString}" }
            .orEmpty()
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(appSecret.toByteArray(Charsets.UTF_8), ALGORITHM))
        // %02x prints each byte unsigned as two digits, so the 32-byte digest becomes 64 hex
        // characters.
        return mac.doFinal("$path&$timestamp&$appKey&$params".toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }
}
