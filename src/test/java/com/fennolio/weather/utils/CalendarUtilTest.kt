/*
 * Checks CalendarUtil's lunar dates, traditional holidays, solar terms and public holidays for
 * fixed days. detail clears the calendar before setting the day at noon, so no leftover time field
 * and no midnight edge moves the date.
 */
package com.fennolio.weather.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class CalendarUtilTest {

    private fun detail(y: Int, m: Int, d: Int): CalendarUtil.CalendarDetail {
        val c = Calendar.getInstance()
        c.clear()
        // Calendar months are zero-based, hence m - 1.
        c.set(y, m - 1, d, 12, 0)
        return CalendarUtil.getCalendarDetail(c.time)
    }

    @Test
    fun lunarDatesFestivalsAndTerms() {
        detail(2024, 2, 10).run {
            assertEquals("正月初一", lunar)
            assertEquals("春节", traditionalHoliday)
            assertEquals("星期六", weekDay)
        }
        // 2023 has a leap second month
        assertEquals("闰二月初一", detail(2023, 3, 22).lunar)
        assertEquals("五月初五", detail(2023, 6, 22).lunar)
        // the last day of 腊月 is 除夕, whether the month has 29 or 30 days
        detail(2025, 1, 28).run {
            assertEquals("腊月廿九", lunar)
            assertEquals("除夕", traditionalHoliday)
        }
        assertEquals("清明", detail(2024, 4, 4).traditionalChineseCalendar24)
        assertEquals("冬至", detail(2023, 12, 22).traditionalChineseCalendar24)
        assertEquals("小寒", detail(2000, 1, 6).traditionalChineseCalendar24)
        // A day without a solar term gives an empty string, not null.
        assertEquals("", detail(2024, 4, 5).traditionalChineseCalendar24)
        assertEquals("国庆节", detail(2024, 10, 1).holiday)
    }
}
