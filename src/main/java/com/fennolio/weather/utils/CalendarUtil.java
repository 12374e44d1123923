/*
 * getCalendarDetail computes each field separately from one Calendar. Lunar walks to the lunar
 * date, and the festival tables are matched on zero-padded MMdd keys. Solar terms are computed by
 * formula rather than looked up, and only the two terms of the day's month are checked. Fields
 * with nothing to show are empty strings, never null.
 */
package com.fennolio.weather.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * What the calendar header shows for a day: its lunar date, a traditional (lunar) festival, the
 * solar term that starts that day, a Gregorian holiday and the week day.
 */
public class CalendarUtil {
    private static final String[] TERM_NAMES = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至"};
    /** 21st-century constants C of the term day formula floor(Y * 0.2422 + C) - floor(leap days). */
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1,
            5.52, 21.04, 5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438,
            7.438, 22.36, 7.18, 21.94};
    /** Years of this century whose term falls a day off the formula: {year, term index, shift}. */
    private static final int[][] TERM_FIX = {{2019, 0, -1}, {2082, 1, 1}, {2026, 3, -1}, {2084, 5, 1},
            {2008, 9, 1}, {2016, 12, 1}, {2002, 14, 1}, {2089, 19, 1}, {2089, 20, 1}, {2021, 23, -1}};
    private static final String[][] LUNAR_FESTIVALS = {{"0101", "春节"}, {"0115", "元宵节"}, {"0202", "龙抬头"},
            {"0505", "端午节"}, {"0707", "七夕"}, {"0715", "中元节"}, {"0815", "中秋节"}, {"0909", "重阳节"},
            {"1208", "腊八节"}, {"1223", "小年"}};
    private static final String[][] HOLIDAYS = {{"0101", "元旦"}, {"0214", "情人节"}, {"0308", "妇女节"},
            {"0312", "植树节"}, {"0401", "愚人节"}, {"0501", "劳动节"}, {"0504", "青年节"}, {"0601", "儿童节"},
            {"0701", "建党节"}, {"0801", "建军节"}, {"0910", "教师节"}, {"1001", "国庆节"}, {"1224", "平安夜"},
            {"1225", "圣诞节"}};

    private CalendarUtil() {
    }

    public static class CalendarDetail {
        /** e.g. "正月初一" */
        public String lunar;
        /** Lunar festival of the day, "" when none. */
        public String traditionalHoliday;
        /** Solar term starting that day, "" when none. */
        public String traditionalChineseCalendar24;
        /** Gregorian holiday of the day, "" when none. */
        public String holiday;
        /** 星期一 ... 星期日 */
        public String weekDay;
    }

    public static CalendarDetail getCalendarDetail(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Lunar lunar = new Lunar(cal);
        CalendarDetail detail = new CalendarDetail();
        detail.lunar = lunar.toString();
        detail.traditionalHoliday = lunarFestival(lunar);
        // Calendar.MONTH is 0-based, hence the + 1. A day can have a solar term and a Gregorian
        // holiday at once, each in its own field.
        detail.traditionalChineseCalendar24 = solarTerm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        detail.holiday = find(HOLIDAYS, cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        detail.weekDay = DateFUtils.getWeek(date);
        return detail;
    }

    private static String find(String[][] table, int month, int day) {
        // Example: month 3, day 8 gives the key "0308", which is matched against the first column;
        // no match gives "".
        String key = String.format("%02d%02d", month, day);
        for (String[] row : table) {
            if (row[0].equals(key)) {
                return row[1];
            }
        }
        return "";
    }

    /** Leap months have no festivals; the last day of 腊月 is 除夕. */
    private static String lunarFestival(Lunar lunar) {
        if (lunar.isLeap()) {
            return "";
        }
        // getYear is the lunar year, so the length of that year's own 腊月 is used: when 腊月 has 29
        // days, 廿九 is 除夕. This test runs before the table lookup.
        if (lunar.getMonth() == 12 && lunar.getDay() == Lunar.daysOfMonth(lunar.getYear(), 12, false)) {
            return "除夕";
        }
        return find(LUNAR_FESTIVALS, lunar.getMonth(), lunar.getDay());
    }

    /** Day of the month on which term index (0 = 小寒 ... 23 = 冬至) falls in year. */
    static int termDay(int year, int index) {
        int y = year % 100;
        // January and February terms fall before that year's leap day.
        int leapDays = Math.floorDiv(index < 4 ? y - 1 : y, 4);
        // Example: for 2024, index 2 (立春), leapDays = floorDiv(23, 4) = 5 and floor(24 × 0.2422 +
        // 3.87) = floor(9.6828) = 9, so the day is 4, i.e. 4 February. For 2000, index 0, y = 0
        // gives floorDiv(-1, 4) = -1, so the day is floor(5.4055) + 1 = 6; floorDiv rounds down
        // where / would give 0.
        int day = (int) Math.floor(y * 0.2422 + TERM_C[index]) - leapDays;
        // Every matching fix is applied. The full year is compared, not y, so a fix hits only its
        // own year.
        for (int[] fix : TERM_FIX) {
            if (fix[0] == year && fix[1] == index) {
                day += fix[2];
            }
        }
        return day;
    }

    private static String solarTerm(int year, int month, int day) {
        // Two terms a month: indexes 2(month-1) and 2(month-1)+1.
        for (int index = 2 * (month - 1); index <= 2 * (month - 1) + 1; index++) {
            // Example: February tries index 2 (立春) and then 3 (雨水), and returns the first whose
            // computed day equals the given day.
            if (termDay(year, index) == day) {
                return TERM_NAMES[index];
            }
        }
        return "";
    }
}
