package com.fennolio.weather.ui.activity

import com.fennolio.weather.MyApp
import com.fennolio.weather.utils.CityUtils
import com.jy.utils.cache.CacheManager
import com.jy.utils.cache.SpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstSplashActivityTest {

    @Test
    fun firstRunAsksForConsentThenSignsInAsGuestAndOpensTheIpCityScreen() {
        assumeTrue(AppStart.inBuild("FirstSplashActivity"))
        val start = AppStart()
        val consent = start.launch()
        assertEquals("ExplainActivity", consent.javaClass.simpleName)
        assertTrue(CacheManager.getToken().isEmpty())

        start.click("btn_ok")
        val first = start.follow()

        assertEquals("AddCityByIpActivity", first.javaClass.simpleName)
        assertFalse(CacheManager.getToken().isEmpty())
        assertFalse(CacheManager.getUserId().isEmpty())
        assertNotNull(CityUtils.getSettDataResp())
        assertEquals(MyApp.mIPLocationResp!!.adInfo.city, SpManager.getString("cityName", ""))
    }
}
