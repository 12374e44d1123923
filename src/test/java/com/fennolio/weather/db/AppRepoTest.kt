/*
 * Checks AppRepo's expiring cache: an entry reads back from getCache and getCache2 until its
 * dead_line passes, and a missing key gives null.
 */
package com.fennolio.weather.db

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppRepoTest {

    @Test
    fun cacheKeepsUnexpiredEntriesAndDropsExpiredOnes() = runBlocking {
        val repo = AppRepo.getInstance()
        // A saveTime of 0 still reads back, and the list value covers a generic type.
        repo.saveCache("forever", arrayListOf("晴", "多云"), 0)
        repo.saveCache("hour", "fresh", TIME_HOUR)
        // A saveTime in the past gives a dead_line that has already gone by.
        repo.saveCache("stale", "old", -5)

        assertEquals(arrayListOf("晴", "多云"), repo.getCache<ArrayList<String>>("forever"))
        assertEquals("fresh", repo.getCache2<String>("hour"))
        // Both readers drop the expired entry, and a key that was never saved reads as null too.
        assertNull(repo.getCache<String>("stale"))
        assertNull(repo.getCache2<String>("stale"))
        assertNull(repo.getCache<String>("missing"))
    }
}
