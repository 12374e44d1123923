// Stand-in for the app server's almanac service: part of the replacement server. The lunar date
// comes from ICU4J's ChineseCalendar; what suits and what to avoid follows the day's officer of
// the traditional twelve (建除十二神), from the day's and the solar month's earthly branches.
package com.zd.kltq.server;

import com.google.gson.JsonObject;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.TimeZone;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;

final class Almanac {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /** Gregorian day of each month (Jan..Dec) on which its solar month starts, about. */
    private static final int[] TERM_DAY = {6, 4, 6, 5, 6, 6, 7, 8, 8, 8, 7, 7};
    /** Earthly branch (子=0) of the solar month that starts in each Gregorian month. */
    private static final int[] TERM_BRANCH = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0};
    private static final String[][] OFFICERS = {
            {"出行,上任,会友,求财,上书", "动土,开仓,嫁娶,纳采"},
            {"祭祀,祈福,沐浴,扫舍,求医", "嫁娶,出行,入宅"},
            {"祭祀,祈福,开市,交易,纳财", "栽种,安葬,上任,求医"},
            {"修造,涂泥,平治道涂", "嫁娶,开市,祈福,栽种"},
            {"祭祀,祈福,嫁娶,纳采,交易", "出行,诉讼,求医"},
            {"祭祀,祈福,捕捉,纳财", "开市,出行,移徙,入宅"},
            {"破屋,坏垣,求医,治病", "嫁娶,开市,出行,动土"},
            {"祭祀,祈福,安床,纳财", "登山,乘船,出行,嫁娶"},
            {"嫁娶,开市,入学,出行,交易", "诉讼,词讼"},
            {"纳财,收割,捕捉,入学", "出行,安葬,开市"},
            {"祭祀,祈福,入学,开市,出行,交易", "安葬,动土,伐木"},
            {"筑堤,补垣,安葬,塞穴", "开市,出行,求医,动土"},
    };

    private Almanac() {
    }

    /** {"date":"yyyy-MM-dd","lunarCalendar":"四月初三","suit":"a,b","avoid":"c,d"} for the day. */
    static JsonObject day(LocalDate date) {
        ChineseCalendar cal = new ChineseCalendar(TimeZone.getTimeZone("Asia/Shanghai"));
        cal.setTime(Date.from(date.atTime(12, 0).toInstant(ZoneOffset.ofHours(8))));
        int month = cal.get(ChineseCalendar.MONTH);
        int day = cal.get(ChineseCalendar.DAY_OF_MONTH);
        String lunar = MONTHS[month] + "月" + dayName(day);
        if (cal.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
            lunar += "(闰)";
        }
        String[] officer = OFFICERS[officer(date)];
        JsonObject o = new JsonObject();
        o.addProperty("date", date.toString());
        o.addProperty("lunarCalendar", lunar);
        o.addProperty("suit", officer[0]);
        o.addProperty("avoid", officer[1]);
        return o;
    }

    static String dayName(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return DAY_TENS[day / 10] + DIGITS[day % 10];
    }

    /** Index of the day's officer: the day's branch counted from the solar month's branch. */
    private static int officer(LocalDate date) {
        // 1949-10-01 (epoch day -7397) was a 甲子 day
        int dayBranch = (int) Math.floorMod(date.toEpochDay() + 7397, 60L) % 12;
        int m = date.getMonthValue() - 1;
        int monthBranch = date.getDayOfMonth() >= TERM_DAY[m] ? TERM_BRANCH[m] : TERM_BRANCH[(m + 11) % 12];
        return Math.floorMod(dayBranch - monthBranch, 12);
    }
}
