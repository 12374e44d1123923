/*
 * Checks that the 40-day rain and snow page lists exactly the wet days of the cached city, along
 * with its summary text. cacheFortyDays fetches the city's 40 days from LocalServer and writes the
 * raw result JSON into SpManager under the key the page reads. It then runs FortyTempChange for
 * that code and returns the day-by-day SKYCON values. open starts the page from a bare host and
 * reads the summary and the text of each listed day.
 */
package com.fennolio.weather.ui.activity

import android.os.Looper
import com.fennolio.weather.HomeCache
import com.fennolio.weather.databinding.ItemSnowRainBinding
import com.fennolio.weather.utils.FortyTempChange
import com.fennolio.weather.utils.FortyTempChangeUtils
import com.fennolio.weather.utils.WeatherUtils
import com.jy.common.net.ResponseHashMapContents
import com.jy.utils.cache.SpManager
import com.zd.kltq.layOut
import com.zd.kltq.server.LocalServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FortySnowRainActivityTest {

    /** The city's 40 days from the app's server, cached and summed up as the 40-day page does. */
    private fun cacheFortyDays(code: String, lonlat: String, name: String): List<String> {
        HomeCache.load(code, lonlat, name)
        // Each city signs in under its own name, e.g. "forty-110000".
        val data = runBlocking { LocalServer.signIn("forty-$code") }.homeData40(code).blockingFirst().data
        // The raw response body is looked up by the identity hash of the parsed data object, so it
        // must be this exact instance.
        val raw = JSONObject(ResponseHashMapContents.getResponse(System.identityHashCode(data).toString()))
        // For Beijing the key is "now_110000forty".
        SpManager.spSave("now_${code}forty", raw.optJSONObject("weather_data_40")!!.optJSONObject("result")!!.toString())
        FortyTempChange.tempChange(code)
        return data.weather_data_40!!.result!!.SKYCON
    }

    private fun open(): Pair<String, List<String>> {
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        FortySnowRainActivity.startActivity(home)
        val page = Robolectric.buildActivity(FortySnowRainActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.mBinding.recyclerView
        layOut(list, 20000)
        return page.mBinding.desc.text.toString() to (0 until list.childCount).map {
            ItemSnowRainBinding.bind(list.getChildAt(it)).weatherChange.text.toString()
        }
    }

    @Test
    fun listsTheRainyAndSnowyDaysOfTheCitysFortyDays() {
        val beijing = cacheFortyDays("110000", "116.40,39.90", "北京")
        // Days whose getRes value is "11" are not expected on the page; every other day is.
        val wet = beijing.filter { FortyTempChangeUtils.getRes(it) != "11" }
        val (summary, days) = open()
        assertEquals(WeatherUtils.getSummaryData("110000").rain_msg, summary)
        assertTrue(days.isNotEmpty())
        assertEquals(wet.size, days.size)
        // Order matters too: the page must list the days in forecast order, as text from
        // WeatherUtil.convertToText.
        assertEquals(wet.map { com.fennolio.lib.utils.WeatherUtil.convertToText(it) }, days)

        val guangzhou = cacheFortyDays("440100", "113.26,23.13", "广州")
        // The page opened after caching Guangzhou must follow the newer cache.
        val (_, otherDays) = open()
        assertEquals(guangzhou.count { FortyTempChangeUtils.getRes(it) != "11" }, otherDays.size)
        assertNotEquals(beijing, guangzhou)
    }
}
