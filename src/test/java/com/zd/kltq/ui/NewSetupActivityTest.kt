/*
 * Opens settings from the Me tab and taps every row of its list in turn. Each row's title is kept
 * together with the intent that row started. The test then checks the titles, the target activity
 * classes and the paths of the two H5 pages, and finally opens About to compare the version it
 * shows with the installed versionName. MeTab.close in @After ends the main activity so that it
 * does not outlive the test.
 */
package com.zd.kltq.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jy.common.ui.H5Activity
import com.zd.kltq.R
import com.zd.kltq.layOut
import com.zd.kltq.ui.fm.MeTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewSetupActivityTest {

    @After
    fun reset() {
        MeTab.close()
    }

    @Test
    fun settingsFromTheMeTabOpenTheirPagesAndAboutShowsTheVersion() {
        val me = MeTab.open()
        me.requireView().findViewById<android.view.View>(R.id.flShezhi).performClick()
        val settings = Robolectric.buildActivity(NewSetupActivity::class.java, shadowOf(me.requireActivity()).nextStartedActivity).setup().get()
        val rows = settings.findViewById<RecyclerView>(R.id.rvOther)
        layOut(rows)
        // Each click's intent is taken at once with nextStartedActivity, so each pair stays
        // matched to its row. A row that starts nothing gives null and fails later at component!!.
        val opened = (0 until rows.adapter!!.itemCount).map {
            val row = rows.findViewHolderForAdapterPosition(it)!!.itemView
            row.performClick()
            row.findViewById<TextView>(R.id.tvTitle).text.toString() to shadowOf(settings).nextStartedActivity
        }
        assertEquals(listOf("小组件设置", "留言板", "使用协议", "隐私政策", "关于我们"), opened.map { it.first })
        assertEquals(
            listOf(AddWidgetListActivity::class.java, MessageBoardsActivity::class.java, H5Activity::class.java, H5Activity::class.java, AboutActivity::class.java)
                .map { it.name },
            opened.map { it.second.component!!.className }
        )
        // Rows 2 and 3 carry a url extra, and only the part between "api_v2/" and the query is
        // compared. For example, "…/api_v2/sett/ues?a=1" gives "sett/ues".
        assertEquals(listOf("sett/ues", "sett/pri"), opened.subList(2, 4).map { it.second.getStringExtra("url")!!.substringAfter("api_v2/").substringBefore("?") })

        // About is built from the intent the last row started.
        val about = Robolectric.buildActivity(AboutActivity::class.java, opened.last().second).setup().get()
        val installed = about.packageManager.getPackageInfo(about.packageName, 0).versionName
        assertEquals(installed, about.findViewById<TextView>(R.id.aboutVersion).text.toString())
    }
}
