/*
 * Checks the detail model's date strip and day loads against the forecast HomeCache stores for a
 * city. The strip holds 40 days starting yesterday, and 16 of them are marked as 15-day data. A
 * day load gives that day's label, its max temperature and 24 hours, and today's hours start at
 * the current one. A second model on another city shows that values are read per city id.
 */
package com.fennolio.weather.ui.activity.vm

import com.fennolio.weather.HomeCache
import com.fennolio.weather.utils.DateFUtils
import com.jy.common.Tools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WeatherDetailModelTest {

    @Test
    fun theDateStripAndADayComeFromTheCachedForecastOfTheCity() {
        val beijing = HomeCache.load("110000", "116.40,39.90", "北京")
        val model = WeatherDetailModel(RuntimeEnvironment.getApplication())

        model.loadDate("110000")
        val strip = HomeCache.await(model.dateList)
        assertEquals(40, strip.size)
        assertEquals(listOf("昨天", "今天", "明天"), strip.take(3).map { it.whichday })
        // the 16 forecast days are marked as 15-day data, the rest come from the 40-day cache
        assertEquals(16, strip.count { it.is15Day })

        val tomorrow = DateFUtils.getDate(1, "yyyy-MM-dd")
        model.loadCacheByCityIdAndDay("110000", tomorrow)
        val day = HomeCache.await(model.weather15DayBeanthis)
        val served = beijing.result.daily.temperature.first { it.date.startsWith(tomorrow) }
        assertEquals(tomorrow, day.date.split("T")[0])
        assertEquals("明天", day.whichDay)
        // shown rounded to whole degrees
        assertEquals(served.max.toDouble(), day.temperature.max.toDouble(), 0.5)
        assertEquals(24, HomeCache.await(model.hourly).size)

        // today's strip runs 24 hours from the current one, which the served hours begin with
        model.loadCacheByCityIdAndDay("110000", Tools.today())
        // The hourly value may still hold tomorrow's list, so the wait is for the list whose first
        // entry is the current hour.
        val hours = HomeCache.await(model.hourly) { it.firstOrNull()?.fxTimeStr == "现在" }
        assertEquals(24, hours.size)
        // The second displayed hour is the second served hour's hour number plus the hour suffix.
        assertEquals(DateFUtils.getHourFromDateTime(beijing.result.hourly.temperature[1].datetime) + "时", hours[1].fxTimeStr)

        // another city's cache gives that city's day
        val guangzhou = HomeCache.load("440100", "113.26,23.13", "广州")
        val other = WeatherDetailModel(RuntimeEnvironment.getApplication())
        other.loadCacheByCityIdAndDay("440100", tomorrow)
        val gzDay = HomeCache.await(other.weather15DayBeanthis)
        assertEquals(guangzhou.result.daily.temperature.first { it.date.startsWith(tomorrow) }.max.toDouble(), gzDay.temperature.max.toDouble(), 0.5)
        assertNotEquals(day.temperature.max, gzDay.temperature.max)
    }
}
