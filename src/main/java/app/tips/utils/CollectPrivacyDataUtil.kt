/*
 * Records device facts (model, ROM and OTA versions, a SHA-256 hash of the DUID) as label/content
 * rows in InfoCollectionRepository, stamped with the current day counted from the epoch. It also
 * prunes rows older than a year. Every write and delete runs in its own IO coroutine, and a shared
 * mutex keeps repository calls from overlapping. Callers return at once and never see errors,
 * which are only logged.
 */
package app.tips.utils

import app.common.DeviceInfo
import app.common.Logger
import com.oplus.tips.repos.InfoCollectionRepository
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CollectPrivacyDataUtil {
    private const val TAG = "CollectPrivacyDataUtil"
    private const val LABEL_VERSION = "version"
    private const val LABEL_MODEL = "model"
    private const val LABEL_DUID = "duid"
    private const val PROP_SOTA_VERSION = "sota_version"
    private const val PROP_FOTA_VERSION = "fota_version"
    private const val PROP_OPLUS_VERSION = "oplus_version"

    /**
     * One mutex shared by inserts and deletes, so repository calls never overlap; it is created on
     * first use.
     */
    private val mutex by lazy {
        Mutex()
    }

    // Removes collected entries that are older than one year
    @JvmStatic
    fun deleteSqlData() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val currentDay =
                    ChronoUnit.DAYS.between(LocalDate.ofEpochDay(0), LocalDate.now())
                // For example, if today is epoch day 20000, the cutoff passed to the repository is
                // 19635.
                val cutoffDay = currentDay - 365
                mutex.withLock {
                    InfoCollectionRepository.deleteInfoCollection(cutoffDay)
                }
            } catch (e: Throwable) {
                Logger.error(TAG, "delete sql data fail:$e")
            }
        }
    }

    @JvmStatic
    fun addProperty(key: String, value: String) {
        when (key) {
            // All three version property keys are stored under the single "version" label.
            PROP_SOTA_VERSION, PROP_FOTA_VERSION, PROP_OPLUS_VERSION -> {
                addSqlData(LABEL_VERSION, value)
            }

            else -> {
                addSqlData(key, value)
            }
        }
    }

    @JvmStatic
    fun addModelAndVersion() {
        val model = DeviceInfo.getProductName()
        val version = DeviceInfo.getOplusRomVersion()
        if (model.isNotEmpty()) {
            addSqlData(LABEL_MODEL, model)
        }
        if (version.isNotEmpty()) {
            addSqlData(LABEL_VERSION, version)
        }
    }

    @JvmStatic
    fun addDuid() {
        // A null DUID skips hashing, and the null or empty result is then not stored.
        val duid = DeviceUtils.getDUID()?.let {
            DeviceUtils.hashSHA256(it)
        }
        if (!duid.isNullOrEmpty()) {
            addSqlData(LABEL_DUID, duid)
        }
    }

    @JvmStatic
    fun addAllInfo() {
        addModelAndVersion()
        addVersionInfo()
    }

    @JvmStatic
    fun addVersionInfo() {
        val otaVersion = DeviceInfo.getOtaVersion()
        val sotaVersion = DeviceInfo.getSotaVersion()
        if (otaVersion.isNotEmpty()) {
            addSqlData(LABEL_VERSION, otaVersion)
        }
        if (sotaVersion.isNotEmpty()) {
            addSqlData(LABEL_VERSION, sotaVersion)
        }
    }

    @JvmStatic
    fun addSqlData(
        label: String,
        content: String
    ) {
        // Each call launches its own coroutine, so the order of writes from consecutive calls is
        // not guaranteed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val currentDay =
                    ChronoUnit.DAYS.between(LocalDate.ofEpochDay(0), LocalDate.now())
                // Only the version, model and duid labels are written; addProperty("foo", x)
                // stores nothing.
                when (label) {
                    LABEL_VERSION, LABEL_MODEL, LABEL_DUID -> {
                        mutex.withLock {
                            InfoCollectionRepository.insertInfoCollection(label, currentDay, content)
                        }
                    }

                    else -> {

                    }
                }
            } catch (e: Throwable) {
                Logger.error(TAG, "add sql data fail:$e")
            }
        }
    }
}
