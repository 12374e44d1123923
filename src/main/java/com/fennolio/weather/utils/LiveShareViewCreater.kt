/*
 * Builds a shareable card from the current city's cached weather, turns views into screen-wide
 * bitmaps, fills daily item views, and builds a 24-hour timeline with sunrise and sunset markers.
 * The shared state is the activity's templayout FrameLayout. createView fills the share layout,
 * then on the UI thread adds it to that container and measures it. createrBitmap then draws the
 * container's first child through cacheBitmap2, and removeView detaches it, so createView's posted
 * block must have run before either call. showHourly is independent of the container: it groups
 * hourly points by city and day, keeps the next 24 hours from the current hour, and inserts marker
 * entries at sunrise and sunset.
 */
package com.fennolio.weather.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.fennolio.lib.bean.SunTime
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.DailyNew
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.HourlyNew
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.bean.Result
import com.fennolio.weather.bean.Skycon
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.view.plugin.PluginImageView
import com.google.gson.Gson
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.UI

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min

class LiveShareViewCreater {
    val mm = "asdasda"

    /**
     * Renders the first child of templayout, which createView adds, at full screen width and at
     * that child's measured height. The child must already be measured: Bitmap.createBitmap
     * rejects a height of zero. When the container is empty, it posts a clear of the container and
     * returns null.
     */
    fun createrBitmap(activity: Activity): Bitmap? {
        val containerView = activity.window.decorView.findViewById<FrameLayout>(R.id.templayout)
        var view2: View?
        if (containerView.childCount > 0) {
            view2 = containerView.getChildAt(0)
            view2.isDrawingCacheEnabled = true
            return cacheBitmap2(
                view2,
                0,
                AppGlobals.getApplication().resources.displayMetrics.widthPixels,
                view2.measuredHeight
            )
        } else {
            // The removal is posted to the UI thread, so it may run after this method has
            // returned.
            UI.runOnUIThread {
                containerView.removeAllViews()
            }
            return null
        }
    }

    /**
     * Same rendering as createrBitmap, but for a caller-supplied view. The view needs a non-zero
     * measuredHeight.
     */
    fun cretearBitmap(view: View): Bitmap? {
        view.isDrawingCacheEnabled = true
        return cacheBitmap2(
            view, 0,
            AppGlobals.getApplication().resources.displayMetrics.widthPixels, view.measuredHeight
        )
    }

    /**
     * Fills a new ARGB_8888 bitmap with color_bg, re-lays out the view and draws it onto the
     * bitmap. At 4 bytes per pixel, a 1080 by 2000 bitmap takes about 8.6 MB. The layout bottom is
     * height itself, not startY plus height, so the view spans from startY down to height; callers
     * here always pass 0.
     */
    fun cacheBitmap2(view: View, startY: Int, width: Int, height: Int): Bitmap? {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        view.setLayerPaint(paint)
        canvas.drawColor(view.resources.getColor(R.color.color_bg))
        view.layout(0, startY, view.width, height)
        view.draw(canvas)
        return bitmap
    }


    /**
     * Builds one Weather15DayBean per astro entry and reads every other daily array at the same
     * index. Each of those arrays must hold at least as many entries as astro, or the index access
     * throws.
     */
    private fun show15DayWeatherChange(daily: DailyNew?): List<Weather15DayBean> {
        val list = mutableListOf<Weather15DayBean>()
        var minT = 100000f
        var maxT = -10000f
        if (daily != null) {
            //日出日落
            val starr = daily.astro
            val yesterday = DateFUtils.getDate(-1, "yyyy-MM-dd")
            val today = DateFUtils.getToday()
            val tomorrow = DateFUtils.getDate(1, "yyyy-MM-dd")
            var i = 0
            starr.forEach {
                val bean = Weather15DayBean()
                bean.date = it.date
                bean.sunTime = it
                bean.aqi = daily.getAir_quality().aqi[i]
                bean.pm25 = daily.getAir_quality().pm25[i]
                bean.skycon_20h_32h = daily.getSkycon_20h_32h()[i]
                bean.skycon_08h_20h = daily.getSkycon_08h_20h()[i]
                bean.skyCon = daily.getSkycon()[i]
                bean.wind = daily.getWind()[i]
                bean.temperature_08h_20h = daily.getTemperature_08h_20h()[i]
                bean.temperature_20h_32h = daily.getTemperature_20h_32h()[i]
                bean.temperature = daily.temperature[i]

                // Astro dates begin with yyyy-MM-dd, so a prefix match selects the fixed labels
                // for yesterday, today and tomorrow. Any other day gets its weekday name from the
                // date part before "T", with 星期 shortened to 周.
                if (it.date.startsWith(yesterday)) {
                    bean.whichDay = "昨天"
                } else if (it.date.startsWith(today)) {
                    bean.whichDay = "今天"
                } else if (it.date.startsWith(tomorrow)) {
                    bean.whichDay = "明天"
                } else {
                    bean.whichDay = DateFUtils.getDateWhichDay(it.date.split("T")[0])
                        .replace("星期", "周")

                }
                minT = min(daily.getTemperature()[i].min.toFloat(), minT)
                maxT = max(daily.getTemperature()[i].max.toFloat(), maxT)
                i++
                list.add(bean)

            }


        }
        return list;
    }

    /**
     * Returns null in every path; the finished view is delivered by adding it to templayout
     * instead. The first null comes when no cached "now_" bean exists for the current city.
     * Parsing today's sunrise and sunset can throw ParseException.
     */
    @Throws(ParseException::class)
    fun createView(activity: Activity): Bitmap? {
        val cityid = CityUtils.getCurrentCityID()
        val cached = WeatherUtils.getQueryBean("now_" + cityid)
        if (cached == null) {
            return null;
        }
        // These two calls run on the cached bean before any of its fields are read into the view
        // below.
        WeatherSkyUtils.filterIcons(cityid, cached.result)
        WeatherSkyUtils.filerData(cityid, cached)
        cached.unit = "loadCache"
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.layout_share_live_view, null)

        view.findViewById<TextView>(
            R.id.locName
        ).text = CityUtils.getCurrentCityName().toString()
        view.findViewById<TextView>(R.id.date).text =
            DateFUtils.getDate(0, "MM-dd").toString()
        view.layoutParams = ViewGroup.LayoutParams(
            AppGlobals.getApplication().resources.displayMetrics.widthPixels,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The stored living detail defaults to an empty string, for which Gson.fromJson returns
        // null, so desc falls back to an empty text.
        val livingBean =
            SpManager.spGet<String>("liveDetail" + cityid, "")
        val bean: LivingBean? = Gson().fromJson<LivingBean>(livingBean, LivingBean::class.java)
        view.findViewById<TextView>(
            R.id.desc
        ).text = bean?.detail?.toString() ?: ""
        // Shows the air-quality text for the China AQI value, then a full-width colon, then the
        // raw AQI number.
        view.findViewById<TextView>(
            R.id.airTV
        ).text = WeatherUtil.airText(cached.result.realtime.air_quality.aqi.chn.toDouble())
            .toString() + "：" + cached.result.realtime.air_quality.aqi.chn

        view.findViewById<PluginImageView>(R.id.icon)
            .setImageResourceName(cached.result.realtime.res)


        // The leaf icon's resource name is airResLeaf's result with the "_small_leaf" suffix
        // appended.
        view.findViewById<PluginImageView>(R.id.airIcon)
            .setImageResourceName(
                WeatherUtil.airResLeaf(
                    cached.result.realtime.air_quality.aqi.chn.toDouble()
                ) + "_small_leaf"
            )


        val today = DateFUtils.getToday()
        // Only daily entries whose date starts with today fill temptv, for example min 18 and max
        // 26 give "18~26°". The day and night skycons at the same index feed weatherChange, and
        // the result is read back for today. If several entries match, the last one wins.
        cached.result.daily.getSkycon().forEachIndexed { index: Int, skycon: Skycon ->

            if (skycon.date.startsWith(today)) {
                view.findViewById<TextView>(
                    R.id.temptv
                ).text = cached.result.daily.getTemperature()[index].min.toString() + "~" +
                        cached.result.daily.getTemperature()[index].max.toString() + "°"

                val dailyNew = cached.result.daily
                if (dailyNew.getSkycon_20h_32h() != null && dailyNew.getSkycon_08h_20h() != null) {
                    WeatherSkyUtils.weatherChange(
                        cityid,
                        dailyNew.getSkycon_08h_20h()[index], dailyNew.getSkycon_20h_32h()[index]
                    )
                    val weatherChange =
                        WeatherSkyUtils.getWeatherChange(cityid, today)
                    weatherChange?.let {
                        view.findViewById<TextView>(
                            R.id.weatherTv
                        ).text = it.toString()
                    }

                }

            }

        }


        // isDay starts as true and changes only if astro has an entry for today. In that case
        // "now" is compared with today's sunrise and sunset, both ends inclusive. For example,
        // with sunrise 06:10, sunset 18:40 and a current time of 19:00, isDay becomes false and
        // the night background is chosen.
        var isDay = true
        val daily = cached.result.daily
        daily?.astro?.forEach {
            if (it.date.startsWith(Tools.today())) {
                val sunStr = Tools.today() + " " + it.sunrise.time
                val sunsetStr = Tools.today() + " " + it.sunset.time
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val date = dateFormat.parse(sunStr)
                val date2 = dateFormat.parse(sunsetStr)
                val currentDate = Date()
                isDay = currentDate.time >= date.time && currentDate.time <= date2.time

            }
        }

        view.findViewById<View>(R.id.iv_bg).setBackgroundDrawable(
            IconUtils.getBg(activity, cached.result.realtime.skycon, isDay)
        )
        // The QR code encodes the settings' invite_url as a 50dp square.
        val shareUrlBean = CityUtils.getSettDataResp().ad_data
        view.findViewById<View>(R.id.erweima)
            .apply {
                this as ImageView
                setImageBitmap(
                    QRcode.generateBitmap(
                        shareUrlBean.invite_url, UI.dip2px(50), UI.dip2px(50), true

                    )
                )
            }
        // Adding and measuring must happen on the UI thread. The view is added with MATCH_PARENT
        // width and WRAP_CONTENT height. Measuring with UNSPECIFIED in both directions makes
        // measuredHeight the full content height, which createrBitmap later uses as the bitmap
        // height.
        UI.runOnUIThread {


            activity.window.decorView.findViewById<FrameLayout>(R.id.templayout)
                .addView(view, FrameLayout.LayoutParams(-1, -2))

            view.requestLayout()
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED

                ), View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            view.invalidate()
        }
        return null

    }

    /**
     * Returns the container's first child immediately, while the removal is only posted. The
     * returned view can therefore still be attached when the caller receives it.
     */
    fun removeView(activity: Activity): View? {
        val containerView = activity.window.decorView.findViewById<FrameLayout>(R.id.templayout)
        var view: View?
        if (containerView.childCount > 0) {
            view = containerView.getChildAt(0)

            UI.runOnUIThread {
                containerView.removeAllViews()
            }


            return view
        }

        return null


    }

    /**
     * Binds one Weather15DayBean to a daily item view. The width is always reset to half the
     * screen minus 11dp, for example 1080 / 2 - 33 = 507px at density 3. So only the WRAP_CONTENT
     * height of the fallback params takes effect.
     */
    fun setYesterDay(itemView: View, weather15DayBean: Weather15DayBean) {
        var layoutParams = itemView.layoutParams
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(
                UI.dip2px(180),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )


        }
        layoutParams.width =
            AppGlobals.getApplication().resources.displayMetrics.widthPixels / 2 - UI.dip2px(11)

        itemView.layoutParams = layoutParams
        val splitLine = itemView.findViewById<View>(R.id.home_split_line)
        splitLine.gone()


        itemView.findViewById<TextView>(R.id.tv_week)
            .setText(weather15DayBean.whichDay)



        val cityid = CityUtils.getCurrentCityID()
        // weatherChange is recorded for this day's day and night skycons and then read back by
        // city and the date part of the bean.
        WeatherSkyUtils.weatherChange(
            cityid,
            weather15DayBean.skycon_08h_20h,
            weather15DayBean.skycon_20h_32h
        )
        val weatherChange =
            WeatherSkyUtils.getWeatherChange(cityid, weather15DayBean.date.split("T")[0])
        itemView.findViewById<TextView>(R.id.tvDesc)
            .text = weatherChange

        // The temperature is written as max first, for example "26/18°C", unlike the min~max order
        // in createView.
        itemView.findViewById<TextView>(R.id.tvTemp)
            .text =
            weather15DayBean.temperature.max + "/" + weather15DayBean.temperature.min + "°C"


        itemView.findViewById<PluginImageView>(R.id.iv3fDay)
            .setImageResourceName(weather15DayBean.skyCon.res)

    }

    var maxWidth = ""

    /**
     * Returns the hourly entries of the given date from the current hour onward, followed by
     * tomorrow's entries before the current hour, with sunrise and sunset markers inserted. All
     * hourly arrays read by index must be at least as long as apparent_temperature.
     */
    @Throws(ParseException::class)
    fun showHourly(
        result: Result,
        cityId: String,
        date: String
    ): List<Hourly> {
        // The key is cityId plus the yyyy-MM-dd day, and each value keeps that day's entries in
        // input order.
        val hourlyEntityMap: MutableMap<String, ArrayList<Hourly>> =
            Collections.synchronizedMap(HashMap<String, ArrayList<Hourly>>())
        val decimalFormat = DecimalFormat("0")

        val Today = Tools.today()
        val yesToday = cityId + date
        val hourly: HourlyNew = result.hourly
        val daily: DailyNew? = result.daily

        for ((i, bean) in hourly.apparent_temperature.withIndex()) {
            // A datetime such as "...T14:00+08:00" gives the hour "14:00". For the +08:00, +00:00
            // and 00+01:00 offsets, fxTime becomes "... 14:00:00", which matches the yyyy-MM-dd
            // HH:mm:ss parser used for the markers.
            val hour = bean.datetime.split("T")[1].split("+")[0]
            val datetimeList = bean.datetime.split("T")
            val datetime = datetimeList[0]
            val fxTime = bean.datetime
                .replace("T", " ")
                .replace("+08:00", ":00")
                .replace("00+01:00", "00:00")
                .replace("+00:00", ":00")

            // DecimalFormat("0") rounds to a whole number using half-even rounding, so 23.6
            // becomes "24" and 22.5 becomes "22".
            val temperature = decimalFormat.format(BigDecimal(bean.value)).replace(".0", "")
            val resColor = WeatherUtil.getResColor(
                AppGlobals.getApplication(),
                WeatherUtil.airResText(hourly.air_quality.aqi[i].value.chn.toDouble())
            )
            var dailyList = hourlyEntityMap[cityId + datetime]
            if (dailyList == null) {
                dailyList = ArrayList()
            }
            // The skycon text has its intensity qualifiers stripped. The fifth argument, "HH:00",
            // is read back later as fxTimeStr, and the sixth, the full timestamp, as timeStr.
            dailyList.add(
                Hourly(
                    WeatherUtil.convertToText(hourly.skycon[i].value).replace("中度", "")
                        .replace("重度", "").replace("轻度", ""//说明
                    ),
                    WeatherUtil.airText(hourly.air_quality.aqi[i].value.chn.toDouble()),
                    WeatherSkyUtils.getColorWithAlpha(0.7f, resColor),
                    WeatherSkyUtils.getColorWithAlpha(1.0f, resColor),
                    hour.split(":")[0] + ":00",
                    fxTime.toString(),
                    hourly.humidity[i].value,//湿度
                    hourly.skycon[i].res,//天气图标
                    pressure = hourly.pressure[i].value,//气压
                    temp = temperature,
                    wind360 = WeatherUtil.windDirection(hourly.wind[i].direction) + "风",//风向
                    windSpeed = WeatherUtil.windLevel(hourly.wind[i].speed).toString() + "级"//风力

                )
            )
            hourlyEntityMap[cityId + datetime] = dailyList
        }
        if (date == Today) {
            if (hourlyEntityMap[yesToday] != null) {
            }

        }
        val hourlyList = ArrayList<Hourly>()
        // Worked example at 15:xx: the date list keeps 15:00 through 23:00 (nine entries), and
        // tomorrow's list keeps 00:00 through 14:00 (fifteen entries). "14:00" with ":00" removed
        // parses to 14, and "00:00" parses to 0.
        val calendar = Calendar.getInstance()
        val calendero = calendar[Calendar.HOUR_OF_DAY]
        hourlyEntityMap[yesToday]?.let {
            var index = 0
            for (shijian in it) {

                val toInt = shijian.fxTimeStr.replace(":00", "").toInt()
                if (toInt >= calendero) {


                    hourlyList.add(it[index])


                }
                index += 1
            }
        }
        val realTomorrowHourly = DateFUtils.getDate(1, "yyyy-MM-dd")
        // This block always uses the real tomorrow, while the first block used the date argument.
        hourlyEntityMap[cityId + realTomorrowHourly]?.let {
            var index = 0
            for (shijian in it) {

                val toInt = shijian.fxTimeStr.replace(":00", "").toInt()
                if (toInt < calendero) {
                    hourlyList.add(it[index])
                }
                index += 1

            }
        }


        if (hourlyList.isNotEmpty() && hourlyList.size > 0)
            // After filtering, the first entry's hour label is replaced with 现在.
            hourlyList[0].fxTimeStr = "现在"
        // Suffixes 0 and 1 hold full "yyyy-MM-dd HH:mm:00" times for today and tomorrow. Suffixes
        // 2 and 3 hold short HH:mm times but are swapped: riChuTime2 stores sunset and riLuoTime2
        // stores sunrise. sunRiseSun lists them reversed, so each index still pairs with
        // searchTimeArrays and sunIdTimeDesc in the order today's sunrise, today's sunset,
        // tomorrow's sunrise, tomorrow's sunset.
        var riChuTime = ""
        var riLuoTime = ""
        var riChuTime1 = ""
        var riLuoTime1 = ""
        var riChuTime2 = ""
        var riLuoTime2 = ""
        var riChuTime3 = ""
        var riLuoTime3 = ""
        val day2 = DateFUtils.getDate(1, "yyyy-MM-dd")
        daily?.astro?.let { starr ->
            //日出日落
            starr.forEachIndexed { index: Int, it: SunTime ->
                run {
                    if (it.date.startsWith(Today)) {
                        riChuTime = it.date.split("T")[0] + " " + it.sunrise.time + ":00"
                        riLuoTime = it.date.split("T")[0] + " " + it.sunset.time + ":00"
                        riChuTime2 = it.sunset.time
                        riLuoTime2 = it.sunrise.time
                    } else if (it.date.startsWith(day2)) {
                        riChuTime1 = it.date.split("T")[0] + " " + it.sunrise.time + ":00"
                        riLuoTime1 = it.date.split("T")[0] + " " + it.sunset.time + ":00"
                        riChuTime3 = it.sunset.time
                        riLuoTime3 = it.sunrise.time
                    }

                }
            }
        }
        val searchTimeArrays = arrayOf(
            riChuTime, riLuoTime, riChuTime1, riLuoTime1
        )



        val sunRiseSun = arrayOf(
            riLuoTime2, riChuTime2, riLuoTime3, riChuTime3
        )

        val sunIdTimeDesc = arrayOf(
            "日出", "日落", "日出", "日落"
        )
        // If astro had no entry for today or tomorrow, the matching string stays empty. Parsing it
        // here then throws ParseException, but only while hourlyList has items.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var insPosition = 0

        // For each event, the search finds the first entry whose timeStr is strictly later. For
        // example, a sunrise at 06:12 with entries 05:00, 06:00 and 07:00 at positions 3, 4 and 5
        // picks position 5. Each insertion shifts later entries, so later searches see the earlier
        // markers too.
        for (sunRiseTime in searchTimeArrays.withIndex()) {
            val time = searchTimeArrays[insPosition];
            var searchPosition = -1
            insPosition += 1
            for (listHourlyDataItem in hourlyList.withIndex()) {
                val dateTimeA: Date = simpleDateFormat.parse(searchTimeArrays[insPosition - 1])
                val dateTimeB: Date = simpleDateFormat.parse(listHourlyDataItem.value.timeStr)
                if (searchPosition == -1) {
                    if (dateTimeA.before(dateTimeB)) {
                        //匹配到了时间节点
                        searchPosition = listHourlyDataItem.index
                    }
                }
            }
            // No marker is added when no entry follows the event (-1), or when the event comes
            // before the first entry, which is labelled "now" (0).
            if (searchPosition == -1 || searchPosition == 0) {

            } else {
                hourlyList.let {
                    //给定时间节点下放日出日落
                    val preItemTime = hourlyList[searchPosition]
                    val sunTitle1 = sunIdTimeDesc[insPosition - 1]
                    val sunCloud: String = preItemTime.cloud
                    val sunRiseTime1 = sunRiseSun.get(insPosition - 1)
                    val sunTimeStr = preItemTime.timeStr
                    val sunWindSpeed: String = preItemTime.windSpeed
                    val sunAirStr: String = preItemTime.airQuaStr
                    val sunAirColor: Int = preItemTime.airQuaColor
                    val sunAirSelectColor: Int = preItemTime.airQuaSelectColor
                    val sunHumidity: String = preItemTime.humidity
                    val sunresImg = if (sunIdTimeDesc[insPosition - 1] == "日出") {
                        "blue_bg_a_up"
                    } else {
                        "blue_bg_a_down"
                    }
                    val sunPressure: String = preItemTime.pressure
                    val sunWind360: String? = preItemTime.wind360
                    // The marker copies the following entry's weather and timeStr, shows the
                    // event's HH:mm as fxTimeStr, and puts the sunrise or sunset label in temp.
                    // Its icon is the up resource for sunrise and the down resource for sunset.
                    // Inserting it at searchPosition places it just before that entry.
                    val sunHourly = Hourly(
                        cloud = sunCloud,
                        pressure = sunPressure,
                        airQuaStr = sunAirStr,
                        airQuaColor = sunAirColor,
                        airQuaSelectColor = sunAirSelectColor,
                        timeStr = sunTimeStr.toString(),
                        fxTimeStr = sunRiseTime1.toString(),
                        humidity = sunHumidity,
                        icon = sunresImg,
                        temp = sunTitle1,
                        wind360 = sunWind360,
                        windSpeed = sunWindSpeed,
                    )
                    hourlyList.let {
                        hourlyList.add(searchPosition, sunHourly)
                    }
                }
            }


        }


        return hourlyList
    }

}
