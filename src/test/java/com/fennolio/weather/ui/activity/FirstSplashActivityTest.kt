package com.fennolio.weather.ui.activity

import com.fennolio.weather.MyApp
import com.fennolio.weather.utils.CityUtils
import com.jy.utils.cache.CacheManager
import com.jy.utils.cache.SpManager
import com.zd.kltq.ui.AddCityByIpActivity
import com.zd.kltq.ui.ExplainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FirstSplashActivityTest {

    @Test
    fun firstRunAsksForConsentThenSignsInAsGuestAndOpensTheIpCityScreen() {
        val start = AppStart()
        val consent = start.launch()
        assertTrue(consent is ExplainActivity)
        assertTrue(CacheManager.getToken().isEmpty())

        start.click("btn_ok")
        val first = start.follow()

        assertTrue(first is AddCityByIpActivity)
        assertFalse(CacheManager.getToken().isEmpty())
        assertFalse(CacheManager.getUserId().isEmpty())
        assertNotNull(CityUtils.getSettDataResp())
        assertEquals(MyApp.mIPLocationResp!!.adInfo.city, SpManager.getString("cityName", ""))
        // the first start after install is counted once
        assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").count { it.msg.startsWith("event newstart") })
    }
}
