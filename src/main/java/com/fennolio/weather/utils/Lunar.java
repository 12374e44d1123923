/*
 * The constructor turns a Gregorian day into a lunar year, month, day and leap flag. It counts
 * days since the base date and subtracts whole lunar years, then months, whose lengths come from
 * LUNAR_INFO through leapMonth, monthDays and leapDays. The getters and toString only read those
 * four fields. The static helpers for month lengths and day names are shared with CalendarUtil and
 * DBUtils.
 */
package com.fennolio.weather.utils;

import java.util.Calendar;

/**
 * The Chinese lunar date of a day (years 1900 to 2100), e.g. "正月初一" or "闰四月初三".
 */
public class Lunar {
    /**
     * One entry per lunar year from 1900: bits 15..4 are months 1..12 (set = 30 days, clear = 29),
     * bits 3..0 the leap month (0 = none), bit 16 set when the leap month has 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
            0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };
    /**
     * Indexed by month - 1; 冬 and 腊 name the eleventh and twelfth months.
     */
    static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * Indexed by day / 10: 初 for 1-9, 十 for 11-19 and 廿 for 21-29.
     */
    private static final String[] DAY_NAMES = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /** Lunar 1900-01-01 fell on 31 January 1900. */
    private static final int BASE_YEAR = 1900;

    private int year;
    private int month;
    private int day;
    private boolean leap;

    public Lunar(Calendar calendar) {
        // clear() drops the time of day, so both calendars sit at local midnight and only the
        // dates count.
        Calendar base = Calendar.getInstance();
        base.clear();
        base.set(BASE_YEAR, Calendar.JANUARY, 31);
        Calendar target = Calendar.getInstance();
        target.clear();
        target.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Rounded, so a daylight-saving hour between the two dates does not lose a day.
        int offset = (int) Math.round((target.getTimeInMillis() - base.getTimeInMillis()) / 86400000.0);

        int y = BASE_YEAR;
        // The date must be on or after 31 January 1900 and within the table's years; yearDays
        // throws ArrayIndexOutOfBoundsException past the last year.
        while (offset >= yearDays(y)) {
            offset -= yearDays(y);
            y++;
        }
        // year is the lunar year, so a January or February day before the lunar new year gets the
        // previous Gregorian year.
        year = y;
        int leapMonth = leapMonth(y);
        int m = 1;
        boolean inLeap = false;
        // A leap month comes straight after the month of the same number: with leapMonth 4, months
        // run 4, leap 4, then 5. Example: offset 40 with a 30-day first month leaves 10 in month
        // 2, which is day 11 of 二月.
        while (true) {
            int days = inLeap ? leapDays(y) : monthDays(y, m);
            if (offset < days) {
                break;
            }
            offset -= days;
            // leapMonth 0 never equals m, so a year without a leap month never enters inLeap.
            if (!inLeap && m == leapMonth) {
                inLeap = true;
            } else {
                inLeap = false;
                m++;
            }
        }
        month = m;
        leap = inLeap;
        day = offset + 1;
    }

    private static int leapMonth(int y) {
        return LUNAR_INFO[y - BASE_YEAR] & 0xf;
    }

    private static int leapDays(int y) {
        if (leapMonth(y) == 0) {
            return 0;
        }
        return (LUNAR_INFO[y - BASE_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int y, int m) {
        // 0x10000 >> m selects bit 16 - m: month 1 reads bit 15 (0x8000) and month 12 reads bit 4
        // (0x10).
        return (LUNAR_INFO[y - BASE_YEAR] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    private static int yearDays(int y) {
        int sum = 0;
        for (int m = 1; m <= 12; m++) {
            sum += monthDays(y, m);
        }
        // Twelve regular months plus the leap month, which leapDays counts as 0 when there is
        // none.
        return sum + leapDays(y);
    }

    /** Days of a lunar month of a lunar year (the leap one when leap is set). */
    public static int daysOfMonth(int year, int month, boolean leap) {
        // month is ignored when leap is set, since a year has at most one leap month.
        return leap ? leapDays(year) : monthDays(year, month);
    }

    /** The Gregorian year in which this lunar year began. */
    public int getYear() {
        return year;
    }

    /** 1 (正月) to 12 (腊月). */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isLeap() {
        return leap;
    }

    /** "初一" ... "初十", "十一" ... "二十", "廿一" ... "三十". */
    public static String dayName(int day) {
        // Whole tens are handled first because the rule below would give 十十 for 10 and 廿十 for 20.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // Example: 15 gives 十 + 五 = 十五, 23 gives 廿 + 三 = 廿三, and 7 gives 初七.
        return DAY_NAMES[day / 10] + DIGITS[day % 10];
    }

    @Override
    public String toString() {
        // The 闰 mark comes before the month name here, whereas DBUtils appends (闰) after the day.
        return (leap ? "闰" : "") + MONTH_NAMES[month - 1] + "月" + dayName(day);
    }
}
