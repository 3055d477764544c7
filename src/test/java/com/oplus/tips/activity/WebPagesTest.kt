/*
 * Drives the tips web screen under Robolectric against a TipsServer that each test starts and
 * stops. A page is opened by launching TipsWebActivity with its link in the "weblink" extra. Its
 * bridge is the JavaScript interface the WebView holds as "android_feedback", so tests call bridge
 * methods directly with no page script. The server's page/101 link is refused, yet that page still
 * has a working bridge, which the hot-tips and share tests use. Outcomes are read from shadows:
 * the last loaded URL and the next started activity.
 */
package com.oplus.tips.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.tips.utils.JumpUtils
import app.tips.utils.TipWebJSInterface
import com.oplus.tips.R
import com.oplus.tips.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.TipsServer

/** The web pages: which links load, the bridge the page calls, the privacy statement's links and the share sheet. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    private lateinit var server: TipsServer

    @Before
    fun setUp() {
        server = TipsServer.startForApp()
    }

    @After
    fun tearDown() = server.stop()

    private fun web(link: String) = Start.launch(
        Intent(RuntimeEnvironment.getApplication(), TipsWebActivity::class.java).putExtra("weblink", link)) as TipsWebActivity

    private fun webView(page: Activity) = page.findViewById<WebView>(R.id.web_view)

    /**
     * A missing interface fails here, since casting null to a non-null type throws.
     */
    private fun bridge(page: Activity) = shadowOf(webView(page)).getJavascriptInterface("android_feedback") as TipWebJSInterface

    @Test
    fun aPageLoadsTheLocalPageOrAnAllowedLinkAndShowsTheErrorStateOffTheList() {
        val local = JumpUtils.getBaseUrl() + "#/catalog"
        assertEquals(local, shadowOf(webView(web(local))).lastLoadedUrl)
        assertEquals("https://trusted-host1.example/tip", shadowOf(webView(web("https://trusted-host1.example/tip"))).lastLoadedUrl)

        // The test server's address is off the list: nothing loads, the WebView is GONE and a
        // statusTitle view is present.
        val off = web(server.url() + "page/101")
        assertNull(shadowOf(webView(off)).lastLoadedUrl)
        assertEquals(View.GONE, webView(off).visibility)
        assertTrue(Start.find(off, "statusTitle") != null)
    }

    @Test
    fun theBridgeKeepsTheSearchHistoryAndOpensATopicPage() {
        val page = web(JumpUtils.getBaseUrl() + "#/search")
        bridge(page).saveSearchHistory("battery")
        bridge(page).saveSearchHistory("camera")
        // Repeating a kept term adds no second entry: three saves leave two.
        bridge(page).saveSearchHistory("battery")
        assertEquals("{\"historyData\":[\"battery\",\"camera\"]}", bridge(page).getSearchHistory())

        val topic = "https://trusted-host2.example/topic"
        bridge(page).toTopicPage("104", "3", "Dark mode", "1", topic)
        val started = shadowOf(page).nextStartedActivity
        assertEquals(TipsWebActivity::class.java.name, started.component!!.className)
        assertEquals(topic, started.getStringExtra("weblink"))
    }

    @Test
    fun disableHotTipsTakesTheCardOffTheFeedUnderThePage() {
        // The home screen opens with a dialog, and its positive button is pressed before the feed
        // is counted.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Start.settle()
        val feed = home.get().findViewById<RecyclerView>(R.id.recyclerView)
        val before = feed.adapter!!.itemCount
        // The home is stopped while the web page is in front and restarted after, so the card must
        // be gone when it returns.
        home.pause().stop()

        // 101 and 3 are the dataId and dataType that the share test's "Charge smarter" page sends.
        bridge(web(server.url() + "page/101")).disableHotTips(101, 3)
        home.restart().resume()
        Start.settle()
        assertEquals(before - 1, feed.adapter!!.itemCount)
        assertNull(Start.find(home.get(), "Charge smarter"))
    }

    @Test
    fun thePrivacyStatementLinksOpenThePolicyAndTheFeedbackPage() {
        val statement = Robolectric.buildActivity(PrivacyProtectDetailActivity::class.java).setup().get()
        val text = statement.findViewById<TextView>(R.id.privacy_text).text as Spanned
        // Requires exactly one clickable span, covering exactly the phrase, then clicks it and
        // returns the intent it started.
        fun click(phrase: String): Intent {
            val at = text.indexOf(phrase)
            assertTrue(phrase, at >= 0)
            val span = text.getSpans(at, at + phrase.length, ClickableSpan::class.java).single()
            assertEquals(phrase, text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
            span.onClick(statement.findViewById(R.id.privacy_text))
            return shadowOf(statement).nextStartedActivity
        }
        assertEquals(2, click("Personal information protection policy").getIntExtra("statement_intent_flag", 0))
        assertEquals("https://www.brand.example/cn/privacy-feedback/",
            click("feedback page https://www.brand.example/cn/privacy-feedback/").dataString)
        // Counts the title's matches as pieces minus one; Kotlin's split is literal and keeps a
        // trailing empty piece, so a title at the very end still counts once.
        assertEquals(1, text.toString().split(statement.getString(R.string.privacy_protect_title)).size - 1)
    }

    @Test
    fun theMessageChannelSendsThePageTitleAndLink() {
        val page = web(server.url() + "page/101")
        bridge(page).callShareDialog("{\"title\":\"Charge smarter\",\"subTitle\":\"Battery\",\"dataType\":\"3\",\"dataId\":\"101\",\"webAddress\":\"https://trusted-host1.example/101\"}")
        Start.settle()
        val sent = Start.tap(page, page.getString(R.string.share_message))!!
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        // Title, subTitle and webAddress joined by newlines; dataType and dataId stay out of the
        // body.
        assertEquals("Charge smarter\nBattery\nhttps://trusted-host1.example/101", sent.getStringExtra("sms_body"))
    }
}
