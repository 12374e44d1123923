/*
 * Mutable value carrying a day and its data, compared by isSameDay on year, month and day only and
 * printed by toString as year-MM-dd.
 */
package com.fennolio.weather.view.calendar;

import java.util.Calendar;

/**
 * A calendar day: month runs 1 to 12 and week is the column (or Calendar's day of week) the
 * caller gives. tobj carries the day's forecast (a FortyWeatherBean) when there is one.
 */
public class CustomDate {
    public int year;
    public int month;
    public int day;
    public int week;
    public Object tobj;

    /** Today. */
    public CustomDate() {
        // Reads the device clock and time zone, not the server date the calendar adapter uses.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        week = c.get(Calendar.DAY_OF_WEEK);
    }

    public CustomDate(int year, int month, int day, int week) {
        update(year, month, day, week);
    }

    public void update(int year, int month, int day, int week) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = week;
    }

    /** Two-digit month, e.g. "05". */
    public String getMonthStr() {
        return String.format("%02d", month);
    }

    /** Two-digit day, e.g. "03". */
    public String getDayStr() {
        return String.format("%02d", day);
    }

    public boolean isSameDay(CustomDate other) {
        // week and tobj are ignored and null never matches, so two objects for the same day count
        // as equal whatever data they carry.
        return other != null && other.year == year && other.month == month && other.day == day;
    }

    @Override
    public String toString() {
        return year + "-" + getMonthStr() + "-" + getDayStr();
    }
}
