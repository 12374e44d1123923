package com.fennolio.weather.ui.fragment.cpu

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fennolio.weather.ui.fragment.WeatherFragment2
import com.fennolio.weather.utils.CityUtils
import com.jy.utils.cache.SpManager
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.server.LocalServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsFMManagerTest {
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A city's weather page, once its weather is in, lists the news feed's channels and shows the first one's page. */
    @Test
    fun theWeatherPageListsTheNewsChannelsAndShowsTheFirst() {
        runBlocking { LocalServer.signIn("news-tab") }
        val city = CityInfoBean("东城区", "东城区", "dongcheng", "北京", "beijing", "110101", "北京", "beijing")
        CityUtils.saveCurrentCityID(city.code)
        SpManager.save("mCityId=${city.code}Name", city.areacn)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = WeatherFragment2.newInstance(city.code, 0, false, city)
        // the page on screen in the home pager
        page.userVisibleHint = true
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val binding = page.mBinding
        waitFor("the news channels") { (binding.titletablayout.adapter?.itemCount ?: 0) > 0 }
        binding.titletablayout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        binding.titletablayout.layout(0, 0, 1080, binding.titletablayout.measuredHeight)
        val tabs = (0 until binding.titletablayout.childCount).map { findText(binding.titletablayout.getChildAt(it)) }
        assertEquals(listOf("Baidu news 112237"), tabs)
        // the first channel's page has shown its feed: the loading spinner is gone, no error shown
        val first = { page.childFragmentManager.fragments.filterIsInstance<NewFrament>().firstOrNull() }
        waitFor("the first channel's page") { first()?.adNewsLoadLayout?.visibility == View.GONE }
        assertEquals(112237, first()!!.channelName)
        assertEquals(View.GONE, first()!!.adNewsLoadErrLayout.visibility)
    }

    private fun findText(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it)) }
        else -> null
    }
}
