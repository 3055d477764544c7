/*
 * Tests the repository's shared home, category and search data against a local server that is
 * started before each test and stopped after it. Each test runs a suspend fetch to completion with
 * runBlocking, then reads the result through current. Items are reduced to their data ids, so an
 * expected ordering can be compared as one list.
 */
package app.tips2

import android.os.Looper
import androidx.lifecycle.LiveData
import com.oplus.tips.data.HomePageDataItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.TipsServer

@RunWith(RobolectricTestRunner::class)
class TipsMainRepositoryTest {
    private lateinit var server: TipsServer

    @Before
    fun setUp() {
        server = TipsServer.startForApp()
    }

    @After
    fun tearDown() = server.stop()

    /** The value the live data holds once the main thread has run its posts. */
    private fun <T> LiveData<T>.current(): T? {
        // The empty observer keeps the live data active, and idling the main looper runs the
        // values posted to it, so value reflects them. The observer is never removed.
        observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    /**
     * Throws if the list is null. Any item that is not a hot tips item, or that has no data id,
     * maps to "social".
     */
    private fun ids(items: List<HomePageDataItem>?) = items!!.map {
        (it as? HomePageDataItem.HotTipsItem)?.hotTipsData?.dataId ?: "social"
    }

    @Test
    fun postsPageOneBuiltForTheScreenSize() {
        runBlocking { TipsMainRepository.fetchAllHomeData(1, 50) }
        // small screen: one web/video tip first, the social media card second
        assertEquals(listOf(101, "social", 102, 103), ids(TipsMainRepository.homeData.current()!!.data).take(4))
        // large screen: three web/video tips first, then the social media card
        RuntimeEnvironment.setQualifiers("w900dp-h700dp")
        // The second order is read from getCachedHomeList with the application context, after the
        // qualifiers change, rather than from homeData.
        assertEquals(listOf(101, 103, 105, "social", 102, 104),
            ids(TipsMainRepository.getCachedHomeList(RuntimeEnvironment.getApplication())).take(6))
    }

    @Test
    fun fallsBackToTheCachedPageWhenTheServerDoesNotAnswer() {
        runBlocking { TipsMainRepository.fetchAllHomeData(1, 50) }
        // With the server stopped, the second fetch gets no answer. The page is expected to carry
        // no fail reason and the 51 items of the first fetch.
        server.stop()
        runBlocking { TipsMainRepository.fetchAllHomeData(1, 50) }
        val page = TipsMainRepository.homeData.current()!!
        assertNull(page.failReason)
        assertEquals(51, page.data!!.size)
    }

    @Test
    fun keepsOnlyValidCategoryModules() {
        runBlocking { TipsMainRepository.fetchAllCategoryData() }
        // the quick-commands module (dataType 8) needs the shortcuts app, which is not installed
        assertEquals(listOf(1, 2, 3, 4, 6, 7, 8), TipsMainRepository.getCategoryLiveData().current()!!.data!!.map { it.moduleId })
    }

    @Test
    fun searchKeysComeBackSorted() {
        runBlocking { TipsMainRepository.fetchSearchData() }
        assertEquals(listOf("Screenshot", "Dark mode", "Battery saver", "App lock", "Night shots"),
            TipsMainRepository.searchData.current()!!.map { it.keyWords })
    }
}
