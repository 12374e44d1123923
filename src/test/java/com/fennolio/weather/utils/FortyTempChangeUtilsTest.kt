/*
 * Feeds FortyTempChangeUtils.del hand-built days and reads back the summary it stores as JSON
 * under now_ plus the code plus forty_sum. Each test uses its own code, so the two never read each
 * other's summary. The first set mixes clear, cloudy, rain and snow skies, and three of them are
 * rain or snow, matching the expected count. Ten alternating days without rain give the mean of
 * their midpoints and the good-weather text.
 */
package com.fennolio.weather.utils

import com.fennolio.weather.bean.FortyWeatherBean
import com.fennolio.weather.bean.SummaryDataBean
import com.google.gson.Gson
import com.jy.utils.cache.SpManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FortyTempChangeUtilsTest {

    private fun day(max: Float, min: Float, sky: String) = FortyWeatherBean().apply {
        TMAX = max
        TMIN = min
        SKYCON = sky
    }

    private fun summary(code: String): SummaryDataBean =
        Gson().fromJson(SpManager.spGet("now_${code}forty_sum", ""), SummaryDataBean::class.java)

    @Test
    fun warmingCoolingAndRainSnowDaysAreCounted() {
        val days = listOf(
            day(20f, 10f, "CLEAR_DAY"), day(25f, 12f, "LIGHT_RAIN"), day(26f, 12f, "HEAVY_RAIN"),
            day(20f, 8f, "LIGHT_SNOW"), day(21f, 9f, "CLOUDY")
        )
        FortyTempChangeUtils.del(days, "101010100")
        val s = summary("101010100")
        assertEquals("1天升温/1天降温", s.heat_msg)
        assertEquals("3天有雨雪", s.rain_msg)
    }

    @Test
    fun steadyDaysGiveTheMeanOfTheirMidpoints() {
        // ten days with midpoints 15 and 17: mean 16 whatever the number of days
        val days = (0 until 10).map { if (it % 2 == 0) day(20f, 10f, "CLEAR_DAY") else day(22f, 12f, "CLOUDY") }
        FortyTempChangeUtils.del(days, "101020100")
        val s = summary("101020100")
        assertEquals("平均气温16摄氏度", s.heat_msg)
        assertEquals("天气良好", s.rain_msg)
    }
}
