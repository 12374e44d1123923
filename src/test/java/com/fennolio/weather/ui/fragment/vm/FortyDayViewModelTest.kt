/*
 * Checks where the 40 days come from. With a working token, the first city gets 40 days, a summary
 * with rain text and a cache key lasting over 30 minutes. After the token is switched to one the
 * server refuses, a second city still gets 40 days and a summary. Its key lasts at most 100
 * seconds, and the stored data holds SKYCON fields.
 */
package com.fennolio.weather.ui.fragment.vm

import com.fennolio.weather.HomeCache
import com.jy.utils.cache.CacheManager
import com.jy.utils.cache.SpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FortyDayViewModelTest {

    @Test
    fun fortyDaysComeFromTheServerThenFromTheWeatherApiWhenTheServerRefuses() {
        HomeCache.load("110000", "116.40,39.90", "北京")
        val model = FortyDayViewModel(RuntimeEnvironment.getApplication())
        model.loadCache("110000")
        val days = HomeCache.await(model.fortyListBean)
        assertEquals(40, days.size)
        // the summary is computed from the stored 40 days, after the expiry is kept
        assertTrue(HomeCache.await(model.summaryDataBean).rain_msg.isNotEmpty())
        assertTrue(HomeCache.expiresInSeconds("FORTY_DATA_KEY110000") > 30 * 60)

        HomeCache.load("310000", "121.47,31.23", "上海")
        CacheManager.updateToken("refused-token-0000", "0")
        val fallback = FortyDayViewModel(RuntimeEnvironment.getApplication())
        fallback.loadCache("310000")
        assertEquals(40, HomeCache.await(fallback.fortyListBean).size)
        // Awaiting the summary first means the fallback load has finished before the expiry is
        // read.
        HomeCache.await(fallback.summaryDataBean)
        assertTrue(HomeCache.expiresInSeconds("FORTY_DATA_KEY310000") in 1..100)
        assertTrue(SpManager.spGet("now_310000forty", "").contains("SKYCON"))
    }
}
