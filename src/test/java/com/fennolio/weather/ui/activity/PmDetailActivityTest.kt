/*
 * Checks the pollutant grade table page for several keys. table starts the page from the
 * Application, as the air page's grid does, and builds PmDetailActivity from the started intent.
 * It then lays out the grid and reads each cell's name view, reporting hidden ones as "leaf". The
 * test checks the headers, grade rows and ranges for each pollutant, and that an unknown key gets
 * no grade rows.
 */
package com.fennolio.weather.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fennolio.weather.R
import com.fennolio.weather.bean.RealtimeAirQualityDetailForAirDetailPageBean
import com.zd.kltq.layOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PmDetailActivityTest {

    /** Opens the page the way the air page's grid does (from the Application) and reads its cells. */
    private fun table(key: String, name: String): List<String> {
        val app = RuntimeEnvironment.getApplication()
        PmDetailActivity.startActivity(app, RealtimeAirQualityDetailForAirDetailPageBean(name, key, "12", null, "细颗粒物"))
        val intent: Intent = shadowOf(app).nextStartedActivity
        // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK, so the
        // page's startActivity must set it.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val activity = Robolectric.buildActivity(PmDetailActivity::class.java, intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val grid = activity.mBinding.recyclerView
        layOut(grid)
        return (0 until grid.childCount).map { i ->
            val cell = grid.getChildAt(i).findViewById<TextView>(R.id.name)!!
            // Cells whose name view is hidden sit in the colour column; "leaf" marks them in the
            // result.
            if (cell.visibility == View.VISIBLE) cell.text.toString() else "leaf"
        }
    }

    @Test
    fun eachPollutantGetsItsOwnGradeRowsAndOnlyKnownKeysGetRows() {
        val pm25 = table("pm25", "PM2.5")
        // header, then grade / leaf / range for each of the six grades
        assertEquals(listOf("浓度等级", "代表色值", "24小时平均浓度\n（ug/m³）"), pm25.take(3))
        // The 21 cells are 3 header cells plus 6 grades of 3 cells each.
        assertEquals(21, pm25.size)
        assertEquals(listOf("优", "leaf", "0-35", "良", "leaf", "36-75"), pm25.subList(3, 9))
        assertEquals("251-500", pm25.last())

        val co = table("co", "CO")
        // CO's range is in mg/m³, unlike the ug/m³ of PM2.5.
        assertEquals("24小时平均浓度\n（mg/m³）", co[2])
        assertEquals(listOf("优", "leaf", "0-5"), co.subList(3, 6))

        // keys are matched exactly: another spelling gets the two header cells only
        assertEquals(listOf("浓度等级", "代表色值"), table("PM25", "PM2.5"))
    }
}
