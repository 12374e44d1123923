/*
 * Follows the home page's travel tile to the living-index detail page and checks that it shows the
 * server's figures for today. The city is saved as the selected one, so MainActivity loads its
 * page. Clicking the tile's container starts LivingDetailActivity with a LivingBean extra, and
 * that intent is then used to build the detail page.
 */
package com.fennolio.weather.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fennolio.weather.R
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.databinding.LayoutLiveDetailItemBinding
import com.fennolio.weather.db.AppRepo
import com.jy.common.Tools
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.layOut
import com.zd.kltq.server.LocalServer
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LivingDetailActivityTest {

    @Test
    fun theHomePagesTravelTileOpensTheTravelIndexWithTheDaysWeather() {
        val code = "110101"
        // The same server answer the app gets, kept so the temperature row can be compared against
        // it.
        val served = runBlocking { LocalServer.signIn("living-$code").index(code) }.data.weatherData.result.daily
        AppRepo.getInstance().addCitySync(arrayListOf(CityInfoBean("东城区", "东城区", "", "北京", "", code, "", "").apply { isSelected = true }))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the home page's travel tile") { main.findViewById<TextView>(R.id.lvxingTV)?.text?.endsWith("旅游") == true }

        (main.findViewById<TextView>(R.id.lvxingTV).parent as View).performClick()
        // Skips other activities started meanwhile; if none is the detail page, the sequence ends
        // at null and first() throws.
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == LivingDetailActivity::class.java.name }
        val bean = intent.getSerializableExtra("bean") as LivingBean
        assertEquals("travelindex", bean.type)
        // take(10) keeps only the date part of the bean's datetime, to compare it with today.
        assertEquals(Tools.today(), bean.datetime.take(10))

        val page = Robolectric.buildActivity(LivingDetailActivity::class.java, Intent(intent)).setup().get()
        val grid = page.mBinding.recyclerView
        waitFor("the index's weather rows") { grid.adapter?.itemCount == 5 }
        layOut(grid)
        val rows = (0 until grid.childCount).map { LayoutLiveDetailItemBinding.bind(grid.getChildAt(it)).itemlive.text.toString() }
        val temp = served.temperature.first { it.date.startsWith(Tools.today()) }
        // Rounding example: a min of "3.6" and a max of "12.4" give "温度：4/12°C".
        assertEquals("温度：${Math.round(temp.min.toDouble())}/${Math.round(temp.max.toDouble())}°C", rows[1])
        assertEquals("旅游指数", page.mBinding.typeName.text.toString())
        assertEquals(bean.desc, page.mBinding.weatherDetail.text.toString())
    }
}
