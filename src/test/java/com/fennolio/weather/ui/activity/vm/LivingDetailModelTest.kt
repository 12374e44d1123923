/*
 * Checks where a city's life indices come from. With nothing cached, the app's server gives seven
 * entries, the cache key expires in over 20 minutes, and the raw indices are stored under
 * now_lives_ plus the day plus the city. After the token is replaced by one the server refuses, a
 * fresh model for a second city still gets seven entries, but its key expires within 100 seconds.
 */
package com.fennolio.weather.ui.activity.vm

import com.fennolio.weather.HomeCache
import com.jy.common.Tools
import com.jy.utils.cache.CacheManager
import com.jy.utils.cache.SpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LivingDetailModelTest {

    @Test
    fun lifeIndicesComeFromTheServerThenFromTheWeatherApiWhenTheServerRefuses() {
        val today = Tools.today()
        HomeCache.load("110000", "116.40,39.90", "北京")
        val model = LivingDetailModel(RuntimeEnvironment.getApplication())

        // no cache: the app's server answers and its expiry (30 min) is kept with the raw indices
        model.loadLivingData("110000", today)
        val served = HomeCache.await(model.livinglistData)
        assertEquals(7, served.size)
        assertTrue(HomeCache.expiresInSeconds("HOME_LIVE_KEY110000") > 20 * 60)
        assertNotEquals("", SpManager.spGet("now_lives_" + today + "110000", ""))

        // the server refuses the token: the weather API's indices for the city's point are used,
        // fresh for 100 seconds
        HomeCache.load("310000", "121.47,31.23", "上海")
        // The token is changed only after the first city is done, so only the second load meets
        // the refusal.
        CacheManager.updateToken("refused-token-0000", "0")
        val fallback = LivingDetailModel(RuntimeEnvironment.getApplication())
        fallback.loadLivingData("310000", today)
        assertEquals(7, HomeCache.await(fallback.livinglistData).size)
        assertTrue(HomeCache.expiresInSeconds("HOME_LIVE_KEY310000") in 1..100)
        assertNotEquals("", SpManager.spGet("now_lives_" + today + "310000", ""))
    }
}
