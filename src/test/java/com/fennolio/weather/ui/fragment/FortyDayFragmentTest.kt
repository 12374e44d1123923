package com.fennolio.weather.ui.fragment

import android.os.Looper
import android.view.View
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.ui.activity.MainActivity
import com.fennolio.weather.utils.DBUtils
import com.fennolio.weather.view.calendar.CalendarView
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.server.LocalServer
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FortyDayFragmentTest {

    @Test
    fun theFortyDayTabShowsTheServersFortyDaysAndAPickedDaysAlmanac() {
        val code = "310101"
        val served = runBlocking { LocalServer.signIn("forty-tab") }.homeData40(code).blockingFirst().data.weather_data_40!!.result!!
        AppRepo.getInstance().addCitySync(arrayListOf(CityInfoBean("黄浦区", "黄浦区", "", "上海", "", code, "", "").apply { isSelected = true }))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<android.view.ViewGroup>(com.zd.kltq.R.id.bottom_bar).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        lateinit var tab: FortyDayFragment
        waitFor("the 40 days") {
            tab = main.supportFragmentManager.fragments.filterIsInstance<FortyDayFragment>().firstOrNull() ?: return@waitFor false
            tab.mBinding?.fortyView?.temps?.size == 40
        }
        // past the 16 forecast days the chart holds the server's 40-day figures
        val days = tab.mBinding.fortyView.temps
        assertEquals(served.TMAX[30], days[30].TMAX.toDouble(), 0.01)
        assertEquals(served.TMIN[30], days[30].TMIN.toDouble(), 0.01)
        val todaysAlmanac = tab.mBinding.todayDate.text.toString()
        assertEquals(DBUtils.getInstance().getWannianli(SimpleDateFormat("yyyyMMdd").format(java.util.Date())).lunarCalendar, todaysAlmanac)

        // the calendar's first page starts on this week's Sunday; its last cell is 20 days on
        val cal = tab.mBinding.recyclerView
        waitFor("the calendar page") { cal.childCount > 0 && cal.getChildAt(0).width > 0 }
        val page = cal.getChildAt(0) as CalendarView
        val last = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 21 - get(Calendar.DAY_OF_WEEK)) }
        page.measureClickCell(6, 2)
        val picked = SimpleDateFormat("yyyy-MM-dd").format(last.time)
        val almanac = DBUtils.getInstance().getWannianli(picked)
        waitFor("the picked day's almanac") { tab.mBinding.todayDate.text.toString() == almanac.lunarCalendar }
        assertNotEquals(todaysAlmanac, almanac.lunarCalendar)
        assertEquals(almanac.suit.replace(",", " "), tab.mBinding.rightTV.text.toString())
        assertTrue(tab.mBinding.todayDateYang.text.startsWith(SimpleDateFormat("MM月dd日").format(last.time)))
        val day = days.first { it.timeyyyyMMdd == picked }
        assertEquals("${day.TMINStr}~${day.TMAXStr}°", tab.mBinding.tempTv.text.toString())
        assertEquals(View.VISIBLE, tab.mBinding.wannianlilayout.visibility)
    }
}
