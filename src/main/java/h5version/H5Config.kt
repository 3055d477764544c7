/*
 * Supplies the H5 updater's host settings: a fixed local version taken from the constructor, no
 * zip paths, and header maps built fresh on each call.
 */
package h5version

import android.content.Context
import app.h5update.EmptyHostConfig

/**
 * What the H5 updater asks of the app. The local version is the offline page's version, so the
 * check compares against the version stored in tips_prefs; the zip paths and the check and
 * feedback URLs stay null, so the updater uses its default paths. The headers carry the device id
 * set by setDuid and the version, and the feedback also carries its result.
 */
class H5Config(private val h5Version: String) : EmptyHostConfig() {
    /**
     * Null until setDuid is called, and sent as an empty string meanwhile; the headers read it
     * when they are built, so a later setDuid reaches later requests.
     */
    private var duid: String? = null

    fun setDuid(duid: String?) {
        this.duid = duid
    }

    override fun getLocalVersion(context: Context?): String = h5Version

    override fun getUpdateZipPath(context: Context?): String? = null

    override fun getCacheZipPath(context: Context?): String? = null

    override fun getCheckHeaders(version: String?): Map<String, String> =
        mapOf("duid" to duid.orEmpty(), "h5Version" to version.orEmpty())

    /**
     * Adds result to the check headers: version tips_4 with success gives duid, h5Version=tips_4
     * and result=success, and a null version becomes an empty h5Version.
     */
    override fun getFeedbackHeaders(version: String?, success: Boolean): Map<String, String> =
        getCheckHeaders(version) + ("result" to if (success) "success" else "fail")
}
