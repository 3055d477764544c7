/*
 * Drives the list screens through Start. launch builds a screen from an intent with its class set,
 * rows measures the longest shown list, and Start.tap returns the intent a tapped row started,
 * which a test compares or launches in turn. Each test gets its own server, and the choreographer
 * is paused for every test. Two cases bypass the screens: the social media card is bound straight
 * through its adapter, and the list-detail page is reached through the web page's JavaScript
 * bridge with data fetched from the server.
 */
package com.oplus.tips.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tips.adapter.HotTipsAdapter
import app.tips.request.TipsMainDataRequest
import app.tips.utils.TipWebJSInterface
import com.google.gson.Gson
import com.oplus.tips.R
import com.oplus.tips.Start
import com.oplus.tips.data.AllHomeHotTipsData
import com.oplus.tips.data.HomeModuleData
import com.oplus.tips.data.HomePageDataItem
import com.oplus.tips.data.SocialMediaData
import com.oplus.tips.libnetwork.response.SkillResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import server.TipsServer

/** The list screens show their items from the stand-in server, and a tap on a row goes on as the app joins it. */
@RunWith(RobolectricTestRunner::class)
class ListScreensTest {
    private lateinit var server: TipsServer

    @Before
    fun setUp() {
        server = TipsServer.startForApp()
        // frames come one a frame delay apart, so a layout that asks for itself again shows
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Sets the class on the given intent, keeping its action and extras, and casts the launched
     * screen. The cast is unchecked because Start.launch returns a plain Activity.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()) =
        Start.launch(intent.setClass(RuntimeEnvironment.getApplication(), type)) as T

    /** The shown list with the most items. */
    private fun rows(activity: Activity): Int {
        // Collects every RecyclerView in the tree, including lists nested inside another list's
        // rows.
        fun lists(view: View): List<RecyclerView> = when (view) {
            is RecyclerView -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        // maxOf throws when no list is shown. A list without an adapter counts as 0 rows.
        return lists(activity.window.decorView).filter { it.isShown }.maxOf { it.adapter?.itemCount ?: 0 }
    }

    @Test
    fun categoryPageShowsTheModuleTipsAndOpensOneAndSaysNoContentForAnEmptyModule() {
        val battery = HomeModuleData(1, "Battery", "Charging and power", null, 1, 1, null, false)
        val page = launch(CategoryTipsActivity::class.java, Intent().putExtra("module_data", battery))
        assertTrue(rows(page) >= 13)
        // The tap must start the web page. The !! fails the test if nothing was started.
        assertEquals(TipsWebActivity::class.java.name, Start.tap(page, "Charge smarter")!!.component!!.className)

        val empty = launch(CategoryTipsActivity::class.java,
            Intent().putExtra("module_data", HomeModuleData(99, "Empty", null, null, 9, 1, null, false)))
        assertNotNull(Start.find(empty, empty.getString(R.string.ui_status_empty)))
        assertFalse("the empty page settles", empty.window.decorView.isLayoutRequested)
    }

    @Test
    fun videoListShowsTheVideos() {
        assertEquals(5, rows(launch(VideoListActivity::class.java, Intent().putExtra("title_name", "Videos"))))
    }

    @Test
    fun quickCommandsListShowsItsGroupsAndATapAsksTheShortcutsApp() {
        val page = launch(QuickCommandsListActivity::class.java)
        assertEquals(10, rows(page))
        val asked = Start.tap(page, "Screenshot")!!
        // The shortcuts app is asked through an action, not a component, so only the end of the
        // action is compared.
        assertTrue(asked.action!!.endsWith("HightLightShortcutActivity"))
    }

    @Test
    fun socialMediaListOpensFromTheAllTabThenTheAppOrTheMarketOffer() {
        // Home opens with the user notice. Its positive button is pressed before the tabs are
        // used.
        val home = launch(MainActivity::class.java)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Start.settle()
        Start.tap(home, "tab_all_category")
        // The social media card sits near the end of the All tab's list, so the lists are scrolled
        // and settled before its title is looked up.
        Start.scroll(home.window.decorView)
        Start.settle()
        val opened = Start.tap(home, "Follow us")!!
        assertEquals(SocialMediaListActivity::class.java.name, opened.component!!.className)
        assertEquals("Follow us", opened.getStringExtra("title_name"))

        // The started intent already carries the title. launch sets its class again and opens the
        // list with it.
        val page = launch(SocialMediaListActivity::class.java, opened)
        assertEquals(4, rows(page))
        // By default Robolectric does not check that a view intent resolves, so the tap simply
        // records the intent.
        val app = Start.tap(page, "Daily tips")!!
        assertEquals(Intent.ACTION_VIEW, app.action)
        assertEquals("https://social.example/a/tips_daily", app.dataString)

        // an app that is not installed: the market offer
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        Start.tap(page, "Daily tips")
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(offer.isShowing)
        assertEquals(page.getString(R.string.not_installed_message), offer.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aSocialMediaCardWithOneAccountShowsIt() {
        // A settings page serves as the themed context. It opens without the user notice.
        val page = launch(SettingActivity::class.java)
        val one = Gson().fromJson("""{"socialMediaPageDataVOS":[{"id":1,"socialMediaType":1,"socialMediaAccount":"tips_daily",
            "title":"Daily tips","jumpLink":"https://social.example/a/tips_daily"}],"totalCount":1,"pageSize":10,"pageIndex":1}""",
            SocialMediaData::class.java)
        val adapter = HotTipsAdapter(page, mutableListOf<Any>(HomePageDataItem.SocialMediaItem(one)), 0)
        // The parent list gets a layout manager, so the holder is created as it would be inside a
        // working list.
        val holder = adapter.createViewHolder(RecyclerView(page).apply { layoutManager = LinearLayoutManager(page) }, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        val shown = ArrayList<View>()
        // Exactly one view shows the account's title, so the single account is neither hidden nor
        // repeated.
        holder.itemView.findViewsWithText(shown, "Daily tips", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)
    }

    @Test
    fun listTemplatePageFromTheBridgeShowsItsRowsAndOpensOne() {
        // Tip 112 comes from the server's hot-tips reply. Its list template info is what the
        // bridge passes on.
        @Suppress("UNCHECKED_CAST")
        val tips = runBlocking {
            (TipsMainDataRequest.requestHomeHotTipsData(1, 50)!!.response as SkillResponse<AllHomeHotTipsData>).data
        }.homeHotTipsList!!.first { it!!.dataId == 112 }!!
        val web = launch(TipsWebActivity::class.java)
        // The object the page registered under android_feedback is taken from the shadow web view
        // and called directly, as a page script would call it.
        val bridge = shadowOf(web.findViewById<android.webkit.WebView>(R.id.web_view)).getJavascriptInterface("android_feedback") as TipWebJSInterface
        bridge.jumpToTipsListDetail(Gson().toJson(mapOf("title" to tips.homeCardTitle,
            "hotTipsListTemplateInfo" to tips.hotTipsWebPageVO!!.hotTipsListTemplateInfo)))
        // The bridge call starts the list-detail page, and its intent is taken from the web
        // screen's started queue.
        val started = shadowOf(web).nextStartedActivity
        val page = launch(TipsListDetailActivity::class.java, started)
        assertTrue(rows(page) >= 4)
        assertEquals(TipsWebActivity::class.java.name, Start.tap(page, "Power saving")!!.component!!.className)
    }
}
