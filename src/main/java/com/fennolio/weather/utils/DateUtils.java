/*
 * Turns date texts into epoch milliseconds, and elapsed time into short Chinese texts, in the
 * device's default time zone.
 */
package com.fennolio.weather.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of accounts and refreshes.
 */
public class DateUtils {
    /** Epoch milliseconds of "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd"); 0 when it does not parse. */
    public static long parseDateTime(String text) {
        if (text == null) return 0L;
        // The full pattern is tried first because parse accepts a matching prefix: the date-only
        // pattern would succeed on "2024-05-01 08:30:00" and drop the time.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0L;
    }

    /** How long before now then was: 刚刚, N分钟前, N小时前 or N天前. */
    public static String getTimeDescriptionByDate(Date now, Date then) {
        // Integer division rounds down: 90 minutes gives 1小时前, and 1500 minutes (25 hours) gives
        // 1天前. A then after now gives a negative count, which yields 刚刚.
        long minutes = (now.getTime() - then.getTime()) / 60000L;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        long hours = minutes / 60;
        if (hours < 24) return hours + "小时前";
        return hours / 24 + "天前";
    }
}
