/*
 * Checks for and installs updates to the H5 web content shown by the main activity. init reads the
 * stored version string, and only if the network is up does it build a config and create or reuse
 * the shared update manager. It then starts an IO coroutine that obtains a device id, registers
 * it, initializes H5Manager and starts the update check with UpdateCallback. The callback records
 * the server's newer version and saves it, with the download URL, only after preparation succeeds.
 * h5Version is shared between the init path and the callback.
 */
package h5version

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.common.AppContext
import app.common.Logger
import app.common.NetworkUtil
import app.common.ServerConfig
import deviceid.DeviceIdProvider
import app.h5update.H5UpdateManager
import app.h5update.SimpleUpdateListener
import app.h5update.UpdateCallback as UpdateManager
import app.tips.utils.CollectPrivacyDataUtil
import app.tips.utils.DeviceUtils
import app.tips.utils.H5Utils
import com.oplus.tips.activity.MainActivity
import com.sdk.retrofitdownload.bean.CheckUpdateRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * H5版本管理器
 */
class H5VersionManager private constructor(private var activity: MainActivity) {
    /**
     * Starting value only; initVersionInfo overwrites it from H5Utils before any config is built,
     * and onCheckResult may replace it later.
     */
    private var h5Version: String = "com.oplus.tips"
    private var versionCode: Int = 0
    private var h5UpdateUtil: H5UpdateManager? = null
    /**
     * Rebuilt on each init that finds a network; the IO coroutine later adds the device id to this
     * same object.
     */
    private var h5Config: H5Config? = null

    companion object {
        @Volatile
        private var instance: H5VersionManager? = null

        /**
         * 获取H5VersionManager实例
         */
        fun getInstance(activity: MainActivity): H5VersionManager {
            // Double-checked locking: one manager, which always works on the activity passed last.
            return instance?.also { it.activity = activity } ?: synchronized(this) {
                instance ?: H5VersionManager(activity).also { instance = it }
            }
        }
    }

    /**
     * 初始化
     */
    fun init() {
        // Must run first, because initH5Update builds H5Config from the h5Version read here.
        initVersionInfo()
        initH5Update()
    }

    /**
     * 初始化H5更新
     */
    private fun initH5Update() {
        // With no network, setup stops here, so no config, manager or check is created; a later
        // init call tries again.
        if (!NetworkUtil.isNetworkAvailable()) {
            Logger.error("H5VersionManager", "initColorUtils, check net state error")
            return
        }

        h5Config = H5Config(h5Version)
        // Only the first init that gets this far creates the update manager; later calls reuse it,
        // handing it the new config with the version stored since.
        if (h5UpdateUtil == null) {
            Logger.debug("H5VersionManager", "initColorUtils, create h5UpdateUtil")
            h5UpdateUtil = H5UpdateManager.getInstance()
            h5UpdateUtil?.init(activity, ServerConfig.getH5UpdateUrl())
        }
        h5Config?.let { config -> h5UpdateUtil?.setConfig(config) }

        // The device id lookup and the update check run off the main thread in the activity's
        // lifecycle scope, so they are cancelled if the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            DeviceIdProvider.init(AppContext.getApplication())
            var duid = DeviceUtils.getDUID()
            // An empty device id ends the coroutine before the check, so no update is requested on
            // this run.
            if (TextUtils.isEmpty(duid)) {
                Logger.debug("H5VersionManager", "initColorUtils, duid is empty")
                return@launch
            }
            h5Config?.setDuid(duid)

            // Any throwable from registration, H5Manager init or the check is logged and swallowed
            // here, so it never reaches the activity.
            try {
                if (NetworkUtil.isNetworkAvailable()) {
                    CollectPrivacyDataUtil.addDuid()
                }
                H5Manager.init(activity)
                h5UpdateUtil?.checkUpdate(UpdateCallback())
            } catch (e: Throwable) {
                Logger.error("H5VersionManager", "initColorUtils, checkUpdate error: $e -> ${e.message}")
            }
        }
    }

    /**
     * 初始化版本信息
     */
    private fun initVersionInfo() {
        h5Version = H5Utils.getH5Version()
        // Looks up the cached numeric version for the version string just read from H5Utils.
        versionCode = H5Utils.getCurrentCachedH5NumericVersion(H5Utils.getH5Version())
    }

    /**
     * An inner class, so the callbacks can read and write the manager's h5Version.
     */
    inner class UpdateCallback : SimpleUpdateListener() {

        override fun onDownloadSuccess(updateManager: UpdateManager) {
            super.onDownloadSuccess(updateManager)
            Logger.debug("H5VersionManager", "onDownloadSuccess")
        }

        override fun onCheckFailed(msg: String, code: Int) {
            Logger.debug("H5VersionManager", "onCheckUpdateFailed, check update failed: $msg  error code: $code")
        }

        override fun onCheckResult(needUpdate: Boolean, repo: CheckUpdateRepo, updateManager: UpdateManager) {
            super.onCheckResult(needUpdate, repo, updateManager)
            Logger.debug("H5VersionManager", "onCheckUpdateResult, $needUpdate")
            if (needUpdate) {
                Logger.debug("H5VersionManager", "onCheckUpdateResult, oldH5Version：$h5Version")
                // Only the in-memory field changes here; nothing is persisted until onPrepared
                // reports success.
                h5Version = repo.data.newVersion
                Logger.debug("H5VersionManager", "onCheckUpdateResult, newH5Version：$h5Version")
            }
        }

        override fun onDownloadFailed(msg: String, code: Int, updateManager: UpdateManager) {
            super.onDownloadFailed(msg, code, updateManager)
            Logger.debug("H5VersionManager", "onDownloadFailed, msg: $msg" + "code:$code")
        }

        override fun onPrepared(isSuccess: Boolean, updateManager: UpdateManager) {
            super.onPrepared(isSuccess, updateManager)
            Logger.debug("H5VersionManager","onUpdateCacheFileResult, updateSuccess:$isSuccess, h5Version：$h5Version")
            // If the stored version is "1.0" and the check returns "1.1", success saves "1.1". On
            // failure the stored value stays "1.0" while the field still holds "1.1".
            if (isSuccess) {
                H5Utils.setH5Version(h5Version)
                H5Utils.setDownloadUrl(H5Manager.getDownloadUrl())
            }
        }
    }
}
