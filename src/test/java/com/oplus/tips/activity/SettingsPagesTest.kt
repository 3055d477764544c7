/*
 * Launches the settings pages through Start with a fresh server for each test, taps rows by their
 * shown string resources, and compares the component each tap started. agreeOnHome opens home and
 * accepts the notice, which the consent-withdrawal and launch-source tests need first. The device
 * info test writes collection records straight to the database, then reads preference summaries
 * from the fragment in fragment_host to count the records inside the chosen period. The launch
 * test reads the stats events back from the log.
 */
package com.oplus.tips.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.res.IdRes
import com.oplus.tips.R
import com.oplus.tips.Start
import com.oplus.tips.repos.InfoCollectionRepository
import com.oplus.tips.repos.TipsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import server.TipsServer
import java.time.LocalDate

/** The settings pages: About, the withdrawal of consent, the collected device info, and the launch statistic. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    private lateinit var server: TipsServer

    @Before
    fun setUp() {
        server = TipsServer.startForApp()
    }

    @After
    fun tearDown() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()) =
        Start.launch(intent.setClass(RuntimeEnvironment.getApplication(), type)) as T

    /**
     * The click is not followed by settle. The next launch settles instead.
     */
    private fun agreeOnHome() {
        launch(MainActivity::class.java)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aboutListsTheVersionAndOpensTheCollectedInfoListAndThePrivacyPage() {
        val about = launch(SettingActivity::class.java)
        // The version is found as shown text.
        assertNotNull(Start.find(about, "1.0"))
        assertEquals(PersonalInfoListActivity::class.java.name, Start.tap(about, about.getString(R.string.device_info_title))!!.component!!.className)
        assertEquals(SettingPrivacyListActivity::class.java.name, Start.tap(about, about.getString(R.string.privacy_policy))!!.component!!.className)
    }

    @Test
    fun withdrawingConsentClearsTheNoticeAndTheHomeAsksAgain() {
        agreeOnHome()
        val privacy = launch(SettingPrivacyListActivity::class.java)
        // The test presses the confirmation's negative button and then expects home to ask again,
        // so that button carries out the withdrawal.
        Start.tap(privacy, privacy.getString(R.string.privacy_cancel_title))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Start.settle()

        launch(MainActivity::class.java)
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.isShowing)
        assertNotNull(notice.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    @Test
    fun theDeviceInfoListOpensTheMessagePageWhichCountsTheShownPeriod() {
        val today = LocalDate.now().toEpochDay()
        runBlocking {
            // The tables are cleared off the main thread. Four records follow: three from today
            // and one from 20 days ago.
            withContext(Dispatchers.IO) { TipsDatabase.getDatabaseLazy().value.clearAllTables() }
            repeat(3) { InfoCollectionRepository.insertInfoCollection("duid", today, "id") }
            InfoCollectionRepository.insertInfoCollection("duid", today - 20, "id")
        }
        val list = launch(PersonalInfoListActivity::class.java)
        val opened = Start.tap(list, list.getString(R.string.uid_title))!!
        assertEquals(DeviceMessageActivity::class.java.name, opened.component!!.className)

        val page = launch(DeviceMessageActivity::class.java, opened)
        // Under the default period, the three records from today count and the one from 20 days
        // ago does not.
        assertEquals("3 times", summary(page, "collect_situation"))
        val period = (page.supportFragmentManager.findFragmentById(IdRes.fragment_host) as PreferenceFragmentCompat)
            .findPreference<ListPreference>("user_time")!!
        // a pick of 30 days, as the list dialog makes it
        if (period.callChangeListener("30")) period.value = "30"
        // settle lets the recount run. A 30-day period takes in the record from 20 days ago, so 3
        // + 1 = 4.
        Start.settle()
        assertEquals("4 times", summary(page, "collect_situation"))

        // A freshly opened page shows 7 days and 3 records, so the 30-day pick does not carry over
        // to a new launch.
        val reopened = launch(DeviceMessageActivity::class.java, opened)
        assertEquals("7 days", summary(reopened, "user_time"))
        assertEquals("3 times", summary(reopened, "collect_situation"))
    }

    private fun summary(page: DeviceMessageActivity, key: String) =
        (page.supportFragmentManager.findFragmentById(IdRes.fragment_host) as PreferenceFragmentCompat)
            .findPreference<Preference>(key)!!.summary.toString()

    @Test
    fun theLaunchReportsItsSource() {
        agreeOnHome()
        // Three launches log in order: agreeOnHome's plain launch gives frompage 1, this one
        // passes its source "widget" through, and the next custom launch without a source gives 2.
        launch(MainActivity::class.java, Intent("com.oplus.tips.CUSTOM_LAUNCH").putExtra("source_from", "widget"))
        launch(MainActivity::class.java, Intent("com.oplus.tips.CUSTOM_LAUNCH"))
        // Only messages containing tips_dau are kept, which drops the other events logged under
        // the same tag.
        val sources = ShadowLog.getLogsForTag("StatsReporter").map { it.msg }.filter { it.contains("tips_dau") }
        assertEquals(listOf("TipsEvent tips_dau {frompage=1}", "TipsEvent tips_dau {frompage=widget}", "TipsEvent tips_dau {frompage=2}"), sources)
    }
}
