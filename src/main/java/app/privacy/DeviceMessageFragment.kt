/*
 * Shows a preference page describing how one kind of device information is collected, chosen by
 * the "device_message" intent extra ("model", "duid" or "version"). onCreatePreferences loads the
 * XML, reads the extra, looks up the preferences, wires the time preference's callback and fills
 * fixed summaries. Each query runs on the IO dispatcher, asks InfoCollectionRepository for records
 * in a window of epoch days ending today, then switches to the main dispatcher to show the count
 * and content. A seven-day query starts during setup, and the time preference can start more.
 */
package app.privacy

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.common.Logger
import app.insets.BaseInsetsFragment
import com.coui.appcompat.preference.COUIPreference
import com.oplus.tips.repos.InfoCollectionRepository
import com.oplus.tips.view.DeviceCollectTimePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.oplus.tips.repos.bean.InfoCollectionData
import p7.R
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class DeviceMessageFragment : BaseInsetsFragment() {
    /**
     * These fields are looked up by key in initPreferences and stay null if the XML lacks that
     * key, so each use goes through a safe call.
     */
    private var userTimePreference: DeviceCollectTimePreference? = null
    private var usePurposePreference: COUIPreference? = null
    private var useScenePreference: COUIPreference? = null
    private var collectSituationPreference: COUIPreference? = null
    private var messageContentPreference: COUIPreference? = null
    private var deviceMessage: String? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.user_preferences_device_page)
        // This must be read before initialize, because the first query and getSummaryText both
        // branch on this value.
        deviceMessage = activity?.intent?.getStringExtra("device_message");
        initialize()
    }

    private fun initialize() {
        initPreferences()
        bindPreferences()
    }

    /**
     * Returns purpose text for the three known kinds and an empty string for anything else,
     * including a missing extra.
     */
    override fun getSummaryText(): String {
        return when (deviceMessage) {
            "model" -> getString(R.string.device_model_collect_purpose_content)
            "duid" -> getString(R.string.device_uid_collect_purpose_content)
            "version" -> getString(R.string.os_version_collect_purpose_content)
            else -> {
                ""
            }
        }
    }

    private fun bindPreferences() {
        userTimePreference?.apply {
            // The value the preference reports is used as the number of days back, and each call
            // launches a new query alongside any still running.
            bindQueryInterface(object : DeviceCollectTimePreference.QueryInterface {
                override fun onQuery(time: Long) {
                    queryUsageData(time)
                }
            })
        }

        usePurposePreference?.apply {
            key = "use_purpose"
            summary = context.resources.getString(R.string.privacy_device_message_use_purpose)
        }
        useScenePreference?.apply {
            key = "use_scene"
            summary = context.resources.getString(R.string.privacy_device_message_use_scene)
        }
    }

    private fun initPreferences() {
        userTimePreference = findPreference<DeviceCollectTimePreference>("user_time")
        usePurposePreference = findPreference<COUIPreference>("use_purpose")
        useScenePreference = findPreference<COUIPreference>("use_scene")
        collectSituationPreference =
            findPreference<COUIPreference>("collect_situation")
        messageContentPreference =
            findPreference<COUIPreference>("message_content")
        // Starts the default seven-day window; it only needs the two summary preferences found
        // just above.
        queryUsageData(7);

    }

    private fun queryUsageData(daysAgo: Long) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Dates are stored as days since the epoch
                val startDate = LocalDate.ofEpochDay(0)
                val endDate = LocalDate.now()
                val totalDays = ChronoUnit.DAYS.between(startDate, endDate)
                // A null or empty kind skips the query and leaves both summaries as they are.
                if (deviceMessage?.isNotEmpty() == true) {
                    val collectionData: InfoCollectionData?
                    if(deviceMessage == "version"){
                        collectionData = InfoCollectionRepository.queryInfoCollection(
                            totalDays - daysAgo,
                            totalDays,
                            "version"
                        )
                    }else{
                        collectionData = InfoCollectionRepository.queryInfoCollection(
                            totalDays - daysAgo,
                            totalDays,
                            deviceMessage.orEmpty()
                        )
                    }

                    // The preferences are UI objects, so their summaries are set on the main
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        collectSituationPreference?.apply {
                            key = "collect_situation";
                            val count = collectionData?.count
                            // A count of 3 shows "3" followed by the unit string; a null or zero
                            // count shows an empty summary.
                            summary = if (count != null && count != 0L) "${count}${getString(R.string.app_unit)}" else ""
                        }
                        messageContentPreference?.apply {
                            key = "message_content";
                            // Null or empty content gives an empty summary.
                            summary = if (collectionData?.content
                                    ?.isNotEmpty() == true
                            ) collectionData?.content else ""
                        }
                    }
                }
            } catch (exception: Throwable) {
                // Any Throwable from the query or the UI update ends here and is only logged, so
                // the summaries keep their earlier text.
                Logger.error(
                    TAG,
                    "query sql data fail:$exception"
                )
            }

        }
    }

    companion object {
        private const val TAG = "DeviceMessageFragment"
    }
}
