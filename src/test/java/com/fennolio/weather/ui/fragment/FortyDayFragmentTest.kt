/*
 * Drives the main screen's 40-day tab against the server's data for one saved city. openTab stores
 * the city as the selected one, clicks the second bottom bar item and waits until the chart holds
 * 40 days. The first test compares a day past the forecast with the 40-day figures and checks
 * today's almanac. It then clicks a calendar cell and expects that day's almanac, its suitable
 * activities, its date and its temperature range. The second test checks the summary text, and
 * that sharing sends a picture taller than the title area as a session message.
 */
package com.fennolio.weather.ui.fragment

import android.os.Looper
import android.view.View
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.ui.activity.MainActivity
import com.fennolio.weather.utils.DBUtils
import com.fennolio.weather.view.calendar.CalendarView
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.server.LocalServer
import com.fennolio.weather.dialog.FortyShareDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.zd.kltq.dialogView
import com.zd.kltq.waitFor
import com.zd.kltq.weChatRequest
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

    /** The main screen with one saved city, on its 40-day tab once the tab holds the 40 days. */
    private fun openTab(code: String, district: String, city: String): Pair<MainActivity, FortyDayFragment> {
        AppRepo.getInstance().addCitySync(arrayListOf(CityInfoBean(district, district, "", city, "", code, "", "").apply { isSelected = true }))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The click is followed by an idle so the fragment transaction runs before the wait looks
        // for FortyDayFragment.
        main.findViewById<android.view.ViewGroup>(com.zd.kltq.R.id.bottom_bar).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        lateinit var tab: FortyDayFragment
        waitFor("the 40 days") {
            // Until the fragment exists the check returns false instead of failing, so waitFor
            // keeps polling.
            tab = main.supportFragmentManager.fragments.filterIsInstance<FortyDayFragment>().firstOrNull() ?: return@waitFor false
            tab.mBinding?.fortyView?.temps?.size == 40
        }
        return main to tab
    }

    @Test
    fun theFortyDayTabShowsTheServersFortyDaysAndAPickedDaysAlmanac() {
        val code = "310101"
        val served = runBlocking { LocalServer.signIn("forty-tab") }.homeData40(code).blockingFirst().data.weather_data_40!!.result!!
        val (_, tab) = openTab(code, "黄浦区", "上海")
        // past the 16 forecast days the chart holds the server's 40-day figures
        val days = tab.mBinding.fortyView.temps
        // Index 30 lies past the 16 forecast days, so it must equal the server's 40-day values.
        assertEquals(served.TMAX[30], days[30].TMAX.toDouble(), 0.01)
        assertEquals(served.TMIN[30], days[30].TMIN.toDouble(), 0.01)
        val todaysAlmanac = tab.mBinding.todayDate.text.toString()
        assertEquals(DBUtils.getInstance().getWannianli(SimpleDateFormat("yyyyMMdd").format(java.util.Date())).lunarCalendar, todaysAlmanac)

        // the calendar's first page starts on this week's Sunday; its last cell is 20 days on
        val cal = tab.mBinding.recyclerView
        waitFor("the calendar page") { cal.childCount > 0 && cal.getChildAt(0).width > 0 }
        val page = cal.getChildAt(0) as CalendarView
        // Worked example: if today is a Wednesday (DAY_OF_WEEK 4), 21 - 4 adds 17 days. That lands
        // on the Saturday two weeks after this week's Sunday, 20 days after that Sunday, which is
        // the cell the click at (6, 2) is expected to hit on a page that starts on Sunday.
        val last = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 21 - get(Calendar.DAY_OF_WEEK)) }
        page.measureClickCell(6, 2)
        val picked = SimpleDateFormat("yyyy-MM-dd").format(last.time)
        val almanac = DBUtils.getInstance().getWannianli(picked)
        waitFor("the picked day's almanac") { tab.mBinding.todayDate.text.toString() == almanac.lunarCalendar }
        assertNotEquals(todaysAlmanac, almanac.lunarCalendar)
        // The suit list is shown with its commas turned into spaces.
        assertEquals(almanac.suit.replace(",", " "), tab.mBinding.rightTV.text.toString())
        assertTrue(tab.mBinding.todayDateYang.text.startsWith(SimpleDateFormat("MM月dd日").format(last.time)))
        val day = days.first { it.timeyyyyMMdd == picked }
        assertEquals("${day.TMINStr}~${day.TMAXStr}°", tab.mBinding.tempTv.text.toString())
        assertEquals(View.VISIBLE, tab.mBinding.wannianlilayout.visibility)
    }

    /** The summary reads whole, its figures set apart; the share button hands the tab's picture to WeChat. */
    @Test
    fun theSummaryReadsWholeAndTheShareButtonSendsTheTabsPicture() {
        runBlocking { LocalServer.signIn("forty-share") }
        val (main, tab) = openTab("110101", "东城区", "北京")
        waitFor("the summary") { tab.viewModel.summaryDataBean.value != null && tab.mBinding.titlex.text.isNotEmpty() }
        val summary = tab.viewModel.summaryDataBean.value!!
        // The title joins heat_msg and rain_msg with a full-width comma.
        assertEquals(summary.heat_msg + "，" + summary.rain_msg, tab.mBinding.titlex.text.toString())

        tab.mBinding.imShare.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val share = dialogView<FortyShareDialog>(main)
        share.findViewById<View>(com.fennolio.weather.R.id.wxBtn).performClick()
        val (req, card) = weChatRequest(main)
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        // The picture sent must be taller than the title layout, so it holds more than the header.
        assertTrue(card.height > tab.mBinding.titleLayout.height)
    }
}
