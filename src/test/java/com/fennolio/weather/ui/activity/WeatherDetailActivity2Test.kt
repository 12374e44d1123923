package com.fennolio.weather.ui.activity

import com.fennolio.weather.HomeCache
import com.fennolio.weather.ui.fragment.WeatherDetailFragment
import com.fennolio.weather.utils.DateFUtils
import com.zd.kltq.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeatherDetailActivity2Test {

    /** Opens the day as the home page's 15-day list does; answers the page's day and its shown min/max. */
    private fun open(code: String, day: String): Pair<String, String> {
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        WeatherDetailActivity.startActivity(home, code, day)
        val activity = Robolectric.buildActivity(WeatherDetailActivity2::class.java, shadowOf(home).nextStartedActivity).setup().get()
        var page: WeatherDetailFragment? = null
        waitFor("the day's page") {
            page = activity.supportFragmentManager.findFragmentByTag("f${activity.mBinding.viewpager2.currentItem}") as WeatherDetailFragment?
            page?.mBinding?.maxTemp?.text?.isNotEmpty() == true
        }
        val shown = page!!.mBinding
        assertEquals(day, activity.adapterData.single { it.isSelect }.yyyyMMdd)
        return page!!.after40DayBean.yyyyMMdd to "${shown.minTemp.text}/${shown.maxTemp.text}"
    }

    @Test
    fun showsTheServersForecastOfTheDayItWasOpenedOn() {
        val beijing = HomeCache.load("110000", "116.40,39.90", "北京").result.daily.temperature
        val tomorrow = DateFUtils.getDate(1, "yyyy-MM-dd")
        val (day, temps) = open("110000", tomorrow)
        assertEquals(tomorrow, day)
        val served = beijing.first { it.date.startsWith(tomorrow) }
        assertEquals("${Math.round(served.min.toDouble())}/${Math.round(served.max.toDouble())}", temps)

        val later = DateFUtils.getDate(5, "yyyy-MM-dd")
        val (otherDay, otherTemps) = open("110000", later)
        assertEquals(later, otherDay)
        val servedLater = beijing.first { it.date.startsWith(later) }
        assertEquals("${Math.round(servedLater.min.toDouble())}/${Math.round(servedLater.max.toDouble())}", otherTemps)
        assertNotEquals(temps, otherTemps)
    }
}
