/*
 * Walks the add-city picker from province to city to district and checks that only the district is
 * saved. Each level is its own CitySelectActivity. Picking a row at province level starts the city
 * level. Picking a district there saves it and sets a result, and the province level reacts to
 * that result by finishing.
 */
package com.fennolio.weather.ui.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.R
import com.fennolio.weather.bean.PCDBean
import com.fennolio.weather.db.AppRepo
import com.zd.kltq.ui.CityTestSupport.row
import com.zd.kltq.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CitySelectActivityTest {
    /**
     * Waits up to 10 s, in 20 ms steps, for the row to exist, then checks its name, clicks it and
     * drains the looper so the click's work runs.
     */
    private fun pick(activity: CitySelectActivity, position: Int, name: String) {
        val grid = activity.findViewById<RecyclerView>(R.id.recycleView)
        waitFor("row $position", timeoutMs = 10_000, step = Duration.ofMillis(20)) { grid.adapter!!.itemCount > position }
        val cell = row(grid, position).itemView.findViewById<TextView>(R.id.tvCityName)
        assertEquals(name, cell.text.toString())
        cell.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun provinceThenCityThenDistrictSavesTheDistrict() {
        // as the add-city hub opens it for a province (CityClickListener)
        val guangdong = PCDBean("广东省", "440000", 1)
        val start = Intent(RuntimeEnvironment.getApplication(), CitySelectActivity::class.java)
            .putExtra("type", 1).putExtra("id", "440000").putExtra("name", "广东省").putExtra("bean", guangdong)
        // The extras mirror what a caller passes for a province: type 1, the province's code and
        // name, and the bean.
        val province = Robolectric.buildActivity(CitySelectActivity::class.java, start).setup().get()
        pick(province, 1, "深圳市")

        val cityLevel = shadowOf(province).nextStartedActivity
        val city = Robolectric.buildActivity(CitySelectActivity::class.java, cityLevel).setup().get()
        // the city leads its districts so that it can be picked itself
        pick(city, 3, "南山区")

        // single() also proves that exactly one city was saved.
        val saved = AppRepo.getInstance().citiesSync.single()
        assertEquals("440305", saved.code)
        assertEquals("南山区", saved.areacn)
        assertEquals("深圳市", saved.citycn)
        assertEquals(1000, shadowOf(city).resultCode)
        // Hands the city level's result back to the province level, which is what makes the
        // province level finish.
        shadowOf(province).receiveResult(cityLevel, 1000, null)
        assertTrue(province.isFinishing)
    }
}
