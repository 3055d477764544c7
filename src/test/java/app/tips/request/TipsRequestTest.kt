/*
 * Calls the request functions against a local TipsServer and checks the parsed data, a run with no
 * network and a bad signature. A server starts before each test and stops after it. runBlocking
 * lets the plain JUnit methods wait on each request.
 */
package app.tips.request

import android.content.Context
import android.net.ConnectivityManager
import app.common.ServerConfig
import com.oplus.tips.data.AllCategoryTipsData
import com.oplus.tips.data.AllHomeHotTipsData
import com.oplus.tips.data.HomeModuleData
import com.oplus.tips.data.QuickCommandsData
import com.oplus.tips.data.SecondaryHotTipsData
import com.oplus.tips.data.SecondaryQuickCommandsData
import com.oplus.tips.data.SocialMediaData
import com.oplus.tips.libnetwork.response.ResponseWithFailReason
import com.oplus.tips.libnetwork.response.SkillResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.TipsServer

@RunWith(RobolectricTestRunner::class)
class TipsRequestTest {
    private lateinit var server: TipsServer

    @Before
    fun setUp() {
        server = TipsServer.startForApp()
    }

    @After
    fun tearDown() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun <T> data(response: ResponseWithFailReason<*>?): T = (response!!.response as SkillResponse<T>).data

    @Test
    fun eachRequestBringsBackWhatTheServerComputedForItsArguments() = runBlocking {
        // Page 2 at 5 per page gives ids 106 to 110. A total of 57 fills twelve pages of 5, with 2
        // on the last, which is why page 13 below has no content.
        val home = data<AllHomeHotTipsData>(TipsMainDataRequest.requestHomeHotTipsData(2, 5))
        assertEquals(listOf(106, 107, 108, 109, 110), home.homeHotTipsList!!.map { it!!.dataId })
        assertEquals(57, home.totalCount)
        val videos = data<SecondaryHotTipsData>(TipsMainDataRequest.requestSecondaryHotTipsData(2, 1, 50))
        assertEquals(listOf(102, 106, 108, 111), videos.secondaryHotTipsList!!.map { it!!.dataId })
        val cards = data<AllCategoryTipsData>(TipsMainDataRequest.requestAllCategoryTipsData(4))
        // Only the first five ids are compared, so further cards after them do not fail the test.
        assertEquals(listOf(105, 108, 109, 110, 147), cards.tipsDataList!!.map { it!!.dataId }.take(5))
        val social = data<SocialMediaData>(TipsMainDataRequest.requestSocialMediaData(3))
        // Checks the number of entries returned and totalCount together: 3 entries came back out
        // of 4 in all.
        assertEquals(listOf(3, 4), listOf(social.socialMediaPageDataVOS!!.size, social.totalCount))
        assertEquals(6, data<List<QuickCommandsData>>(TipsMainDataRequest.requestQuickCommandsData()).size)
        assertEquals(listOf("Everyday", "Travel", "Evening"),
            data<List<SecondaryQuickCommandsData>>(TipsMainDataRequest.requestSecondaryQuickCommandsData())
                .map { it.categoryName })
        // Index 4 is the fifth module; with fewer than five modules this throws an index error
        // instead of failing the assertion.
        assertEquals(8, data<List<HomeModuleData>>(TipsMainDataRequest.requestAllModuleData())[4].dataType)
        val label = DeepLinkLabelRequest.queryDataByLabel("night-video")!!.data
        assertEquals(listOf(102, "Camera"), listOf(label.dataId, label.moduleName))
        assertEquals(5, SearchKeyRequest.requestSearchKey()!!.size)
        // a page past the end has no content
        assertEquals("NoContent", TipsMainDataRequest.requestHomeHotTipsData(13, 5)!!.failReason)
    }

    @Test
    fun withoutNetworkARequestReturnsNullAndReportsNoNetwork() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)
        // Makes the shadowed ConnectivityManager report no active network.
        shadowOf(manager as ConnectivityManager).setActiveNetworkInfo(null)
        assertNull(runBlocking { TipsMainDataRequest.requestAllModuleData() })
        // The reason is read from the StatsReporter log, because the call itself returns only
        // null.
        assertTrue(ShadowLog.getLogsForTag("StatsReporter")
            .any { it.msg.contains("interface_name=AllModule") && it.msg.contains("fail_reason=NoNetwork") })
    }

    @Test
    fun aBadSignatureEndsInAFailReasonNotInData() {
        // With a wrong secret the request must still return a result, but one with failReason
        // NetworkError and a null response instead of data.
        ServerConfig.appSecret = "not-the-secret"
        val response = runBlocking { TipsMainDataRequest.requestAllModuleData() }!!
        assertEquals("NetworkError", response.failReason)
        assertNull(response.response)
    }
}
