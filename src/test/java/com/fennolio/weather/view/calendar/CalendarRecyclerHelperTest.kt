/*
 * Builds a calendar `RecyclerView` through `CalendarRecyclerHelper.init` and feeds it one forecast
 * for two days ahead. After layout it checks that the page-change callback reports the current
 * month and that the first page starts on this week's Sunday. It then taps the cell of the
 * forecast day and checks that the adapter's pick callback receives that day carrying the same
 * forecast object.
 */
package com.fennolio.weather.view.calendar

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.adapter.newcalendar.CustomCalendarAdapter
import com.fennolio.weather.bean.FortyWeatherBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CalendarRecyclerHelperTest {

    /**
     * Sends a down and an up at the same point 50 ms apart, which the page handles as a single
     * tap.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun pagesStartOnSundayAndATappedDayCarriesItsForecast() {
        val context = RuntimeEnvironment.getApplication()
        val inTwoDays = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        val forecast = FortyWeatherBean().apply {
            // The timestamp is in seconds, hence the division of the millisecond time.
            timestamp = inTwoDays.timeInMillis / 1000
            TMINStr = "12"
            TMAXStr = "21"
        }
        val picked = ArrayList<CustomDate>()
        val pages = ArrayList<CustomDate?>()
        val rv = RecyclerView(context)
        val adapter = CustomCalendarAdapter { picked.add(it) }
        CalendarRecyclerHelper.init(context, rv, adapter, object : CalendarView.OnCalendarPageChanged {
            override fun onPageChanged(showDate: CustomDate?) {
                pages.add(showDate)
            }
        })
        adapter.setData(listOf(forecast))
        adapter.notifyDataSetChanged()
        rv.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 700, 1000)

        val today = Calendar.getInstance()
        assertEquals(today.get(Calendar.MONTH) + 1, pages[0]!!.month)
        val page = rv.getChildAt(0) as CalendarView
        // `DAY_OF_WEEK` counts Sunday as 1, so going back (day of week − 1) days lands on Sunday;
        // on a Wednesday (4) that is 3 days back.
        val sunday = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1 - get(Calendar.DAY_OF_WEEK)) }
        assertEquals(sunday.get(Calendar.DAY_OF_MONTH), page.showDate.day)
        assertEquals(Calendar.SUNDAY, page.showDate.week)

        // the day two days from now sits (weekday - 1 + 2) cells after that Sunday
        val cell = today.get(Calendar.DAY_OF_WEEK) - 1 + 2
        val cellW = (page.width - page.paddingLeft - page.paddingRight) / 7f
        val cellH = (page.height - page.paddingTop - page.paddingBottom) / page.totalRow.toFloat()
        // Cell n sits at column n % 7 and row n / 7, and the tap aims at its centre inside the
        // padding. On a Wednesday n is 5 (row 0, column 5); on a Saturday it is 8 (row 1, column
        // 1).
        tap(page, page.paddingLeft + (cell % 7 + 0.5f) * cellW, page.paddingTop + (cell / 7 + 0.5f) * cellH)

        assertEquals(1, picked.size)
        assertEquals(inTwoDays.get(Calendar.DAY_OF_MONTH), picked[0].day)
        // `assertSame` checks identity: the picked date must carry the very bean passed to
        // `setData`, not a copy.
        assertSame(forecast, picked[0].tobj)
    }
}
