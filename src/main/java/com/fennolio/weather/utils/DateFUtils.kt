/*
 * Every call builds its own SimpleDateFormat, since one instance is not safe to share between
 * threads, using Locale.CHINA and the device's default zone. parse turns failures into null, and
 * each public method turns that into its own fallback: "", 0 or the input unchanged.
 */
package com.fennolio.weather.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date texts of the weather screens (local time; days as yyyy-MM-dd).
 */
object DateFUtils {
    private const val DAY = "yyyy-MM-dd"
    private val WEEK_NAMES = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    private fun format(date: Date, pattern: String) = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    private fun parse(text: String, pattern: String): Date? = try {
        SimpleDateFormat(pattern, Locale.CHINA).parse(text)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun getToday(): String = format(Date(), DAY)

    /**
     * On the JVM this getter would be named getToday, clashing with the function above, so Java
     * sees it as todayText().
     */
    @get:JvmName("todayText")
    val today: String
        get() = getToday()

    /** The day offset days from today (negative = past) in pattern. */
    @JvmStatic
    @JvmOverloads
    fun getDate(offset: Int, pattern: String = DAY): String {
        val cal = Calendar.getInstance()
        // Calendar.add carries across month and year ends: getDate(-1) on 2024-01-01 gives
        // "2023-12-31".
        cal.add(Calendar.DAY_OF_YEAR, offset)
        return format(cal.time, pattern)
    }

    @JvmStatic
    fun getTodayYYYYMMDD(): String = format(Date(), "yyyyMMdd")

    @JvmStatic
    fun getTodayHH_MM(): String = format(Date(), "HH:mm")

    /** 星期一 ... 星期日 */
    @JvmStatic
    fun getWeek(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so index 0 is 星期日.
        return WEEK_NAMES[cal.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /** Week day name (星期X) of a date text; "" when it does not parse. */
    @JvmStatic
    @JvmOverloads
    fun getDateWhichDay(date: String, pattern: String = DAY): String =
        parse(date, pattern)?.let { getWeek(it) } ?: ""

    /** yyyy-MM-dd to MM.dd */
    @JvmStatic
    fun getDateMM_spot_dd(date: String): String =
        parse(date.take(10), DAY)?.let { format(it, "MM.dd") } ?: date

    /** yyyy-MM-dd to M.d */
    @JvmStatic
    fun getDateMM_spot_dd2(date: String): String =
        parse(date.take(10), DAY)?.let { format(it, "M.d") } ?: date

    /** Epoch milliseconds of a date text; 0 when it does not parse. */
    @JvmStatic
    fun getLongTimeForHour(text: String, pattern: String): Long = parse(text, pattern)?.time ?: 0L

    @JvmStatic
    fun getServerDate(): Date = Date()

    /** Hour of the day (0-23) hours from now. */
    @JvmStatic
    fun getHourAfter(hours: Int): Int {
        val cal = Calendar.getInstance()
        // The hour wraps past midnight: at 22:xx, getHourAfter(3) returns 1.
        cal.add(Calendar.HOUR_OF_DAY, hours)
        return cal.get(Calendar.HOUR_OF_DAY)
    }

    /** "2024-05-01T14:00+08:00" to "14". */
    @JvmStatic
    fun getHourFromDateTime(datetime: String): String =
        datetime.substringAfter("T").take(2)

    /** "2024-05-01T14:00+08:00" to "2024-05-01 14:00:00", the form the hourly lists parse. */
    @JvmStatic
    fun timeFormatStr(datetime: String): String =
        datetime.substringBefore("+").replace("T", " ") + ":00"
}
