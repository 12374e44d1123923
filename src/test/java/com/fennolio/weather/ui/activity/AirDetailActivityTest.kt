package com.fennolio.weather.ui.activity

import android.os.Looper
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.HomeCache
import com.fennolio.weather.databinding.ItemAirGridLayoutBinding
import com.fennolio.weather.databinding.ItemAirJianyiBinding
import com.fennolio.weather.databinding.LayoutActionbarBinding
import com.fennolio.weather.databinding.LayoutAirChartview24hourBinding
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.utils.WeatherUtils
import com.zd.kltq.ui.CityTestSupport.city
import com.zd.kltq.layOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AirDetailActivityTest {
    private var title = ""

    /** Opens the page as the home page's air card does and reads pollutant values and advice. */
    private fun open(code: String): Pair<List<String>, List<String>> {
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AirDetailActivity.startActivity(home, code)
        val activity = Robolectric.buildActivity(AirDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        title = LayoutActionbarBinding.bind(activity.mBinding.root).title.text.toString()
        val grid = activity.mBinding.recyclerView
        layOut(grid)
        val values = (0 until grid.childCount).map {
            val cell = ItemAirGridLayoutBinding.bind(grid.getChildAt(it))
            cell.pm25.text.toString() + "=" + cell.valx.text
        }
        val advice = activity.mBinding.jiankang.let { list ->
            layOut(list)
            (0 until list.childCount).map { ItemAirJianyiBinding.bind(list.getChildAt(it)).msg.text.toString() }
        }
        assertEquals(24, LayoutAirChartview24hourBinding.bind(activity.mBinding.root).chartAir24.hourlyList.size)
        return values to advice
    }

    @Test
    fun showsTheServersAirOfTheCityItWasGiven() {
        HomeCache.load("110000", "116.40,39.90", "北京")
        // the values as the app keeps them: its cache writes 1.0 as 1
        val air = WeatherUtils.getQueryBean("now_110000").result.realtime.air_quality
        val (values, advice) = open("110000")
        assertEquals(listOf("SO₂=${air.so2}", "CO=${air.co}", "NO₂=${air.no2}", "O₃=${air.o3}",
            "PM10=${air.pm10}", "PM2.5=${air.pm25}"), values)
        assertEquals(WeatherUtil.airResHealthyText(air.aqi.chn.toDouble()).toList(), advice)

        HomeCache.load("230100", "126.53,45.80", "哈尔滨")
        // the title names the saved city whose air is shown, though another is current
        AppRepo.getInstance().addCitySync(arrayListOf(city("北京", "110000", "北京", "北京"), city("哈尔滨", "230100", "哈尔滨", "黑龙江")))
        HomeCache.select("110000", "北京")
        val (otherValues, _) = open("230100")
        assertEquals("PM2.5=${WeatherUtils.getQueryBean("now_230100").result.realtime.air_quality.pm25}", otherValues[5])
        assertNotEquals(values, otherValues)
        assertEquals("哈尔滨空气质量", title)
    }
}
