package com.fennolio.weather.ui.activity

import com.fennolio.weather.HomeCache
import com.fennolio.weather.ui.fragment.WeatherDetailFragment
import com.fennolio.weather.utils.DateFUtils
import com.zd.kltq.server.LocalServer
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class WeatherDetailActivity2Test {

    /** The page the pager shows once its day's figures are in: its day and min/max. */
    private fun shown(activity: WeatherDetailActivity2): Pair<String, Pair<Double, Double>> {
        var page: WeatherDetailFragment? = null
        waitFor("the day's page") {
            page = activity.supportFragmentManager.findFragmentByTag("f${activity.mBinding.viewpager2.currentItem}") as WeatherDetailFragment?
            page?.mBinding?.maxTemp?.text?.isNotEmpty() == true
        }
        val temps = page!!.mBinding
        assertEquals(page!!.after40DayBean.yyyyMMdd, activity.adapterData.single { it.isSelect }.yyyyMMdd)
        return page!!.after40DayBean.yyyyMMdd to (temps.minTemp.text.toString().toDouble() to temps.maxTemp.text.toString().toDouble())
    }

    @Test
    fun showsTheServersDayItWasOpenedOnAndAFortyDayDayPickedOnTheStrip() {
        val beijing = HomeCache.load("110000", "116.40,39.90", "北京").result.daily.temperature
        val tomorrow = DateFUtils.getDate(1, "yyyy-MM-dd")
        // opened as the home page's 15-day list opens it
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        WeatherDetailActivity.startActivity(home, "110000", tomorrow)
        val controller = Robolectric.buildActivity(WeatherDetailActivity2::class.java, shadowOf(home).nextStartedActivity).setup()
        val activity = controller.get()
        val (day, temps) = shown(activity)
        assertEquals(tomorrow, day)
        val served = beijing.first { it.date.startsWith(tomorrow) }
        assertEquals(served.min.toDouble(), temps.first, 0.5)
        assertEquals(served.max.toDouble(), temps.second, 0.5)

        // a day past the 15-day forecast, tapped on the date strip, shows the server's 40-day figures
        val later = DateFUtils.getDate(25, "yyyy-MM-dd")
        val forty = runBlocking { LocalServer.signIn("detail-forty") }.homeData40("110000").blockingFirst().data.weather_data_40!!.result!!
        val index = forty.timestamp.indexOfFirst { SimpleDateFormat("yyyy-MM-dd").format(it.toLong() * 1000) == later }
        val strip = activity.mBinding.recyclerView
        val position = activity.adapterData.indexOfFirst { it.yyyyMMdd == later }
        strip.scrollToPosition(position)
        waitFor("the strip's day") { strip.findViewHolderForAdapterPosition(position) != null }
        strip.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val (otherDay, otherTemps) = shown(activity)
        assertEquals(later, otherDay)
        assertEquals(forty.TMIN[index], otherTemps.first, 0.5)
        assertEquals(forty.TMAX[index], otherTemps.second, 0.5)

        // turning the phone rebuilds the pages with their days
        controller.recreate()
        assertEquals(tomorrow, shown(controller.get()).first)
    }
}
