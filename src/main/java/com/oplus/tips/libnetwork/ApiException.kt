package com.oplus.tips.libnetwork

/**
 * A call that came back with an HTTP error; code is its HTTP status.
 */
class ApiException(val code: Int, message: String?) : Exception(message)
