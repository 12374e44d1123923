/*
 * Builds a shareable weather card for the current city from cached data and turns it into a
 * bitmap. createView loads the cached query bean, derives the hourly list (showHourly), the daily
 * list (show15DayWeatherChange) and warnings (showWarings), and fills an inflated share layout. It
 * then posts that layout into the activity's templayout FrameLayout on the UI thread and measures
 * it. createrBitmap later draws the first child of templayout into a bitmap through cacheBitmap2,
 * and removeView detaches it, so both must run after the posted createView work. The templayout
 * container is the state these calls share.
 */
package com.fennolio.weather.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fennolio.lib.EffectUtil
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.adapter.Hour24Adapter
import com.fennolio.weather.bean.DailyNew
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.HourlyNew
import com.fennolio.weather.bean.Result
import com.fennolio.weather.bean.Warning
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.databinding.ItemHome15dayBinding
import com.fennolio.weather.databinding.WarningItemLayoutBinding
import com.fennolio.weather.view.CustomLinearLayoutManager
import com.fennolio.weather.view.Hour24SpaceItemDecoration
import com.fennolio.weather.view.horizonview.Chart15DaySimpleView
import com.fennolio.weather.view.plugin.PluginImageView
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.visible
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.UI
import com.quavifen.commonlib.utils.DisplayUtil
import com.quavifen.commonlib.utils.Typefaces

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date

import kotlin.math.max
import kotlin.math.min

class ShareViewCreater {
    val mm = "asdasda"


    var maxWidth = ""

    // 绑定15天列表
    private fun initHome15dayListRecView(recyclerView: RecyclerView, activity: Activity, mForecastList15: List<Weather15DayBean>) {
        // Fills a vertical list with one row per day. Both branches below set text sizes and
        // colors, so each row's look comes from its own whichDay label.
        recyclerView.layoutManager = CustomLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.bindData<Weather15DayBean>(mForecastList15, R.layout.item_home_15day) { holder, itemData, _ ->
            val itemBinding = ItemHome15dayBinding.bind(holder.itemView)
            itemBinding.weatherTv.text = "${WeatherUtil.convertToText(itemData.skyCon.value)}"
            itemBinding.weatherIcon.setImageResource(
                IconUtils.getDrawableRes(holder.convertView.context,
                    itemData.skyCon.res, R.drawable.icon_100d))

            // The row icon name comes from the day's average AQI (chn) through airResText, with
            // icon_100d passed as the default drawable.
            val resText = com.fennolio.lib.utils.WeatherUtil.airResText(itemData.aqi.avg.chn.toDouble())
            itemBinding.img.setImageResource(IconUtils.getDrawableRes(holder.convertView.context,
                resText,
                R.drawable.icon_100d))
            // "今天" is the exact label show15DayWeatherChange gives to today's entry, so only that
            // row shows todayImageView.
            if ("今天" == itemData.whichDay) {
                itemBinding.todayImageView.visible()
            } else {
                itemBinding.todayImageView.gone()
            }
            itemBinding.whichday.text = "${itemData.whichDay}"
            // Only the part of the ISO datetime before "T" (the date) is passed to the formatter.
            itemBinding.date.text = DateFUtils.getDateMM_spot_dd2(itemData.date.split("T")[0])
            // For example, min "3" and max "12" produce "3°/12°".
            itemBinding.temp.text = itemData.temperature.min + "°/" + itemData.temperature.max + "°"

            // Yesterday's row is dimmed: grey colors, smaller text and the mengceng overlay shown.
            if (itemData.whichDay == "昨天") {
                itemBinding.topline.visible()
                itemBinding.whichday.setTextColor(Color.parseColor("#8D8D8D"))
                itemBinding.date.setTextColor(Color.parseColor("#A8A8A8"))
                itemBinding.weatherTv.setTextColor(Color.parseColor("#656565"))
                itemBinding.temp.setTextColor(Color.parseColor("#6C6C6C"))
                itemBinding.mengceng.visible()

                itemBinding.whichday.textSize = 14f
                itemBinding.weatherTv.textSize = 14f
                itemBinding.date.textSize = 12f
                itemBinding.temp.textSize = 14f
            } else {
                itemBinding.whichday.textSize = 15.8f
                itemBinding.weatherTv.textSize = 15.8f
                itemBinding.date.textSize = 12f
                itemBinding.temp.textSize = 15.8f
                itemBinding.mengceng.gone()
                itemBinding.mengceng.gone()
                itemBinding.whichday.setTextColor(Color.parseColor("#3F3F3F"))
                itemBinding.date.setTextColor(Color.parseColor("#686868"))
                itemBinding.weatherTv.setTextColor(Color.parseColor("#000205"))
                itemBinding.temp.setTextColor(Color.parseColor("#20272A"))
            }

        }

    }


    //实况建议
    private fun realTimeTip(result: Result): String {
        // Joins up to three parts in a fixed order: wind direction with level, ultraviolet text,
        // then humidity text. A part is skipped when its text is empty or the literal "null".
        val ultravioletToText = WeatherUtil.ultravioletToText(result.realtime.life_index.ultraviolet.index.toInt())

        val sb = StringBuilder()
        val windDirectionStr = WeatherUtil.windDirection((result.realtime.wind.direction))
        val level = WeatherUtil.windLevel(result.realtime.wind.speed)
        // For example, a direction text D and level 3 append "D风3级".
        if (!TextUtils.isEmpty(windDirectionStr) && !TextUtils.equals("null", windDirectionStr)) {
            sb.append(windDirectionStr)
            sb.append("风")
            sb.append(level)
            sb.append("级")
        }

        if (!TextUtils.isEmpty(ultravioletToText) && !TextUtils.equals("null", ultravioletToText)) {
            // A comma is added only when text is already present, so the result never starts with
            // a separator.
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append("紫外线")
            sb.append(ultravioletToText)
        }
        WeatherUtil.humidityToText(result.realtime.humidity.toFloat()).let {
            if (!TextUtils.isEmpty(it) && !TextUtils.equals("null", it)) {
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(it)
            }
        }

        if (sb.endsWith("。")) {
            sb.deleteCharAt(sb.indexOf("。"))
        }
        // All remaining "。" are removed and ASCII commas become full-width "，". For example,
        // "A,B。" becomes "A，B".
        val replace = sb.toString().replace("。", "")
            .replace(",", "，")

        return replace
    }



    // 构建15天折线图的数据
    private fun show15DayWeatherChange(daily: DailyNew?): List<Weather15DayBean> {
        // Stays empty when daily is null. Otherwise it has one entry per astro element, in astro
        // order.
        val weather15DayBeanList = mutableListOf<Weather15DayBean>()
        daily?.let {
            var minTemperatureXX = 100000f
            var maxTemperatureXXmax = -10000f
            val yesterDay = DateFUtils.getDate(-1, "yyyy-MM-dd")
            val today = DateFUtils.getToday()
            val tomorrow = DateFUtils.getDate(1, "yyyy-MM-dd")

            // Every other daily array is read at the astro index, so each must be at least as long
            // as astro or the lookup throws.
            it.astro.forEachIndexed { index, time ->
                val weather15DayBean = Weather15DayBean()
                weather15DayBean.date = time.date
                weather15DayBean.sunTime = time
                weather15DayBean.aqi = it.air_quality.aqi[index]
                weather15DayBean.pm25 = it.air_quality.pm25[index]

                weather15DayBean.skycon_20h_32h = it.skycon_20h_32h[index]
                weather15DayBean.skycon_08h_20h = it.skycon_08h_20h[index]
                weather15DayBean.skyCon = it.skycon[index]
                weather15DayBean.wind = it.wind[index]
                weather15DayBean.temperature_08h_20h = it.temperature_08h_20h[index]
                weather15DayBean.temperature_20h_32h = it.temperature_20h_32h[index]
                weather15DayBean.temperature = it.temperature[index]

                // The label is chosen by date prefix in yyyy-MM-dd form: yesterday, today or
                // tomorrow get fixed words. Any other day gets its weekday name with "星期"
                // shortened to "周".
                weather15DayBean.whichDay = when {
                    time.date.startsWith(yesterDay) -> "昨天"
                    time.date.startsWith(today) -> "今天"
                    time.date.startsWith(tomorrow) -> "明天"
                    else -> DateFUtils.getDateWhichDay(time.date.split("T")[0]).replace("星期", "周")
                }
                minTemperatureXX = min(it.temperature[index].min.toFloat(), minTemperatureXX)
                maxTemperatureXXmax = max(it.temperature[index].max.toFloat(), maxTemperatureXXmax)
                weather15DayBeanList.add(weather15DayBean)
            }

        }
        return weather15DayBeanList
    }

    // 把View绘制到Bitmap
    fun cacheBitmap2(
        view: View,
        startY: Int,
        width: Int,
        height: Int
    ): Bitmap? {
        // 新建一张空白的图片
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // 以bitmap 为载体 创建一个画布
        val canvas = Canvas(bitmap)
        // 画笔
        val paint = Paint()
        paint.isAntiAlias = true   //设置抗锯齿
        // 把view 以bitmap为载体 的方式画到画布上
        view.setLayerPaint(paint)
        // The background is filled with color_bg before drawing, so the view's transparent areas
        // show that color in the ARGB_8888 bitmap rather than staying transparent.
        canvas.drawColor(view.getResources().getColor(R.color.color_bg))
        // The view is laid out at its current width from startY down to height before drawing.
        // createrBitmap passes 0 and the measured height, so the whole measured card is drawn.
        view.layout(0, startY, view.getWidth(), height)
        view.draw(canvas)
        return bitmap
    }


    /**
     * ParseException can come from parsing today's sunrise and sunset below, or from showHourly.
     * Nothing is built when no cached bean exists for this city.
     */
    @Throws(ParseException::class)
    fun createView(activity: Activity) {
        // 读取缓存数据
        val cacheID = CityUtils.getCurrentCityID()
        // The cache key is "now_" plus the current city ID.
        val queryBean = WeatherUtils.getQueryBean("now_$cacheID")
        queryBean?.let { bean->
            WeatherSkyUtils.filterIcons(cacheID, bean.result)
            WeatherSkyUtils.filerData(cacheID, bean)
            bean.unit = "loadCache"
            // Hourly entries are grouped under the city ID plus Tools.today(), and that group is
            // the one requested.
            val showHourly = showHourly(bean.result, cacheID, Tools.today())
            val show15DayWeatherChange = show15DayWeatherChange(bean.result.daily)
            val childView: View = LayoutInflater.from(activity).inflate(R.layout.layout_share_home_view,null)

            childView.findViewById<TextView>(R.id.tv_location).text = "${CityUtils.getCurrentCityName()}"
            childView.findViewById<TextView>(R.id.tv_today_tmp).text = "${bean.result.realtime.temperature}"
            // todayWeather first shows the raw temperature. It is overwritten below when a daily
            // skycon entry matches today's date.
            childView.findViewById<TextView>(R.id.todayWeather).text = "${bean.result.realtime.temperature}"
            childView.findViewById<TextView>(R.id.tv_today_cond).text = WeatherUtil.convertToText(bean.result.realtime.skycon)
            // The large air icon name is the AQI resource text plus "_xl", with good_air_xl as the
            // default.
            childView.findViewById<ImageView>(R.id.airIconx).setImageResource(IconUtils.getDrawableRes(activity,WeatherUtil.airResText(bean.result.realtime.air_quality.aqi.chn.toDouble()) + "_xl",R.drawable.good_air_xl))

            childView.findViewById<TextView>(R.id.tvAirCondition).text = com.fennolio.lib.utils.WeatherUtil.airText(bean.result.realtime.air_quality.aqi.chn.toDouble()) + " " + bean.result.realtime.air_quality.aqi.chn

            // 今日天气描述
            val today = DateFUtils.getToday()
            // Only a skycon entry whose date starts with today's date fills the marquee tip and
            // the "今天 min~max° condition" line.
            bean.result.daily.skycon.forEachIndexed { index, _ ->
                if(bean.result.daily.skycon[index].date.startsWith(today)){
                    val dailyNew = bean.result.daily
                    val skycon = bean.result.daily.skycon[index]
                    val realTimeTip = realTimeTip(bean.result)
                    childView.findViewById<TextView>(R.id.todayTempMarquee).text = realTimeTip
                    childView.findViewById<TextView>(R.id.todayWeather).text  = "今天 " + dailyNew.temperature[index].min + "~"  + dailyNew.temperature[index].max + "°  " + WeatherUtil.convertToText(skycon.value)
                }
            }
            //昨天，今天天气
            val todayLayout = childView.findViewById<View>(R.id.todayLayout)
            val yeterdayLayout = childView.findViewById<View>(R.id.yeterdayLayout)
            // Entries 2 and 1 of the daily list feed the two summary cells, so that list needs at
            // least three entries or indexing throws.
            setYesterDay(todayLayout, show15DayWeatherChange[2])
            setYesterDay(yeterdayLayout, show15DayWeatherChange[1])

            //24小时预报
            val rv = childView.findViewById<RecyclerView>(R.id.hour24Rv)
            rv.addItemDecoration(Hour24SpaceItemDecoration())
            rv.adapter = Hour24Adapter(showHourly, cacheID)

            // 添加天气预警
            val layout = childView.findViewById<View>(R.id.wainingLayout)
            // Each warning inflates a row with a 5dp top margin into wainingLayout. The cast
            // requires that view to be a LinearLayout.
            showWarings(bean.result)?.forEachIndexed { _, data ->
                val warningItemBinding = WarningItemLayoutBinding.inflate(LayoutInflater.from(activity))
                val marginLayoutParams = ViewGroup.MarginLayoutParams(-2, -2)
                marginLayoutParams.topMargin = DisplayUtil.dp2px( 5f)
                warningItemBinding.tvAirCondition.typeface = Typefaces.get(activity,"55-浅粗-内容.ttf")
                // Drawables are looked up by name: "yj_" plus the warning type for the icon and
                // "yj_bg_" plus the level for the background. Both pass bg_trancet_30 as the
                // default.
                val resourceName = "yj_" + data.type
                val bgName = "yj_bg_" + data.level
                warningItemBinding.airIconx.setImageResource(IconUtils.getDrawableRes(activity,resourceName,R.drawable.bg_trancet_30) )
                warningItemBinding.tvAirCondition.text = "${data.title}"
                warningItemBinding.root.setBackgroundResource(IconUtils.getDrawableRes(activity,bgName,R.drawable.bg_trancet_30) )
                (layout as LinearLayout).addView(warningItemBinding.root,marginLayoutParams)
            }

            // 是否是白天
            val dayTime = if(bean.result.daily != null && bean.result.daily?.astro != null){
                // The value stays true unless today's astro entry exists and the current time
                // falls outside sunrise..sunset (both ends inclusive). For example, with sunrise
                // 06:10 and sunset 18:40, the value at 19:00 is false.
                var dayTime = true
                bean.result.daily.astro.forEachIndexed { _, time ->
                    if (time.date.startsWith(Tools.today())){
                        val rightTime = Tools.today() + " " + time.sunrise.time
                        val leftTime = Tools.today() + " " + time.sunset.time
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        val parse = format.parse(rightTime)
                        val parse1 = format.parse(leftTime)
                        val date = Date()
                        dayTime = date.time >= parse.time && date.time <= parse1.time
                    }
                }
               dayTime
            }else{
                true
            }

            // The background drawable depends on the realtime sky condition and on whether it is
            // daytime.
            val bg = IconUtils.getBg(activity,bean.result.realtime.skycon,dayTime)
            childView.findViewById<ImageView>(R.id.iv_bg).setImageDrawable(bg)
            val effect = EffectUtil.getEffect(activity,bean.result.realtime.skycon,cacheID)
            childView.findViewById<ImageView>(R.id.iv_effect).setImageDrawable(effect)


            // 15天预报
            val view = SpManager.getString("15dayView$cacheID","scrollView")
            val llSwitch  = childView.findViewById<LinearLayout>(R.id.llSwitch)
            if (view == "scrollView"){
                llSwitch.setBackgroundResource(R.drawable.home_15_qushi_btn)
                val chart15Day  = childView.findViewById<Chart15DaySimpleView>(R.id.chart15Day)
                childView.findViewById<View>(R.id.horizontalScrollView2).visible()
                chart15Day.setData(show15DayWeatherChange)
            }else {
                llSwitch.setBackgroundResource(R.drawable.home_15_liebiao_btn)
                childView.findViewById<View>(R.id.horizontalScrollView2).gone()
                childView.findViewById<View>(R.id.stub).visible()
                val mForecastList5 = childView.findViewById<RecyclerView>(R.id.recyclerView15Daylist)
                initHome15dayListRecView(mForecastList5,activity,show15DayWeatherChange.subList(0, 5))
            }

            // The QR bitmap is 50dp square and encodes the invite_url from the settings response.
            childView.findViewById<ImageView>(R.id.erweima).setImageBitmap(QRcode.generateBitmap(CityUtils.getSettDataResp().ad_data.invite_url, UI.dip2px(50), UI.dip2px(50), true))

            // Attaching and measuring run on the UI thread. makeMeasureSpec(0, 0) means size 0
            // with UNSPECIFIED mode, so the card measures to its full desired height.
            // createrBitmap later reads that height.
            UI.runOnUIThread {
                activity.window.decorView
                    .findViewById<FrameLayout>(R.id.templayout)
                    .addView(childView,FrameLayout.LayoutParams(-1,-2))
                childView.requestLayout()
                childView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,0),
                    View.MeasureSpec.makeMeasureSpec(0,0)
                )
                childView.invalidate()
            }
        }

    }


    /**
     * Captures the card that createView attached: the first child of templayout, screen-wide and
     * as tall as its measured height.
     */
    fun createrBitmap(activity: Activity): Bitmap? {
        val findViewById =
            activity.window.decorView.findViewById<FrameLayout>(R.id.templayout)
        // With no child, clearing is posted to the UI thread and null is returned at once.
        if(findViewById.childCount > 0) {
            val childAt = findViewById.getChildAt(0)
            childAt.isDrawingCacheEnabled = true
            return cacheBitmap2(
                childAt,
                0,
                AppGlobals.getApplication()
                    .getResources().getDisplayMetrics().widthPixels,
                childAt.getMeasuredHeight()
            )
        }else{
            UI.runOnUIThread {
                findViewById.removeAllViews()
            }
           return null
        }

    }
    /**
     * Captures any view at screen width and its measured height. The view must already be
     * measured, because a measured height of 0 makes Bitmap.createBitmap throw.
     */
    fun cretearBitmap(view : View): Bitmap? {
        view.isDrawingCacheEnabled = true
        return cacheBitmap2(
            view,
            0,
            AppGlobals.getApplication()
                .getResources().getDisplayMetrics().widthPixels,
            view.getMeasuredHeight()
        )
    }


    /**
     * Reads the first child before posting its removal, so the childlayout view it returns comes
     * from the card being detached. Returns null when the container is empty.
     */
    fun removeView(activity: Activity): View? {
        val findViewById =
            activity.window.decorView.findViewById<FrameLayout>(R.id.templayout)
        if(findViewById.childCount > 0){
            val childAt = findViewById.getChildAt(0)
            UI.runOnUIThread {
                findViewById.removeAllViews()
            }
            return childAt.findViewById<View>(R.id.childlayout);
        }else{
            return null;
        }

    }


    //昨日，今日天气
    fun setYesterDay(itemView: View, weather15DayBean: Weather15DayBean) {
        // When the view has no layout params, 180dp by WRAP_CONTENT params are created. Either way
        // the width is then forced to half the screen width minus 11dp. For example, on 1080px at
        // density 3 that gives 540 - 33 = 507px.
        var layoutParams = itemView.layoutParams
        if (layoutParams == null) {
            layoutParams =
                ViewGroup.LayoutParams(UI.dip2px(180), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        layoutParams.width =
            (AppGlobals.getApplication()
                .getResources().getDisplayMetrics().widthPixels / 2 - UI.dip2px(11))
        itemView.layoutParams = layoutParams
        itemView.findViewById<View>(R.id.home_split_line).gone()
        itemView.findViewById<TextView>(R.id.tv_week).text = weather15DayBean.whichDay
        CityUtils.getCurrentCityID()
        itemView.findViewById<TextView>(R.id.tvDesc).text = WeatherUtil.convertToText(weather15DayBean.skyCon.value)
        // For example, min "3" and max "12" give "3/12°C".
        itemView.findViewById<TextView>(R.id.tvTemp).text = "" + weather15DayBean.temperature.min + "/" + weather15DayBean.temperature.max + "°C"
        itemView.findViewById<PluginImageView>(R.id.iv3fDay).setImageResourceName(weather15DayBean.skyCon.res)

    }


    //24小时预报
    @Throws(ParseException::class)
    fun showHourly(result: Result, cityId: String, date: String): List<Hourly> {

        // Hourly entries are grouped under the city ID plus the date part of their datetime, so a
        // day's hours can be looked up by that key.
        val map: MutableMap<String, ArrayList<Hourly>> =
            Collections.synchronizedMap(mutableMapOf())
        val df = DecimalFormat("0")
        val today: String = Tools.today()
        val hourly: HourlyNew = result.hourly
        val daily: DailyNew? = result.daily
        hourly.temperature.forEachIndexed { index, bean ->
            val time = bean.datetime.split("T")[1].split("+")[0]
            val day = bean.datetime.split("T")[0]
            // The datetime is rewritten into "yyyy-MM-dd HH:mm:ss" form so df1 can parse it below.
            // For example, "…T13:00+08:00" becomes "… 13:00:00", and the regex handles any other
            // ±hh:mm offset the same way.
            var datetime = bean.datetime.replace("T", " ")
                .replace("+08:00", ":00")
                .replace("00+01:00", "00:00")
                .replace(Regex("[+-]\\d{2}:\\d{2}$"), ":00")
            // DecimalFormat("0") rounds to a whole number with half-even rounding. For example,
            // 12.5 gives "12" and 13.5 gives "14".
            val value = df.format(BigDecimal(bean.value))
            val temperature: String = value.replace(".0", "")
            val realTimeColor = WeatherUtil.getResColor(
                AppGlobals.getApplication(),
                WeatherUtil.airResText(hourly.air_quality.aqi[index].value.chn.toDouble())
            )
            var tip = WeatherUtil.convertToText(hourly.skycon[index].value)
            // Intensity words are stripped so only the base condition text remains.
            tip = tip.replace("中度", "")
                .replace("重度", "")
                .replace("轻度", "")
            val windLevel = WeatherUtil.windLevel(hourly.wind[index].speed).toString() + "级"
            val hourly1 = Hourly(
                tip,
                WeatherUtil.airText(hourly.air_quality.aqi[index].value.chn.toDouble()),
                WeatherSkyUtils.getColorWithAlpha(0.7f, realTimeColor),
                WeatherSkyUtils.getColorWithAlpha(1.0f, realTimeColor),
                time.split(":")[0] + ":00",
                "$datetime",
                hourly.humidity[index].value,
                hourly.skycon[index].res,
                pressure = hourly.pressure[index].value,
                temp = temperature,
                wind360 = WeatherUtil.windDirection(hourly.wind[index].direction) + "风",
                windSpeed = windLevel
            )
            var mapkey = cityId + bean.datetime.split("T")[0]
            if (map[mapkey] == null) {
                map[mapkey] = arrayListOf()
            }
            map[mapkey]?.add(hourly1)
        }
        val hourlies = mutableListOf<Hourly>()
        // Hours of the requested date at or after the current hour come first, then tomorrow's
        // hours before the current hour. At 15:xx this gives today's 15–23 followed by tomorrow's
        // 0–14.
        map[cityId + date]?.forEach {
            // The hour label loses ":00" before being parsed. For example, "13:00" becomes 13 and
            // "00:00" becomes "00", which is 0.
            if (it.fxTimeStr.replace(":00", "").toInt() >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                hourlies.add(it)
            }
        }
        map[cityId + DateFUtils.getDate(1, "yyyy-MM-dd")]?.forEach {
            if (it.fxTimeStr.replace(":00", "").toInt() < Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                hourlies.add(it)
            }
        }
        // The first entry becomes the "现在" slot. Its icon, air text, colors and condition come
        // from realtime data instead of the forecast.
        if (!hourlies.isNullOrEmpty() && hourlies.size > 0) {
            hourlies[0].fxTimeStr = "现在"
            hourlies[0].icon = result.realtime.res
            hourlies[0].airQuaStr = WeatherUtil.airText(result.realtime.air_quality.aqi.chn.toDouble())
            val realTimeColor = WeatherUtil.getResColor(
                AppGlobals.getApplication(),
                WeatherUtil.airResText(result.realtime.air_quality.aqi.chn.toDouble())
            )
            hourlies[0].airQuaColor = WeatherSkyUtils.getColorWithAlpha(0.7f, realTimeColor)
            hourlies[0].airQuaSelectColor = WeatherSkyUtils.getColorWithAlpha(1.0f, realTimeColor)
            hourlies[0].cloud = WeatherUtil.convertToText(result.realtime.skycon)
                .replace("中度", "")
                .replace("重度", "")
                .replace("轻度", "")
        }
        val tomorrow = DateFUtils.getDate(1, "yyyy-MM-dd")
        var riseTimeRg = ""
        var sunsetTime = ""
        var riseTimeRgTomorrow = ""
        var sunsetTimeTomorrow = ""
        var riseTimeRgTomorrowSunrise = ""
        var sunsetTimeTomorrowSunset = ""
        var sunriseTimeToday = ""
        var sunsetTimeToday = ""
        // kk gets full "date HH:mm:00" strings for today's and tomorrow's sunrise and sunset. jj
        // gets the bare times and ll the matching labels. A missing day leaves its slots empty.
        daily?.astro?.forEachIndexed { index, time ->
            if (time.date.startsWith(today)) {    //今天
                riseTimeRg = time.date.split("T")[0] + " " + time.sunrise.time + ":00"
                sunsetTime = time.date.split("T")[0] + " " + time.sunset.time + ":00"
                sunsetTimeToday = time.sunset.time
                sunriseTimeToday = time.sunrise.time
            } else if (time.date.startsWith(tomorrow)) {//明天
                riseTimeRgTomorrow = time.date.split("T")[0] + " " + time.sunrise.time + ":00"
                sunsetTimeTomorrow = time.date.split("T")[0] + " " + time.sunset.time + ":00"
                sunsetTimeTomorrowSunset = time.sunset.time
                riseTimeRgTomorrowSunrise = time.sunrise.time
            }
        }
        val kk = arrayOf(riseTimeRg, sunsetTime, riseTimeRgTomorrow, sunsetTimeTomorrow)
        val jj = arrayOf(
            sunriseTimeToday,
            sunsetTimeToday,
            riseTimeRgTomorrowSunrise,
            sunsetTimeTomorrowSunset
        )
        val ll = arrayOf("日出", "日落", "日出", "日落")
        val df1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var index = 0
        // For each sun event, the first hourly entry later than the event is found, and a copy of
        // it is inserted just before it. The copy shows the event time as its label, the event
        // word as temp, and an up or down icon.
        for (item1 in kk) { //时间
            val l = index + 1
            var selectIndex = -1 //第N个HOURLY
            for ((selectTimeStr, item2) in hourlies.withIndex()) { //时间
                // An empty kk slot (no astro data for that day) never matches, so no marker is
                // inserted for it.
                if (!TextUtils.isEmpty(kk[index])) {
                    val time1 = df1.parse(kk[index]) //日出或日落时间
                    val time22 = df1.parse(item2.timeStr)
                    if (selectIndex == -1 && time1.before(time22)) {
                        selectIndex = selectTimeStr
                    }
                }
            }
            // No marker is added when no entry is later than the event, or when the first entry
            // already is. That second case drops events earlier than the "现在" slot. For example,
            // sunset 18:40 with entries 18:00 and 19:00 inserts the marker at the 19:00 position.
            if (selectIndex != -1 && selectIndex != 0) {
                val item = hourlies[selectIndex]
                hourlies.add(
                    selectIndex, Hourly(
                        item.cloud,
                        item.airQuaStr,
                        item.airQuaColor,
                        item.airQuaSelectColor,
                        "${jj[index]}",
                        "${item.timeStr}",
                        item.humidity,
                        if (ll[index] == "日出") "blue_bg_a_up" else "blue_bg_a_down",
                        pressure = item.pressure,
                        temp = ll[index],
                        wind360 = item.wind360,
                        windSpeed = item.windSpeed
                    )
                )
            }
            // Later events are searched in the list with earlier markers already inserted.
            index = l
        }
        return hourlies
    }

    //预警
    fun showWarings(
        result: Result,
    ): ArrayList<Warning> {
        val list = arrayListOf<Warning>()
        val sb = StringBuilder()
        val alert = result.alert
        alert?.let {
            alert.content?.forEachIndexed { index, content ->
                val category = content.code.substring(0, 2)
                val title = content.code.substring(2, 4)
                sb.append(content.alertId)
                // The name is the text after the first "发布", cut at "[" when present. Titles
                // without "发布" are used whole, and color words are then removed. For example,
                // "X发布A黄色预警[B]" becomes "A预警".
                val name = if ("${content.title}".contains("发布")) {     //北京市未来24小时内气温可能最低下降8～10℃发布暴雨（紫色）预警信号！降温会...
                    try {
                        content.title.split("发布").get(1).let {
                            if (it.contains("[")) {
                                it.split("[").get(0)
                            } else {
                                it
                            }
                        }
                    } catch (e: Exception) {
                        "${content.title}"
                    }
                } else {
                    "${content.title}"
                }
                    .replace("白色", "")
                    .replace("蓝色", "")
                    .replace("黄色", "")
                    .replace("橙色", "")
                    .replace("红色", "")
                val detail = "${content.description}"
                val time = ""
                val temperature = ""
                // Each warning uses a fixed "21" and empty time and temperature fields. The
                // description is the detail text.
                val alert1 = Warning("", "21", title, "", time, temperature, detail, name, category, "")
                list.add(alert1)
            }

        }
        // The list is empty when the result has no alert or the alert has no content.
        return list
    }

}
