/*
 * Holds static helpers only; the private constructor prevents instances.
 */
package com.fennolio.weather.view.calendar;

import java.util.Calendar;

/**
 * Calendar arithmetic of the calendar views.
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * Number of days of a month (1 to 12) of a year, leap years included.
     */
    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear removes today's day of month, which would otherwise push a short month over, such
        // as February set on the 31st, into the next month.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
