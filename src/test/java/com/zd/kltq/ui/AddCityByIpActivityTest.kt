/*
 * Checks the city-by-IP screen. After signing in, the IP city is fetched from the local server
 * into MyApp.mIPLocationResp before the screen starts, and the grid then fills with the district
 * followed by its streets. Tapping a street saves its code. The screen then starts the main screen
 * exactly once, marked with the new-city-down source.
 */
package com.zd.kltq.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.MyApp
import com.fennolio.weather.ui.activity.MainActivity
import com.zd.kltq.R
import com.zd.kltq.server.LocalServer
import com.zd.kltq.ui.CityTestSupport.row
import com.zd.kltq.ui.CityTestSupport.savedCodes
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddCityByIpActivityTest {
    @Test
    fun theIpCitysAreaGridPicksTheFirstCityAndOpensTheMainScreen() {
        runBlocking {
            LocalServer.signIn("ip-city")
            // Filled before the activity is built, so the screen starts with the IP city already
            // present.
            MyApp.mIPLocationResp = MyApp.api.getIpCity().data
        }
        val activity = Robolectric.buildActivity(AddCityByIpActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rvCity)
        // The grid is filled asynchronously, so the looper clock is stepped until the first item
        // appears.
        waitFor("the streets", timeoutMs = 10_000, step = Duration.ofMillis(20)) { grid.adapter!!.itemCount > 0 }

        // the server places 127.0.0.1 in Shanghai's Huangpu district: its streets, led by the district
        assertEquals("点击进入：上海市-黄浦区", activity.findViewById<TextView>(R.id.ivLocationAdd).text.toString())
        // 11 items, with the district first and then its streets, which puts 外滩街道 at position 2.
        assertEquals(11, grid.adapter!!.itemCount)
        val bund = row(grid, 2)
        assertEquals("外滩街道", bund.itemView.findViewById<TextView>(R.id.tvCityName).text.toString())
        bund.itemView.performClick()

        // The street's own nine-digit code is saved, not the district's code.
        assertEquals(listOf("310101013"), savedCodes())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("new-city-down", next.getStringExtra("from_event"))
        // the main screen opens once
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
