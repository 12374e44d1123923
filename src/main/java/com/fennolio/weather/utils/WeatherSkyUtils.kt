/*
 * Turns weather-API beans into display values: hex strings become ARGB colour ints, sky condition
 * codes become icon names such as icon_700d, temperature strings are rounded, and each day's two
 * half-day conditions become one "A转B" text. The object holds two process-wide HashMaps: cached
 * QueryBeans keyed by city code, and transition texts keyed by date_code. filerData is the main
 * path. It first runs weatherChange on the daily data, which fills hashMap, and then filterIcons,
 * which rewrites temperatures and every res field in place. getWeatherChange(adCode, date) returns
 * text only after weatherChange has run for that code and date.
 */
package com.fennolio.weather.utils

import android.graphics.Color
import android.text.TextUtils

import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.SunSetUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.bean.DailyNew
import com.fennolio.weather.bean.FortyTotalBean
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.bean.Result
import com.fennolio.weather.bean.Skycon

import java.math.BigDecimal
import java.text.DecimalFormat

import kotlin.jvm.JvmStatic

object WeatherSkyUtils {
    /**
     * Transition text keyed as "<date part before T>_<code>". The weatherChange overloads write it
     * and getWeatherChange(adCode, date) reads it. A later write for the same day and code
     * replaces the earlier one.
     */
    var hashMap = java.util.HashMap<String, String>()

    /**
     * Per-city cache of QueryBean, written by addQueryBean and read by getQueryBean. filerData
     * changes a bean in place but never stores it here.
     */
    var weatherHashMap = java.util.HashMap<String, QueryBean>()
    var Day: Int = 1

    var Night: Int = 2

    /**
     * 十六进制颜色转换
     *
     * @param hex
     * @param alpha
     * @return
     */
    @JvmStatic
    fun HexToColor(
        hex: String,
        alpha: String? = null
    ): Int {
        var color = hex
        var colorint = 0
        //判断是否有#
        if (color.contains("#")) {
            color = color.replace("#", "")
        }
        // Only 6-digit RRGGBB or 8-digit AARRGGBB input is parsed, after every '#' is removed. Any
        // other length gives 0, which is fully transparent black.
        when (color.length) {
            6 -> run {
                // With no alpha given, a 6-digit colour is opaque. For example "#FF0000" gives
                // argb(255, 255, 0, 0).
                val a: Int = Integer.valueOf(alpha ?: "FF", 16)
                val r: Int = color.substring(0, 2).toInt(16)
                val g: Int = color.substring(2, 4).toInt(16)
                val b: Int = color.substring(4, 6).toInt(16)
                colorint = Color.argb(a, r, g, b)
            }

            8 -> run {
                // 指定了透明度时覆盖颜色自带的透明度
                val a: Int = if (!alpha.isNullOrEmpty()) {
                    Integer.valueOf(alpha, 16)
                } else {
                    color.substring(0, 2).toInt(16)
                }
                val r: Int = color.substring(2, 4).toInt(16)
                val g: Int = color.substring(4, 6).toInt(16)
                val b: Int = color.substring(6, 8).toInt(16)
                colorint = Color.argb(a, r, g, b)
            }

            else -> colorint = 0
        }
        return colorint
    }

    /**
     * 不透明度0-1 颜色值
     *
     * @param alpha
     * @param baseColor
     * @return
     */
    fun getColorWithAlpha(alpha: Float, baseColor: Int): Int {
        // Clamps the 0–1 fraction to 0–255. For example, 0.5 becomes 127, and 1.5 is capped at
        // 255.
        val alphaInt = Math.min(255, Math.max(0, (alpha * 255).toInt())) // 将透明度转换为0-255之间的整数值
        // Replaces the top byte of baseColor with the new alpha and keeps its RGB. Alpha values of
        // 128 or more give a negative Int, which is the normal packed ARGB form.
        return (alphaInt shl 24) + (baseColor and 0xffffff)
    }

    @JvmStatic
    fun addQueryBean(cityCode: String, queryBean: QueryBean) {
        weatherHashMap.put(cityCode, queryBean)
    }

    @JvmStatic
    fun filerData(cityId: String, queryBean: QueryBean?) {
        // A null bean or a null result leaves everything untouched and stores nothing in hashMap.
        if (queryBean == null) {
            return
        }
        if (queryBean.result == null) {
            return
        }
        // When DialogDemo.qq is non-empty, it replaces the realtime skycon before the icons are
        // computed, so the realtime icon follows that value.
        if (!TextUtils.isEmpty(DialogDemo.qq)) {
            queryBean.result.realtime.skycon =
                DialogDemo.qq// 测试很多天气，用这句
        }

        // Order matters: the transition text is built from the raw skycon values before
        // filterIcons runs.
        weatherChange(cityId, queryBean.result.daily)
        filterIcons(cityId, queryBean.result)
        // Parsing to float and then to Int truncates toward zero. For example "23.7" becomes "23"
        // and "-0.5" becomes "0". A non-numeric string throws NumberFormatException.
        queryBean.result.realtime.temperature =
            queryBean.result.realtime.temperature.toFloat().toInt().toString()
    }

    @JvmStatic
    fun getQueryBean(cityCode: String): QueryBean? {
        return weatherHashMap.get(cityCode)
    }

    /**
     * 获取天气变化
     *
     * @return
     */
    @JvmStatic
    fun getWeatherChange(adCode: String, date: String): String? {
        // The key must be built exactly as weatherChange builds it, with the date first, then "_",
        // then the code.
        return hashMap.get(date + "_" + adCode)
    }

    /**
     * 设置天气icon
     *
     * @param skeyCon
     */
    @JvmStatic
    fun skyConToRes(
        isDay: Boolean,
        skeyCon: String
    ): String {
        // The numeric id is right-padded with zeros to three digits, not left-padded. For example,
        // id 7 becomes "7" + "00" = "700", and id 12 becomes "120".
        val skyId: Int = WeatherUtil.getIconResName(skeyCon)
        var skyconStr = skyId.toString()
        if (skyconStr.length < 3) {
            skyconStr =
                skyconStr + String.format("%0" + (3 - skyconStr.length) + "d", 0)
        }
        var iconName = "icon_$skyconStr"

        // 1、2、7 区分白天和夜间图标
        if (isDay) {
            // Only ids 1, 2 and 7 get a d or n suffix, so id 7 by day gives "icon_700d". All other
            // ids get no suffix.
            if (skyId == 1 || skyId == 2 || skyId == 7) {
                iconName = iconName + "d"
            }
        } else {
            if (skyId == 1 || skyId == 2 || skyId == 7) {
                iconName = iconName + "n"
            }
        }
        return iconName
    }

    /**
     * 当天的天气变化
     */
    @JvmStatic
    fun weatherChange(
        adCode: String,
        dailyNew: DailyNew
    ) {
        // 计算天气变化
        var i = 0
        // Walks the three daily lists by a shared index, so skycon_08h_20h and skycon_20h_32h must
        // be at least as long as skycon or get() throws.
        for (skycon in dailyNew.skycon) {
            val date = skycon.date.split("T").get(0)
            val skycon08h20h = dailyNew.skycon_08h_20h.get(i)
            val skycon20h32h = dailyNew.skycon_20h_32h.get(i)
            val weatherTxt08h20h = WeatherUtil.convertToText(skycon08h20h.value)
                .replace("中度", "")
                .replace("重度", "")
                .replace("轻度", "")
            val weatherTxt20h32h = WeatherUtil.convertToText(skycon20h32h.value)
                .replace("中度", "")
                .replace("重度", "")
                .replace("轻度", "")
            // Both half-day texts have the three qualifier words removed first, so two conditions
            // that differ only in that word count as the same and store one text. Different texts
            // are joined as "A转B".
            if (weatherTxt08h20h != weatherTxt20h32h) {
                val s = "$weatherTxt08h20h" + "转" + "$weatherTxt20h32h"
                val s2 = s
                    .replace("中度", "")
                    .replace("重度", "")
                    .replace("轻度", "")
                hashMap.put("$date" + "_" + "$adCode", s2)
            } else {
                hashMap.put("$date" + "_" + "$adCode", "$weatherTxt08h20h")
            }
            i++
        }
    }

    /**
     * 过滤温度
     */
    fun filterIcons(cityCode: String, result: Result?) {
        if (result != null) {
            if (result.daily != null) {
                val f = "0"
                val format = DecimalFormat(f)
                if (result.daily.temperature != null) {
                    for (temper in result.daily.temperature) {
                        // DecimalFormat("0") rounds to a whole number using the default HALF_EVEN
                        // mode, so "12.5" gives "12" and "13.5" gives "14". BigDecimal throws if
                        // min or max is not a numeric string.
                        val s: String = format.format(BigDecimal(temper.min))
                        temper.min = s.replace(".0", "")
                        val s1: String = format.format(BigDecimal(temper.max))
                        temper.max = s1.replace(".0", "")
                    }
                }
                if (result.daily.temperature_08h_20h != null) {
                    for (temper in result.daily.temperature_08h_20h) {
                        val s: String = format.format(BigDecimal(temper.min))
                        temper.min = s.replace(".0", "")
                        val s1: String = format.format(BigDecimal(temper.max))
                        temper.max = s1.replace(".0", "")
                    }
                }
                if (result.daily.temperature_20h_32h != null) {
                    for (temper in result.daily.temperature_20h_32h) {
                        val s: String = format.format(BigDecimal(temper.min))
                        temper.min = s.replace(".0", "")
                        val s1: String = format.format(BigDecimal(temper.max))
                        temper.max = s1.replace(".0", "")
                    }
                }
            }
        }
        if (result != null) {
            if (result.hourly != null) {
                // Hourly values keep one decimal: "21.34" becomes "21.3". The replace then removes
                // ".0", so "21.04" becomes "21".
                val f = "0.0"
                val format = DecimalFormat(f)
                if (result.hourly.temperature != null) {
                    for (temper in result.hourly.temperature) {
                        val s: String = format.format(BigDecimal(temper.value))
                        temper.value = s.replace(".0", "")
                    }
                }
            }
        }
        if (result != null && result.daily != null) {
            // Each sunset time is overwritten with DialogDemo.tt when that is non-empty, before
            // the astro list is passed to SunSetUtils.setSunSet for this city.
            for (sunSet in result.daily.astro) {
                if (!TextUtils.isEmpty(DialogDemo.tt)) {
                    // 实现更改日出日落
                    sunSet.sunset.time = DialogDemo.tt
                }
            }
            // 设置日出日落
            SunSetUtils.setSunSet(cityCode, result.daily.astro)
        }

        if (result != null) {
            // Hourly icons depend on day or night at each hour, judged by IconUtils.isDay against
            // the daily astro list. This step reads result.daily without a null check.
            if (result.hourly != null && result.hourly.skycon != null) {
                for (skycon in result.hourly.skycon) {
                    val datetimeStr: List<String> = skycon.datetime.split("T")
                    val date = datetimeStr[0]
                    // Splits the datetime at T and removes a literal "+8:00" from the time part.
                    // Any other offset text stays in the time passed to isDay.
                    val time = datetimeStr[1].replace("+8:00", "")
                    val isDay: Boolean = IconUtils.isDay(date, time, result.daily.astro)

                    val skyId: Int? = WeatherUtil.getIconResName(skycon.value)
                    var skyconStr = skyId.toString()
                    if (skyconStr.length < 3) {
                        skyconStr =
                            skyconStr + String.format("%0" + (3 - skyconStr.length) + "d", 0)
                    }
                    // 1、2、7 区分白天和夜间图标
                    skycon.res = if (isDay) {
                        if (skyId == 1 || skyId == 2 || skyId == 7) {
                            "icon_" + skyconStr + "d"
                        } else {
                            "icon_$skyconStr"
                        }
                    } else {
                        if (skyId == 1 || skyId == 2 || skyId == 7) {
                            "icon_" + skyconStr + "n"
                        } else {
                            "icon_$skyconStr"
                        }
                    }
                }
            }
        }
        if (result != null) {
            if (result.daily != null && result.daily.skycon != null) {
                // Daily icons always use the d variant for ids 1, 2 and 7, whatever isDay2
                // returns.
                for (skycon in result.daily.skycon) {
                    val datetimeStr: List<String> = skycon.date.split("T")
                    val date = datetimeStr[0]
                    val isDay = IconUtils.isDay2(cityCode, date)
                    val skyId: Int? = WeatherUtil.getIconResName(skycon.value)
                    var skyconStr = skyId.toString()
                    if (skyconStr.length < 3) {
                        skyconStr =
                            skyconStr + String.format("%0" + (3 - skyconStr.length) + "d", 0)
                    }
                    // 逐日数据统一使用白天图标
                    skycon.res =
                        if (skyId == 1 || skyId == 2 || skyId == 7) {
                            "icon_" + skyconStr + "d"
                        } else {
                            "icon_$skyconStr"
                        }
                }
            }
        }
        if (result != null) {
            // The 08h–20h half-day always gets the d variant, and the 20h–32h half-day below
            // always gets the n variant.
            if (result.daily != null && result.daily.skycon_08h_20h != null) {
                for (skycon in result.daily.skycon_08h_20h) {
                    val datetimeStr: List<String> = skycon.date.split("T")
                    val date = datetimeStr[0]
                    val skyId: Int? = WeatherUtil.getIconResName(skycon.value)
                    var skyconStr = skyId.toString()
                    if (skyconStr.length < 3) {
                        skyconStr =
                            skyconStr + String.format("%0" + (3 - skyconStr.length) + "d", 0)
                    }
                    // 白天时段使用白天图标
                    skycon.res =
                        if (skyId == 1 || skyId == 2 || skyId == 7) {
                            "icon_" + skyconStr + "d"
                        } else {
                            "icon_$skyconStr"
                        }
                }
            }
        }
        if (result != null) {
            if (result.daily != null && result.daily.skycon_20h_32h != null) {
                for (skycon in result.daily.skycon_20h_32h) {
                    val datetimeStr: List<String> = skycon.date.split("T")
                    val skyId: Int? = WeatherUtil.getIconResName(skycon.value)
                    var skyconStr = skyId.toString()
                    if (skyconStr.length < 3) {
                        skyconStr =
                            skyconStr + String.format("%0" + (3 - skyconStr.length) + "d", 0)
                    }
                    // 夜间时段使用夜间图标
                    skycon.res =
                        if (skyId == 1 || skyId == 2 || skyId == 7) {
                            "icon_" + skyconStr + "n"
                        } else {
                            "icon_$skyconStr"
                        }
                }
            }
        }
        if (result != null) {
            if (result.realtime != null) {
                val skycon = result.realtime.skycon
                if (skycon != null) {
                    // The realtime icon uses isDay2 for today's date and this city code, so it
                    // does not depend on the current hour.
                    val date = DateFUtils.getToday()
                    val isDay = IconUtils.isDay2(cityCode, date)
                    val skyId: Int? = WeatherUtil.getIconResName(skycon)
                    var skyconStr = skyId.toString()
                    if (skyconStr.length < 3) {
                        skyconStr =
                            skyconStr + String.format("%0" + (3 - skyconStr.length) + "d", 0)
                    }
                    result.realtime.res = if (isDay) {
                        if (skyId == 1 || skyId == 2 || skyId == 7) {
                            "icon_" + skyconStr + "d"
                        } else {
                            "icon_$skyconStr"
                        }
                    } else {
                        if (skyId == 1 || skyId == 2 || skyId == 7) {
                            "icon_" + skyconStr + "n"
                        } else {
                            "icon_$skyconStr"
                        }
                    }
                }
            }
        }
    }

    /**
     * 未来40天的数据
     */
    fun filterData40(forty40DataBean: FortyTotalBean) {
    }

    /**
     * Returns the transition text instead of storing it. When both cleaned texts match, the single
     * text is returned.
     */
    @JvmStatic
    fun weatherChange(skycon_08h_20h: Skycon, skycon_20h_32h: Skycon): String {
        val weatherTxt08h20h = WeatherUtil.convertToText(skycon_08h_20h.value)
            .replace("中度", "")
            .replace("重度", "")
            .replace("轻度", "")
        val weatherTxt20h32h = WeatherUtil.convertToText(skycon_20h_32h.value)
            .replace("中度", "")
            .replace("重度", "")
            .replace("轻度", "")
        if (weatherTxt08h20h != weatherTxt20h32h) {
            val s2 =
                ("$weatherTxt08h20h" + "转" + "$weatherTxt20h32h")
                    .replace("中度", "")
                    .replace("重度", "")
                    .replace("轻度", "")
            return s2
        } else {
            return "$weatherTxt20h32h"
        }
    }

    /**
     * 当天的天气变化
     */
    fun weatherChange(
        cityCode: String,
        skycon08h20h: Skycon?,
        skycon20h32h: Skycon?
    ) {
        // 计算天气变化
        if (skycon08h20h != null && skycon20h32h != null) {
            // The key date comes from the 20h–32h entry. Nothing happens unless both entries are
            // non-null.
            val date = skycon20h32h.date.split("T").get(0)
            val weatherTxt08h20h = WeatherUtil.convertToText(skycon08h20h.value)
                .replace("中度", "")
                .replace("重度", "")
                .replace("轻度", "")
            val weatherTxt20h32h = WeatherUtil.convertToText(skycon20h32h.value)
                .replace("中度", "")
                .replace("重度", "")
                .replace("轻度", "")
            if (weatherTxt08h20h != weatherTxt20h32h) {
                val s =
                    "$weatherTxt08h20h" + "转" + "$weatherTxt20h32h"
                hashMap.put("$date" + "_" + "$cityCode", s)
            } else {
                hashMap.put("$date" + "_" + "$cityCode", "$weatherTxt08h20h")
            }
        }
    }

    /**
     * 当天的天气变化
     */
    @JvmStatic
    fun getWeatherChange(tomorrowList: ArrayList<Skycon>): String {
        // Joins the condition texts of the list in order and collapses repeats of the previous
        // text. For example, A, A, B gives "A转B", and A, B, A gives "A转B转A".
        val weatherStr = StringBuffer()
        var oldWeather: String = ""
        for (skycon in tomorrowList) {
            val weatherTxt08h20h = WeatherUtil.convertToText(skycon.value)
                .replace("中度", "")
                .replace("重度", "")
                .replace("轻度", "")
            // Until a non-empty text has been seen, each text is appended with no 转 separator, and
            // an empty text leaves oldWeather empty.
            if (oldWeather.length > 0) {
                if (weatherTxt08h20h.isNotEmpty()) {
                    if (oldWeather == weatherTxt08h20h) continue
                    weatherStr.append("转")
                    weatherStr.append(weatherTxt08h20h)
                } else {
                    weatherStr.append(weatherTxt08h20h)
                }
            } else {
                weatherStr.append(weatherTxt08h20h)
            }
            oldWeather = weatherTxt08h20h
        }
        return weatherStr.toString()
    }
}
