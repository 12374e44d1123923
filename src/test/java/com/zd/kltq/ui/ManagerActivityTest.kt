/*
 * Exercises the city manager screen over cities written straight into AppRepo: deleting,
 * reordering by drag, and choosing the reminder city. Each step is checked against what AppRepo
 * then holds. openWithThreeCities has to run first in each test. It signs in, saves three cities
 * and waits for the list to show four rows, which are a leading location row plus the three
 * cities. Row lookups, city building and the saved codes come from CityTestSupport.
 */
package com.zd.kltq.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.lib.view.SwipeDeleteRecyclerView
import com.fennolio.weather.db.AppRepo
import com.zd.kltq.R
import com.zd.kltq.server.LocalServer
import com.zd.kltq.ui.CityTestSupport.city
import com.zd.kltq.ui.CityTestSupport.row
import com.zd.kltq.ui.CityTestSupport.savedCodes
import com.zd.kltq.view.RvDragHelper
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ManagerActivityTest {
    /**
     * Reads the city label of the view holder at that position of the list.
     */
    private fun rowText(rv: RecyclerView, position: Int) =
        row(rv, position).itemView.findViewById<TextView>(R.id.tvItemCity).text.toString()

    /** The manager screen over three saved cities, once its list shows them. */
    private fun openWithThreeCities(): ManagerActivity {
        runBlocking { LocalServer.signIn("manage") }
        AppRepo.getInstance().addCitySync(arrayListOf(
            city("朝阳区", "110105", "北京市", "北京市"),
            city("南山区", "440305", "深圳市", "广东省"),
            city("武侯区", "510107", "成都市", "四川省")))
        val activity = Robolectric.buildActivity(ManagerActivity::class.java).setup().get()
        val list = activity.findViewById<SwipeDeleteRecyclerView>(R.id.rv1)
        // Four rows means the three saved cities plus the leading location row. The count is
        // polled every 20 ms for up to 10 s.
        waitFor("the four rows", timeoutMs = 10_000, step = Duration.ofMillis(20)) { list.adapter!!.itemCount == 4 }
        return activity
    }

    @Test
    fun deleteReorderAndReminderCity() {
        val activity = openWithThreeCities()
        val list = activity.findViewById<SwipeDeleteRecyclerView>(R.id.rv1)
        // no located city yet: a "立即定位" row leads the list
        assertEquals("立即定位", rowText(list, 0))

        // Position 0 is the location row, so position 2 is the second city, 440305. Deleting it
        // leaves 110105 and 510107 in their order.
        row(list, 2).itemView.findViewById<TextView>(R.id.tvDelete).performClick()
        assertEquals(listOf("110105", "510107"), savedCodes())

        // tvEdit switches to the edit list rv2, which starts with the first city, 110105.
        activity.findViewById<TextView>(R.id.tvEdit).performClick()
        val edit = activity.findViewById<RecyclerView>(R.id.rv2)
        // The private mRvDragHelper field is read by reflection so that the drag callbacks can be
        // driven without touch gestures. Renaming that field breaks the test.
        val drag = ManagerActivity::class.java.getDeclaredField("mRvDragHelper")
            .apply { isAccessible = true }.get(activity) as RvDragHelper
        val first = row(edit, 0)
        // onMove swaps the first two rows, and clearView ends the drag. The saved order is only
        // checked after that, when it reads 510107 then 110105.
        drag.onMove(edit, first, row(edit, 1))
        drag.clearView(edit, first)
        assertEquals(listOf("510107", "110105"), savedCodes())

        // A second tap on tvEdit returns to rv1, where position 2 is now 110105.
        activity.findViewById<TextView>(R.id.tvEdit).performClick()
        row(list, 2).itemView.findViewById<TextView>(R.id.tvNotify).performClick()
        assertEquals("110105", AppRepo.getInstance().getDefaultNotifyCitySync()!!.code)
    }

    @Test
    fun deletingTheReminderCityAtTheTopHandsTheReminderToTheNextCity() {
        val list = openWithThreeCities().findViewById<SwipeDeleteRecyclerView>(R.id.rv1)
        // Position 1 is the first city, 110105, which becomes the reminder city.
        row(list, 1).itemView.findViewById<TextView>(R.id.tvNotify).performClick()
        assertEquals("110105", AppRepo.getInstance().getDefaultNotifyCitySync()!!.code)

        // Deleting that top city leaves 440305 first, and the reminder must move to it.
        row(list, 1).itemView.findViewById<TextView>(R.id.tvDelete).performClick()
        assertEquals(listOf("440305", "510107"), savedCodes())
        assertEquals("440305", AppRepo.getInstance().getDefaultNotifyCitySync()?.code)
    }
}
