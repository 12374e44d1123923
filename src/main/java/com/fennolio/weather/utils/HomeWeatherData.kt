package com.fennolio.weather.utils

import android.text.TextUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.Result
import com.fennolio.weather.bean.Warning
import com.jy.common.Tools
import com.jy.utils.AppGlobals
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap

/**
 * The home page's lists built from a city's weather: the 24-hour strip and the warnings (the
 * page's view model and HomeViewCreater's cached first screen share them).
 */
object HomeWeatherData {
    /**
     * Builds the hourly strip: hours from the current hour to the end of today, then tomorrow's
     * hours before the current hour. The first entry becomes "现在" with real-time data, and
     * sunrise/sunset entries are inserted where they fall. For example, at 14:35 the result is
     * today 14:00–23:00 followed by tomorrow 00:00–13:00.
     */
    fun showHourly(result: Result, cityId:String,  date:String): List<Hourly> {

        // Local to this call and rebuilt each time. Entries are grouped by cityId plus the date
        // part of each hourly timestamp, so the lookups below only see this result's hours.
        val mHourlyListCache = Collections.synchronizedMap(
            HashMap<String, ArrayList<Hourly>>()
        )
        val decimalFormat: DecimalFormat = DecimalFormat("0")
        val todayStr: String = Tools.today()
        val cacheKey: String = cityId + date
        val hourly = result.hourly
        val daily = result.daily



        // Reads the air quality, skycon, wind, humidity and pressure lists at the same index as
        // temperature, so each must be at least as long as hourly.temperature.
        for ((i, hour1) in hourly.temperature.withIndex()) {
            var timeOfDay = hour1.datetime.split("T").get(1).split("+").get(0)
            val datetime = hour1.datetime.split("T").get(0)
            val dateHHmm: String = DateFUtils.timeFormatStr(hour1.datetime)
            // DecimalFormat("0") rounds half-even with no fraction digits, so 21.5 becomes "22"
            // and 22.5 becomes "22".
            val celText: String = decimalFormat.format(BigDecimal(hour1.value))
            var mTempC = celText.replace(".0", "")
            val color: Int =
                WeatherUtil.getResColor(
                    AppGlobals.getApplication(),
                    WeatherUtil.airResText(
                        hourly.air_quality.aqi.get(i).value.chn.toDouble()
                    )
                )

            val skyStr: String =
                WeatherUtil.convertToText(hourly.skycon.get(i).value).replace("中度", "")
                    .replace("重度", "").replace("轻度", "")
            // Keeps only the hour. A timestamp ending "T14:30+08:00" gives timeOfDay "14:30" and
            // fxTimeStr "14:00". The filters below strip ":00" and parse the hour back to 14.
            val split: String = timeOfDay.split(":").get(0).plus(":00")
            val dateHHmm1: String = dateHHmm.toString()
            val windSpeed: String =
                WeatherUtil.windLevel(hourly.wind.get(i).speed)
                    .toString() + "级"
            val hourly1 = Hourly(
                cloud = skyStr,
                airQuaStr = WeatherUtil.airText(
                    hourly.air_quality.aqi.get(i).value.chn.toDouble()
                ),
                airQuaColor = WeatherSkyUtils.getColorWithAlpha(
                    0.7f,
                    color
                ),
                airQuaSelectColor = WeatherSkyUtils.getColorWithAlpha(
                    1.0f,
                    color
                ),
                fxTimeStr = split,
                timeStr = dateHHmm1,
                humidity = hourly.humidity.get(i).value,
                icon = hourly.skycon.get(i).res,
                pressure = hourly.pressure.get(i).value,
                temp = mTempC,
                wind360 = WeatherUtil.windDirection( hourly.wind.get(i).direction) + "风",
                windSpeed = windSpeed
            )

            var key = cityId + (datetime)
            var dayList = mHourlyListCache[key]
            if (dayList == null) {
                dayList = ArrayList()
            }
            dayList.add(hourly1)
            mHourlyListCache[key] = dayList

        }


        if (date == todayStr && (mHourlyListCache[cacheKey] != null)) {
        }
        val now_hourlyList = ArrayList<Hourly>()
        val hourlyBeans = mHourlyListCache[cacheKey]
        // Compared against the fxTimeStr hour, so the current hour's own entry is kept (hour >=
        // current).
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (hourlyBeans != null) {
            for (i in hourlyBeans) {
                var fxhour1 = i.fxTimeStr.replace(":00", "").toInt()
                if (fxhour1 >= hour) {
                    now_hourlyList.add(i)
                }
            }
        }



        // Tomorrow's hours before the current hour complete the window. If that day's data is
        // absent, the list simply ends at midnight.
        val mTom24Hour = mHourlyListCache[cityId + DateFUtils.getDate(1, "yyyy-MM-dd")]
        if (mTom24Hour != null) {
            for (i in mTom24Hour) {
                var fxhour1 = i.fxTimeStr.replace(":00", "").toInt()
                if (fxhour1 < hour) {
                    now_hourlyList.add(i)
                }

            }
        }



        // Overwritten before the sunrise/sunset insertion below. Insertion never happens at index
        // 0, so this entry stays first.
        if (!now_hourlyList.isEmpty() && now_hourlyList.size > 0){
            now_hourlyList[0].fxTimeStr = "现在"
            now_hourlyList[0].icon = result.realtime.res
            now_hourlyList[0].airQuaStr =
                   WeatherUtil.airText(result.realtime.air_quality.aqi.chn.toDouble())
            val color: Int =
                WeatherUtil.getResColor(
                    AppGlobals.getApplication(),
                    WeatherUtil.airResText(
                        result.realtime.air_quality.aqi.chn.toDouble()
                    )
                )

            now_hourlyList[0].airQuaColor= WeatherSkyUtils.getColorWithAlpha(
                0.7f,
                color
            )
            now_hourlyList[0].airQuaSelectColor = WeatherSkyUtils.getColorWithAlpha(
                1.0f,
                color
            )
            now_hourlyList[0].cloud =
                  WeatherUtil.convertToText(result.realtime.skycon).replace(
                      "中度",
                      ""
                  ).replace("重度", "").replace(
                      "轻度",
                      ""
                  )
        }





        if (daily != null && daily.astro != null) {

            //日出日落
            val dateTodayFomat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val tomorrow = DateFUtils.getDate(1, "yyyy-MM-dd")
            var todaySunSunrise: String = ""
            var todaySunSunset: String = ""
            var todaySunrise = ""
            var todaySunset = ""
            var tomorrowsunrise = ""
            var tomorrowsunset = ""
            var tomorrowsunriset = ""
            var tomorrowsunsett = ""


            for (sunTime in daily.astro) {
                if (sunTime.date.startsWith(todayStr)) {
                    todaySunSunrise =
                        sunTime.date.split("T").get(0) + " " + sunTime.sunrise.time + ":00"
                    todaySunSunset =
                        sunTime.date.split("T").get(0) + " " + sunTime.sunset.time + ":00"
                    todaySunset = sunTime.sunset.time
                    todaySunrise = sunTime.sunrise.time
                } else if (sunTime.date.startsWith(tomorrow)) {
                    tomorrowsunriset =
                        sunTime.date.split("T").get(0) + " " + sunTime.sunrise.time + ":00"
                    tomorrowsunsett =
                        sunTime.date.split("T").get(0) + " " + sunTime.sunset.time + ":00"
                    tomorrowsunset = sunTime.sunset.time
                    tomorrowsunrise = sunTime.sunrise.time
                }
            }
            val todayts = arrayOf(
                todaySunSunrise,
                todaySunSunset,
                tomorrowsunriset,
                tomorrowsunsett
            )
            val rsP = arrayOf(
                todaySunrise, todaySunset,
                tomorrowsunrise, tomorrowsunset
            )

            val rsAlabelNames =
                arrayOf(
                    "日出",
                    "日落",
                    "日出",
                    "日落"
                )

            // Handles today's and tomorrow's sunrise and sunset in that order. An empty string,
            // meaning no matching astro entry, or a time that fails to parse is skipped.
            for (index in todayts.indices) {
                val s = todayts.get(index)
                val s1 = rsP.get(index)
                var equalIndex = -1

                // insert a sunrise/sunset entry before the first hour that starts after it
                for ((hourIndex, hourlyNew) in now_hourlyList.withIndex()) {
                    try {
                        if (!TextUtils.isEmpty(todayts.get(index))) {
                            val startD: Date = dateTodayFomat.parse(todayts.get(index))
                            var date2 = dateTodayFomat.parse(hourlyNew.timeStr)
                            if (equalIndex == -1 && startD.before(date2)) {
                                equalIndex = hourIndex
                                break
                            }
                        }
                    } catch (e: Exception) {
                    }
                }


                // An event before the first listed hour gives index 0 and is dropped. An event
                // after the last hour leaves -1 and is dropped too.
                if (equalIndex != -1 && equalIndex != 0) {
                    val hourlyBean = now_hourlyList.get(equalIndex)
                    var rsLabelName = rsAlabelNames[index]
                    val aqiStr = hourlyBean.cloud
                    val fxtime = s1.toString()
                    val timeStr = hourlyBean.timeStr.toString()
                    val windSpeed = hourlyBean.windSpeed
                    val airQuaStr = hourlyBean.airQuaStr
                    val airQuaColor = hourlyBean.airQuaColor
                    val airQuaSelectColor = hourlyBean.airQuaSelectColor
                    val humidity = hourlyBean.humidity
                    val icon = if (rsAlabelNames[index] == "日出") "blue_bg_a_up" else "blue_bg_a_down"
                    val pressure = hourlyBean.pressure
                    val wind360 = hourlyBean.wind360
                    // The marker copies the following hour's weather fields. It carries the label
                    // in temp, the event time such as "06:12" in fxTimeStr, and a fixed up or down
                    // icon.
                    val hourly = Hourly(

                        cloud=aqiStr,
                        airQuaStr=airQuaStr,
                        airQuaColor=airQuaColor,
                        airQuaSelectColor=airQuaSelectColor,
                        fxTimeStr=fxtime,
                        timeStr=timeStr,
                        humidity= humidity,
                        icon=icon,
                       pressure= pressure,
                        temp=rsLabelName,
                        wind360=wind360,
                        windSpeed=windSpeed
                    )

                    // Inserting shifts later entries right, and the next event is searched in the
                    // updated list.
                    now_hourlyList.add(equalIndex, hourly)

                }
            }
        }
        return  now_hourlyList

    }



    /**
     * Converts each alert into a Warning, with type from code characters 0–1 and level from
     * characters 2–3. Returns an empty list when there are no alerts.
     */
    fun showWarings(result: Result): ArrayList<Warning> {
        val list = ArrayList<Warning>()
        val zhenguanggaojingSb = StringBuilder()
        if (result.alert != null && result.alert.content != null) {
            for (content in result.alert.content) {
                // substring throws for codes shorter than four characters. No catch here; in
                // createView the outer catch returns null.
                val alertType = content.code.substring(0, 2)
                val alertLevel = content.code.substring(2, 4)
                zhenguanggaojingSb.append(content.alertId)
                var title = content.title.toString()
                // Keeps the text after the first "发布" and before any "[". A title "某地发布暴雨黄色预警[Ⅲ级]"
                // becomes "暴雨黄色预警" at this step.
                if (title.contains("发布")) {
                    try {
                        title = content.title.split("发布")[1]
                        if (title.contains("[")) {
                            title =
                                title.split("[")[0]
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
                // Color words are removed, since the level already drives the row background; the
                // example above ends as "暴雨预警".
                title = title.replace("白色", "").replace("蓝色", "").replace(
                    "黄色",
                    ""
                ).replace("橙色", "").replace("红色", "")
                val msg = content.description.toString()
                list.add(
                    Warning(
                        "", "21", alertLevel, "", "", "", msg, title, alertType, ""
                    )
                )
            }
        }

        return list
    }
}
