package h5version

import android.content.Context
import app.h5update.EmptyHostConfig

/**
 * What the H5 updater asks of the app. The "user id" is the offline page's version, so the check
 * compares against the version stored in tips_prefs; the device id, app version, token and app key
 * stay null, so the updater uses its default check and feedback paths. The headers carry the
 * device id set by setDuid and the version, and the feedback also carries its result.
 */
class H5Config(private val h5Version: String) : EmptyHostConfig() {
    private var duid: String? = null

    fun setDuid(duid: String?) {
        this.duid = duid
    }

    override fun getUserId(context: Context?): String = h5Version

    override fun getDeviceId(context: Context?): String? = null

    override fun getAppVersion(context: Context?): String? = null

    override fun getCustomHeaders(version: String?): Map<String, String> =
        mapOf("duid" to duid.orEmpty(), "h5Version" to version.orEmpty())

    override fun getHeaders(version: String?, isFeedback: Boolean): Map<String, String> =
        getCustomHeaders(version) + ("result" to if (isFeedback) "success" else "fail")
}
