/*
 * Tells the H5 pages where to load from: init fixes the path of index.html under the app's files
 * directory, and getDownloadUrl turns that path into a file URL only while a file is there.
 */
package h5version

import android.app.Activity
import app.tips.utils.H5Utils
import java.io.File

/**
 * Where the H5 pages load from: the unzipped update package when there is one, else the page
 * bundled in the app's assets.
 */
object H5Manager {
    /**
     * Volatile because init and the readers may run on different threads; it is null until init
     * runs, which makes getDownloadUrl return an empty string.
     */
    @Volatile
    private var packagePage: File? = null

    /** Points at the page of the package unzipped under the app's files (called on IO). */
    @JvmStatic
    fun init(activity: Activity) {
        // The path is built whether or not the file exists; getDownloadUrl checks it again on
        // every call, so a package unzipped after init is found without calling init again.
        packagePage = File(activity.filesDir, "cache/dist_tips/index.html")
    }

    /** The package page's file URL when it exists, else "". */
    @JvmStatic
    fun getDownloadUrl(): String {
        val page = packagePage ?: return ""
        return if (page.isFile) "file://" + page.absolutePath else ""
    }

    /** The URL the H5 routes are appended to. */
    @JvmStatic
    fun getBaseUrl(): String = H5Utils.getDownloadUrl()
}
