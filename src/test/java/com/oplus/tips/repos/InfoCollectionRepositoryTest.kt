/*
 * Writes timed rows under two keys, then checks window queries and deletion; the clear runs on the
 * IO dispatcher, as Room refuses main-thread queries by default.
 */
package com.oplus.tips.repos

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfoCollectionRepositoryTest {

    @Test
    fun keepsCountsQueriesByWindowAndDeletesOldRows() = runBlocking {
        withContext(Dispatchers.IO) { TipsDatabase.getDatabaseLazy().value.clearAllTables() }
        InfoCollectionRepository.insertInfoCollection("duid", 90, "old")
        InfoCollectionRepository.insertInfoCollection("duid", 100, "a")
        // Identical rows stay separate: window 95..110 counts both 100s and 103, so 3, with b, the
        // last row's content.
        InfoCollectionRepository.insertInfoCollection("duid", 100, "a")
        InfoCollectionRepository.insertInfoCollection("duid", 103, "b")
        InfoCollectionRepository.insertInfoCollection("model", 103, "m")

        val window = InfoCollectionRepository.queryInfoCollection(95, 110, "duid")!!
        assertEquals(listOf<Any>(3L, "b"), listOf(window.count, window.content))
        assertEquals(1L, InfoCollectionRepository.queryInfoCollection(101, 110, "duid")!!.count)
        // A window with no rows gives null, not a zero count.
        assertNull(InfoCollectionRepository.queryInfoCollection(104, 110, "duid"))

        // Deletes at or before 100: 90 and both 100s go, leaving 103.
        InfoCollectionRepository.deleteInfoCollection(100)
        assertEquals(1L, InfoCollectionRepository.queryInfoCollection(0, 110, "duid")!!.count)
    }
}
