/*
 * getHourlyList walks the parallel hourly arrays of the QueryBean with one index. It keeps the
 * entries that fall inside a 24-hour window starting at the current hour and turns each into an
 * Hourly with a rounded temperature, AQI text and colours, and wind text. It then swaps the first
 * icon for the realtime one and inserts sunrise and sunset markers through addSunEntry.
 * addSunEntry relies on the fixed-width timeStr strings sorting in time order.
 */
package com.fennolio.weather.service

import androidx.core.graphics.ColorUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.QueryBean
import com.jy.utils.AppGlobals
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Turns one city's weather (QueryBean) into the lists the home-screen widgets draw.
 */
class DataParse(val cityCode: String, private val queryBean: QueryBean) {

    /**
     * The hourly strip of day `date` ("yyyy-MM-dd") from the current hour on: that day's hours
     * from now, then the next day's earlier hours. The first entry takes the realtime icon. A
     * sunrise or sunset entry goes before the first hour after it; its temp holds "日出"/"日落"
     * and its fxTimeStr the astro time ("HH:mm"). Other entries have timeStr "yyyy-MM-dd HH:mm:ss".
     */
    fun getHourlyList(date: String): List<Hourly> {
        val result = queryBean.result
        val hourly = result.hourly
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val day = Calendar.getInstance()
        // parse throws a ParseException when date does not match yyyy-MM-dd. Adding one day rolls
        // over month ends, so the 31st gives the 1st of the next month.
        day.time = format.parse(date)!!
        day.add(Calendar.DAY_OF_MONTH, 1)
        val nextDate = format.format(day.time)
        // The window runs from the current hour of date to the hour before it on the next day. At
        // 15:xx it keeps hours 15 to 23 of date and 00 to 14 of nextDate, at most 24 entries.
        val hourNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        val list = ArrayList<Hourly>()
        hourly.temperature.forEachIndexed { i, t ->
            val d = t.datetime.substringBefore("T")
            val hh = t.datetime.substringAfter("T").take(2)
            if ((d == date && hh.toInt() >= hourNow) || (d == nextDate && hh.toInt() < hourNow)) {
                // Every hourly array is read at index i, so each must line up one for one with
                // temperature.
                val aqi = hourly.air_quality.aqi[i].value.chn.toDouble()
                // 0.7f * 255 is 178.5, which truncates to alpha 178 for the unselected colour; the
                // selected colour keeps full alpha.
                val color = WeatherUtil.getResColor(AppGlobals.getApplication(), WeatherUtil.airResText(aqi))
                val wind = hourly.wind[i]
                // temp rounds half up to a whole degree, so 21.5 gives "22" and 21.4 gives "21".
                list.add(
                    Hourly(
                        cloud = WeatherUtil.convertToText(hourly.skycon[i].value),
                        airQuaStr = WeatherUtil.airText(aqi),
                        airQuaColor = ColorUtils.setAlphaComponent(color, (0.7f * 255).toInt()),
                        airQuaSelectColor = color,
                        fxTimeStr = "$hh:00",
                        timeStr = "$d $hh:00:00",
                        humidity = hourly.humidity[i].value,
                        icon = hourly.skycon[i].res,
                        pressure = hourly.pressure[i].value,
                        temp = BigDecimal(t.value).setScale(0, RoundingMode.HALF_UP).toPlainString(),
                        wind360 = WeatherUtil.windDirection(wind.direction) + "风",
                        windSpeed = "${WeatherUtil.windLevel(wind.speed)}级"
                    )
                )
            }
        }
        if (list.isEmpty()) return list
        list[0].icon = result.realtime.res

        val astro = result.daily?.astro ?: return list
        for (sun in astro) {
            val d = sun.date.substringBefore("T")
            if (d != date && d != nextDate) continue
            addSunEntry(list, d, sun.sunrise.time, "日出", "blue_bg_a_up")
            addSunEntry(list, d, sun.sunset.time, "日落", "blue_bg_a_down")
        }
        return list
    }

    /** Puts the marker before the first hour after "d time"; none before the first entry. */
    private fun addSunEntry(list: ArrayList<Hourly>, d: String, time: String, label: String, icon: String) {
        // time is "HH:mm", so moment has the same fixed-width form as timeStr and the string
        // comparison orders them by time. For example, sunrise at 06:12 makes "… 06:12:00", and
        // the first later hour is 07:00.
        val moment = "$d $time:00"
        val index = list.indexOfFirst { it.temp != "日出" && it.temp != "日落" && it.timeStr!! > moment }
        // Index 0 means the event falls before the current hour, and -1 means no later hour
        // exists; neither case gets a marker. The marker copies the fields of the hour that
        // follows it, including its timeStr and air data.
        if (index > 0) {
            list.add(index, list[index].copy(fxTimeStr = time, temp = label, icon = icon))
        }
    }
}
