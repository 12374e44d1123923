/*
 * Builds an off-screen copy of the home weather screen from the cached query result for the
 * current city, and turns views into bitmaps. createView does the building: it reads the cached
 * bean, derives the rolling hourly list through showHourly and the day list through
 * show15DayWeatherChange, then inflates the proxy layout and fills it. It returns null when the
 * bean is absent or any step throws. createrBitmap and removeView work on a FrameLayout with id
 * templayout in the activity's decor view and read its first child. createrBitmap and
 * cretearBitmap both draw through cacheBitmap2, while setYesterDay, realTimeTip and showWarings
 * each format one part of the screen.
 */
package com.fennolio.weather.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Animatable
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
import com.fennolio.weather.LifeCall
import com.fennolio.weather.R
import com.fennolio.weather.adapter.Hour24Adapter
import com.fennolio.weather.bean.DailyNew
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.Result
import com.fennolio.weather.bean.Warning
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.databinding.ItemHome15dayBinding
import com.fennolio.weather.databinding.LayoutHomeViewProxyBinding
import com.fennolio.weather.databinding.WarningItemLayoutBinding
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.ui.activity.WebActivity
import com.fennolio.weather.view.CustomLinearLayoutManager
import com.fennolio.weather.view.Hour24SpaceItemDecoration
import com.fennolio.weather.view.horizonview.Chart15DaySimpleView
import com.fennolio.weather.view.plugin.PluginImageView
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.jy.common.ext.rv.bindData
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.UI
import com.quavifen.commonlib.utils.DisplayUtil
import com.quavifen.commonlib.utils.Typefaces
import com.zd.kltq.bean.CityInfoBean

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap

class HomeViewCreater {
    var maxWidth=""
    val mm="asdasda"

    /**
     * Shows the day list as a vertical list, where each row reads one Weather15DayBean and styles
     * itself by its whichDay label. The row that show15DayWeatherChange labels as yesterday gets
     * 14sp text, greyer colours and the mengceng overlay. Every other row gets 15.8sp text, darker
     * colours and no overlay. A null list binds as empty.
     */
    private fun initHome15dayListRecView(recyclerView15Daylist: RecyclerView, activity: Context, mForecastList15DayData: MutableList<Weather15DayBean>?) {
        val stateGrid = CustomLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView15Daylist.layoutManager = stateGrid
        recyclerView15Daylist.bindData(mForecastList15DayData.orEmpty(), R.layout.item_home_15day) { holder, it, pos ->

            val binding:ItemHome15dayBinding= ItemHome15dayBinding.bind(holder.itemView)
            binding.weatherTv.text = WeatherUtil.convertToText(it.skyCon.value).toString()
            binding.weatherIcon.apply {
                setImageResource(
                    IconUtils.getDrawableRes(
                        holder.convertView.context, it.skyCon.res, R.drawable.icon_100d
                    )
                )

            }

            // The same air-quality resource name picks the icon, with icon_100d passed as the
            // default resource when no drawable matches.
            val airRes = WeatherUtil.airResText(it.aqi.avg.chn.toDouble())

            val resId = IconUtils.getDrawableRes(
                holder.convertView.context,
                airRes,
                R.drawable.icon_100d
            )
            binding.img.setImageResource(resId)
            // Only the entry carrying today's label shows the today marker; every other row sets
            // it gone explicitly, because RecyclerView reuses row views.
            if (it.whichDay == "今天") {
                binding.todayImageView.visible()
            } else {
                binding.todayImageView.gone()
            }
            binding.whichday.text = it.whichDay.toString()
            // Only the part of the date before "T", the calendar date, is formatted.
            binding.date.text =
                DateFUtils.getDateMM_spot_dd2(it.date.split("T").get(0).toString())

            // Temperatures read as min°/max°, so min 3 and max 12 give "3°/12°".
            binding.temp.text =
                it.temperature.min.toString() + "°/" + it.temperature.max.toString() + "°"
            if (it.whichDay == "昨天") {
                binding.topline.visible()
                binding.whichday.setTextColor(Color.parseColor("#8D8D8D"))
                binding.date.setTextColor(Color.parseColor("#A8A8A8"))
                binding.weatherTv.setTextColor(Color.parseColor("#656565"))
                binding.temp.setTextColor(Color.parseColor("#6C6C6C"))
                binding.mengceng.visible()


                binding.whichday.textSize = 14f
                binding.weatherTv.textSize = 14f
                binding.date.textSize = 12f
                binding.temp.textSize = 14f

            } else {
                binding.whichday.textSize = 15.8f
                binding.weatherTv.textSize = 15.8f
                binding.date.textSize = 12f
                binding.temp.textSize = 15.8f

                binding.mengceng.gone()

                binding.mengceng.gone()
                binding.whichday.setTextColor(Color.parseColor("#3F3F3F"))
                binding.date.setTextColor(Color.parseColor("#686868"))
                binding.weatherTv.setTextColor(Color.parseColor("#000205"))
                binding.temp.setTextColor(Color.parseColor("#20272A"))

            }


        }


    }



    /**
     * Builds the one-line tip for current conditions from three parts: a wind part (direction,
     * then level), a UV part and a humidity part. A part is skipped when its text is empty or the
     * literal string "null", and the parts that remain are joined with commas. For example,
     * direction D, level 3, UV text U and no humidity give "D风3级，紫外线U".
     */
    private fun realTimeTip(it: Result): String {

        val ultravioletavg = WeatherUtil.ultravioletToText(it.realtime.life_index.ultraviolet.index.toInt())
        val stringBuilder = StringBuilder()
        val directionDes: String =
            WeatherUtil.windDirection(it.realtime.wind.direction)

        val level: Int = WeatherUtil.windLevel(it.realtime.wind.speed)

        if (!TextUtils.isEmpty(directionDes) && !TextUtils.equals("null", directionDes)) {
            stringBuilder.append(directionDes).append("风").append(level).append("级")

        }

        if (!TextUtils.isEmpty(ultravioletavg) && !TextUtils.equals("null", ultravioletavg)) {

            if (stringBuilder.length > 0) {
                stringBuilder.append(",")
            }

            stringBuilder.append("紫外线").append(ultravioletavg)


        }
        val hour24humidity: String = WeatherUtil.humidityToText(it.realtime.humidity.toFloat())


        if (!TextUtils.isEmpty(hour24humidity) && !TextUtils.equals("null", hour24humidity)) {

            if (stringBuilder.length > 0) {
                stringBuilder.append(",")
            }
            stringBuilder.append(hour24humidity)


        }


        if (stringBuilder.endsWith("。")) {
            stringBuilder.deleteCharAt(stringBuilder.indexOf("。"))
        }

        var toString = stringBuilder.toString()

        // Full-width periods from the helper texts are removed, and the ASCII separators become
        // full-width commas.
        toString = toString.replace("。", "")
        return toString.replace(",", "，")

    }





    /**
     * Merges the parallel daily arrays into one bean per astro entry, index by index. Every array
     * in daily must therefore have at least as many entries as astro, or get throws
     * IndexOutOfBoundsException to the caller. A null daily gives an empty list. createView
     * depends on this order, reading entries 1 and 2 and, in list mode, the first five.
     */
    private fun show15DayWeatherChange(daily: DailyNew?): MutableList<Weather15DayBean> {

        val list = mutableListOf<Weather15DayBean>()
        var min = 100000f
        var max = -10000f
        // The three reference dates are in yyyy-MM-dd form and are matched with startsWith, so an
        // entry date that carries a time after "T" still matches.
        val yesterDay: String =
            DateFUtils.getDate(-1, "yyyy-MM-dd")
        val today: String = DateFUtils.today
        val tomorrow: String =
            DateFUtils.getDate(+1, "yyyy-MM-dd")
        if (daily != null) {
            for (index in daily.astro.indices) {
                val sunTime = daily.astro.get(index)
                val weather15DayBean = Weather15DayBean()
                weather15DayBean.date = sunTime.date
                weather15DayBean.sunTime = sunTime
                weather15DayBean.aqi = daily.air_quality.aqi.get(index)
                weather15DayBean.pm25 = daily.air_quality.pm25.get(index)
                weather15DayBean.skycon_20h_32h = daily.skycon_20h_32h.get(index)
                weather15DayBean.skycon_08h_20h = daily.skycon_08h_20h.get(index)
                weather15DayBean.skyCon = daily.skycon.get(index)
                weather15DayBean.wind = daily.wind.get(index)
                weather15DayBean.temperature_08h_20h = daily.temperature_08h_20h.get(index)
                weather15DayBean.temperature_20h_32h = daily.temperature_20h_32h.get(index)
                weather15DayBean.temperature = daily.temperature.get(index)
                // Yesterday, today and tomorrow get fixed labels; any other day gets its weekday
                // name from DateFUtils, with 星期 shortened to 周.
                if (sunTime.date.startsWith(yesterDay)) {
                    weather15DayBean.whichDay = "昨天"
                } else if (sunTime.date.startsWith(today)) {
                    weather15DayBean.whichDay = "今天"
                } else if (sunTime.date.startsWith(tomorrow)) {
                    weather15DayBean.whichDay = "明天"
                } else {
                    weather15DayBean.whichDay =
                        DateFUtils.getDateWhichDay(sunTime.date.split("T").get(0))
                            .replace("星期", "周")
                }

                min = min.coerceAtMost(daily.temperature.get(index).min.toFloat())
                max = max.coerceAtLeast(daily.temperature.get(index).max.toFloat())

                list.add(weather15DayBean)
            }

        }

        return list
    }




    /**
     * @param view    parent
     * @param startY  start y
     * @param width width
     * @param height height
     * @return bitmap
     */
    fun cacheBitmap2(view: View, startY: Int, width: Int, height: Int): Bitmap? {
        // Allocates an ARGB_8888 bitmap of the requested size. A zero width or height, such as a
        // view that has not been measured yet, makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        val screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screenshot)
        val paint = Paint()
        paint.isAntiAlias = true
        view.setLayerPaint(paint)
        // Filling with color_bg first makes transparent areas of the view come out opaque in the
        // snapshot.
        canvas.drawColor(view.resources.getColor(R.color.color_bg))
        // Re-lays out the view with bottom set to height, which changes its bounds as a side
        // effect; with startY 0, as both callers pass, the view spans exactly the bitmap height.
        view.layout(0, startY, view.width, height)
        view.draw(canvas)
        return screenshot
    }



    /**
     * Builds the proxy home view for the current city from the cached bean stored under "now_"
     * plus the city id, and returns null when no bean is cached.
     */
    fun createView(activity: Context): View? {
        val currentCityID = CityUtils.getCurrentCityID()
        val queryBean =
            WeatherUtils.getQueryBean("now_$currentCityID")
        if (queryBean != null) {
            // The whole build sits in one try, so any exception returns null instead of a partial
            // view. Causes include fewer than three days, fewer than five days in list mode, or a
            // non-Animatable effect drawable.
            try {
                // Marks the bean's unit as "loadCache" before its result is read.
                queryBean.unit="loadCache"
                val result = queryBean.result
                // Passing today's date yields the rolling list that starts at the current hour.
                val hourly =  showHourly(result,currentCityID,Tools.today())
                val list15DayWeatherChange = show15DayWeatherChange(queryBean.result.daily)



                val view =
                    LayoutInflater.from(activity).inflate(R.layout.layout_home_view_proxy, null)
                view.findViewById<TextView>(R.id.tv_location).text = CityUtils.getCurrentCityName().toString()
                view.findViewById<TextView>(R.id.tv_today_tmp).text =
                    queryBean.result.realtime.temperature.toString()
                // todayWeather starts with the realtime temperature and is overwritten with
                // today's range text when a daily skycon entry matches today.
                view.findViewById<TextView>(R.id.todayWeather).text =
                    queryBean.result.realtime.temperature.toString()
                val cities: ArrayList<CityInfoBean>? =
                    AppRepo.getInstance().getCitiesSync()
                // Adds one 4dp dot per saved city, and all dots share one LayoutParams with a
                // right margin of 12 raw pixels, not dp. Only the dot whose code equals the
                // current city id is enabled.
                if (cities != null) {
                    val group = view.findViewById<ViewGroup>(R.id.ll_round)
                    val size = DisplayUtil.dp2px(4f)
                    val params = LinearLayout.LayoutParams(size, size)
                    params.rightMargin = 12
                    val citySize = cities.size
                    for (i in 0 until citySize) {
                        val view: View = View(activity)
                        view.setBackgroundResource(R.drawable.background)
                        view.isEnabled =
                            TextUtils.equals(currentCityID, cities[i].code)
                        group.addView(view, params)

                    }
                    // With a single city, the dot row becomes INVISIBLE rather than GONE, so it
                    // still takes its space.
                    view.findViewById<View>(R.id.ll_round).setVisibility(
                        if (cities.size > 1) View.VISIBLE else View.INVISIBLE
                    )
                }
                view.findViewById<TextView>(R.id.tv_today_cond).text =  WeatherUtil.convertToText(queryBean.result.realtime.skycon)

                // The large air icon uses the air resource name with "_xl" appended, and
                // good_air_xl is the default.
                view.findViewById<ImageView>(R.id.airIconx)
                    .setImageResource(
                        IconUtils.getDrawableRes(
                            activity,
                            WeatherUtil.airResText(queryBean.result.realtime.air_quality.aqi.chn.toDouble()) + "_xl",
                            R.drawable.good_air_xl
                        )
                    )
                // Shows the air-quality text, a space, then the raw chn AQI value.
                view.findViewById<TextView>(R.id.tvAirCondition).text = (WeatherUtil.airText(
                    queryBean.result.realtime.air_quality.aqi.chn.toDouble()
                ) + " " + queryBean.result.realtime.air_quality.aqi.chn)



                val binding:LayoutHomeViewProxyBinding= LayoutHomeViewProxyBinding.bind(view)
                // The font is loaded against LifeCall's top activity, not against the context
                // passed in.
                binding.topyangliday .setTypeface(Typefaces.get(LifeCall.getInstance().topActivity, "jingdiansongti.ttf"))
                val calendarDetail: CalendarUtil.CalendarDetail =
                    CalendarUtil.getCalendarDetail(Date())

                val s = FZUtils.dateMMDD() + " " + FZUtils.whichDay()


                binding.topyangliday.text=
                    s.toString()
                binding.nongliTxt.typeface = Typefaces.get(
                    LifeCall.getInstance().topActivity, "jingdiansongti.ttf"
                )


                // Shows the lunar date followed by the first non-empty value among the traditional
                // holiday, traditionalChineseCalendar24 and the public holiday. When all three are
                // empty, the lunar text is followed by a trailing space.
                binding.nongliTxt.text=
                    if (!TextUtils.isEmpty(calendarDetail.traditionalHoliday)) {
                        calendarDetail.lunar + " " + calendarDetail.traditionalHoliday
                    } else if (!TextUtils.isEmpty(calendarDetail.traditionalChineseCalendar24)) {
                        calendarDetail.lunar + " " + calendarDetail.traditionalChineseCalendar24
                    } else if (!TextUtils.isEmpty(calendarDetail.holiday)) {
                        calendarDetail.lunar + " " + calendarDetail.holiday
                    } else {
                        calendarDetail.lunar + " "
                    }

                // Each tap reports the home_rili event. WebActivity opens wn_url only when the
                // settings response, its ad_data and a non-empty wn_url are all present; otherwise
                // the tap does nothing more.
                binding.wannianlayout2 .noDoubleClick {
                    AliLogEvent.report("home_rili")

                    val settDataResp = CityUtils.getSettDataResp()
                    if (settDataResp != null && settDataResp.ad_data != null && settDataResp.ad_data.wn_url != null && !TextUtils.isEmpty(
                            settDataResp.ad_data.wn_url
                        )
                    ) {
                        WebActivity.startActivity(
                            LifeCall.getInstance().topActivity,
                            CityUtils.getSettDataResp().ad_data.wn_url,
                            "万年历",
                            Tools.today()
                        )
                    }
                }


                val mToday = DateFUtils.today
                // Finds today's index in daily.skycon and uses that same index into
                // daily.temperature, so the two arrays must line up. For example, pos 1 with min 3
                // and max 12 gives "今天 3~12°  " followed by the condition text. The marquee tip is
                // set only in this branch.
                for ((pos,skycon) in queryBean.result.daily.skycon.withIndex()) {
                    if (skycon.date.startsWith(mToday)) {
                        val daily = queryBean.result.daily
                        val todayRealTimeTip = realTimeTip( queryBean.result)
                        view.findViewById<TextView>(R.id.todayTempMarquee)
                            .setText(todayRealTimeTip)
                        val todayWeather =
                            "今天 " + daily.temperature[pos].min + "~" + daily.temperature[pos].max + "°" + "  " + WeatherUtil.convertToText(
                                skycon.value
                            )
                        view.findViewById<TextView>(R.id.todayWeather).text=todayWeather

                    }
                }
                val yeterdayLayout = view.findViewById<View>(R.id.yeterdayLayout)
                val todayLayout = view.findViewById<View>(R.id.todayLayout)
                // The two summary cards take entries 2 and 1 of the day list; with fewer than
                // three entries, get throws and the build returns null.
                setYesterDay(
                    yeterdayLayout,
                    list15DayWeatherChange.get(2)
                )
                setYesterDay(
                    todayLayout,
                    list15DayWeatherChange.get(1)
                )


                val hour24Rv = view.findViewById<RecyclerView>(R.id.hour24Rv)
                hour24Rv.addItemDecoration( Hour24SpaceItemDecoration())
                hour24Rv.adapter=
                    Hour24Adapter(hourly, currentCityID)

                // Each warning becomes one row in wainingLayout with a 5dp top margin, so that
                // layout must be a LinearLayout for the cast. The icon resource is "yj_" plus the
                // type and the background is "yj_bg_" plus the level, both defaulting to
                // bg_trancet_30.
                val wainingLayout = view.findViewById<View>(R.id.wainingLayout)
                val warings = showWarings(queryBean.result)
                if (warings != null) {
                    for (item in warings) {
                        val itemBinding: WarningItemLayoutBinding = WarningItemLayoutBinding.inflate(LayoutInflater.from(activity)   )
                        val layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
                        layoutParams.topMargin = DisplayUtil.dp2px(5f)
                        itemBinding.tvAirCondition.typeface = Typefaces.get(
                            activity, "55-浅粗-内容.ttf"
                        )



                        val res = "yj_" + item.type
                        val photpId = "yj_bg_" + item.level
                        itemBinding.airIconx
                            .setImageResource(
                                IconUtils.getDrawableRes(
                                    activity, res, R.drawable.bg_trancet_30
                                )
                            )
                        itemBinding.tvAirCondition.text=item.title.toString()
                        itemBinding.root.setBackgroundResource(
                            IconUtils.getDrawableRes(
                                activity, photpId, R.drawable.bg_trancet_30
                            )
                        )
                        (wainingLayout as LinearLayout).addView(itemBinding.root, layoutParams)



                    }
                }


                // isDay stays true unless today's astro entry parses and the current time falls
                // outside sunrise to sunset, both ends included. For example, sunrise 06:10,
                // sunset 18:40 and a current time of 19:00 give false. A parse failure leaves the
                // earlier value.
                var isDay = true
                if (queryBean.result.daily != null && queryBean.result.daily.astro != null) {
                    for (sunTime in queryBean.result.daily.astro) {
                        if (sunTime.date.startsWith(Tools.today())) {
                            var sunriseStartTime = Tools.today() + " " + sunTime.sunrise.time
                            var sunsetEndTime = Tools.today() + " " + sunTime.sunset.time
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")


                            try {
                                var startDate = dateFormat.parse(sunriseStartTime);
                                var endDate =dateFormat.parse(sunsetEndTime);
                                val nowTime = Date()
                                val dbsunrise = nowTime.time in startDate.time..endDate.time

                                isDay = dbsunrise



                            } catch (var11: Exception) {
                            }
                        }
                    }
                }
                val bg = IconUtils.getBg(activity, queryBean.result.realtime.skycon, isDay)

                view.findViewById<ImageView>(R.id.iv_bg)
                    .setImageDrawable(
                        bg
                    )

                // The effect drawable must implement Animatable; otherwise the cast throws and the
                // build returns null.
                val effect = EffectUtil.getEffect(
                    activity, queryBean.result.realtime.skycon, currentCityID
                )
                view.findViewById<ImageView>(R.id.iv_effect)
                    .setImageDrawable(effect)
                (effect as Animatable).start()
                // Reads the per-city display mode, which defaults to "scrollView". That value
                // shows the chart with every day in horizontalScrollView2. Any other value hides
                // the chart, shows the stub and lists only the first five days.
                val string = SpManager.getString("15dayView$currentCityID", "scrollView")
                val llSwitch = view.findViewById<LinearLayout>(R.id.llSwitch)

                if (string == "scrollView") {
                    llSwitch.setBackgroundResource(R.drawable.home_15_qushi_btn)
                    val chart15Day = view.findViewById<Chart15DaySimpleView>(R.id.chart15Day)
                    view.findViewById<View>(R.id.horizontalScrollView2).visible()
                    chart15Day.setData(list15DayWeatherChange)

                } else {
                    llSwitch.setBackgroundResource(R.drawable.home_15_liebiao_btn)
                    view.findViewById<View>(R.id.horizontalScrollView2).gone()
                    view.findViewById<View>(R.id.stub).visible()

                    val recyclerView15Daylist = view.findViewById<RecyclerView>(R.id.recyclerView15Daylist)
                    initHome15dayListRecView(
                        recyclerView15Daylist,
                        activity,
                        list15DayWeatherChange.subList(0, 5)
                    )
                }
                return view
            } catch (e: java.lang.Exception) {

            }

        }
        return null
    }

    /**
     * Snapshots the first child of templayout at full screen width and at the child's measured
     * height, so the child must already be measured. When the container has no child, it posts
     * removeAllViews through UI.runOnUIThread and returns null.
     */
    fun createrBitmap(activity: Activity): Bitmap? {


        val templateContent =  (activity.window.decorView.findViewById<View>(R.id.templayout) as FrameLayout)
        if (templateContent.childCount > 0) {
            val childAt4 = templateContent.getChildAt(0)
            childAt4.setDrawingCacheEnabled(true)
            val newW = AppGlobals.getApplication().resources.displayMetrics.widthPixels
            val newH = childAt4.measuredHeight
            val cacheBitmap = cacheBitmap2(
                childAt4, 0,  newW, newH
            )

            return cacheBitmap

        } else {
            UI.runOnUIThread(Runnable {
                templateContent.removeAllViews()
            })
            return null
        }
    }

    /**
     * Takes the same snapshot as createrBitmap, but for a given view: screen width by measured
     * height, drawn from y 0.
     */
    fun cretearBitmap(view: View): Bitmap? {

            view.setDrawingCacheEnabled(true)
            val newW = AppGlobals.getApplication().resources.displayMetrics.widthPixels
            val newH = view.measuredHeight
            val cacheBitmap = cacheBitmap2(
                view, 0,  newW, newH
            )

            return cacheBitmap


    }
    /**
     * Takes the first child of templayout, schedules removal of all children through
     * UI.runOnUIThread and returns the childlayout view found inside that child. It returns null
     * when the container is empty.
     */
    fun removeView(activity: Activity): View? {
        val templateContent = (activity.window.decorView.findViewById<View>(R.id.templayout) as FrameLayout)
        if (templateContent.childCount > 0) {
            val view = templateContent.getChildAt(0)
            UI.runOnUIThread(Runnable {
                templateContent.removeAllViews()
            })
            val childlayout2 = view.findViewById<View>(R.id.childlayout)
            return childlayout2

        }


         return null


    }


    /**
     * Fills one day card from a bean. The width is always set to half the screen width minus 11dp,
     * and the 180dp default applies only when the view has no params yet. For example, a 1080px
     * screen with 11dp as 33px gives 507px.
     */
    fun setYesterDay(itemView: View, weather15DayBean: Weather15DayBean) {
        var layoutParams = itemView.layoutParams
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(
                UI.dip2px(180),
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
        }
        val width = AppGlobals.getApplication().resources.displayMetrics.widthPixels
        layoutParams.width = width / 2 - UI.dip2px(11)
        itemView.layoutParams = layoutParams
        val view = itemView.findViewById<View>(R.id.home_split_line)
        view.gone()
        (itemView.findViewById<View>(R.id.tv_week) as TextView).text = weather15DayBean.whichDay
        val cityID = CityUtils.getCurrentCityID()
        // weatherChange runs with this day's two half-day sky conditions before getWeatherChange
        // is read for the same city id and the bean's date part.
        WeatherSkyUtils.weatherChange(
            cityID,
            weather15DayBean.skycon_08h_20h,
            weather15DayBean.skycon_20h_32h
        )
        (itemView.findViewById<View>(R.id.tvDesc) as TextView).text = WeatherSkyUtils.getWeatherChange(
            cityID, weather15DayBean.date.split("T").get(0)
        )
        (itemView.findViewById<View>(R.id.tvTemp) as TextView).text =
            weather15DayBean.temperature.min
                .toString() + "/" + weather15DayBean.temperature.max + "°C"
        (itemView.findViewById<View>(R.id.iv3fDay) as PluginImageView).setImageResourceName(
            weather15DayBean.skyCon.res
        )
    }

    /**
     * Builds the hourly strip in four steps. First it groups forecast hours by city id plus date.
     * Next it takes the entries for date from the current hour onward, then tomorrow's entries
     * before the current hour. It overwrites the first entry with realtime values and inserts
     * sunrise and sunset markers. For example, at 14h with date today, today's 14 to 23 plus
     * tomorrow's 0 to 13 give 24 entries.
     */
    fun showHourly(result: Result, cityId:String,  date:String): List<Hourly> {

        // The map is new on each call, so nothing carries over between calls; its keys are the
        // city id plus the yyyy-MM-dd part of each datetime.
        val mHourlyListCache = Collections.synchronizedMap(
            HashMap<String, ArrayList<Hourly>>()
        )
        val decimalFormat: DecimalFormat = DecimalFormat("0")
        val todayStr: String = Tools.today()
        val cacheKey: String = cityId + date
        val hourly = result.hourly
        val daily = result.daily



        // skycon, wind, humidity, pressure and air_quality.aqi are all read at temperature's
        // index, so each must be at least as long as temperature.
        for ((i, hour1) in hourly.temperature.withIndex()) {
            var timeOfDay = hour1.datetime.split("T").get(1).split("+").get(0)
            val datetime = hour1.datetime.split("T").get(0)
            val dateHHmm: String = DateFUtils.timeFormatStr(hour1.datetime)
            // DecimalFormat "0" rounds to whole degrees using half-even rounding, so 23.6 becomes
            // "24" and 22.5 becomes "22".
            val celText: String = decimalFormat.format(BigDecimal(hour1.value))
            var mTempC = celText.replace(".0", "")
            val color: Int =
                WeatherUtil.getResColor(
                    AppGlobals.getApplication(),
                    WeatherUtil.airResText(
                        hourly.air_quality.aqi.get(i).value.chn.toDouble()
                    )
                )

            // The intensity words 中度, 重度 and 轻度 are removed from the condition text.
            val skyStr: String =
                WeatherUtil.convertToText(hourly.skycon.get(i).value).replace("中度", "")
                    .replace("重度", "").replace("轻度", "")
            // Keeps only the hour as "HH:00", so "14:35:00" becomes "14:00"; the filters below
            // parse this back to an int.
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

            // Entries are appended in forecast order under the city plus calendar date of their
            // datetime.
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
        // Gives the current hour, 0 to 23, in the device's time zone.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (hourlyBeans != null) {
            for (i in hourlyBeans) {
                // Turns "14:00" into 14 once ":00" is removed.
                var fxhour1 = i.fxTimeStr.replace(":00", "").toInt()
                if (fxhour1 >= hour) {
                    now_hourlyList.add(i)
                }
            }
        }



        // Tomorrow comes from the real clock, not from the date parameter.
        val mTom24Hour = mHourlyListCache[cityId + DateFUtils.getDate(1, "yyyy-MM-dd")]
        if (mTom24Hour != null) {
            for (i in mTom24Hour) {
                var fxhour1 = i.fxTimeStr.replace(":00", "").toInt()
                if (fxhour1 < hour) {
                    now_hourlyList.add(i)
                }

            }
        }



        // Relabels the first entry as 现在 and gives it the realtime icon, air text, colours and
        // condition; its temperature and times stay from the forecast hour.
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





        // Handles today's and tomorrow's sunrise and sunset, each as "yyyy-MM-dd HH:mm:ss". For
        // each one, a marker is inserted before the first entry whose timeStr is later. The marker
        // copies that entry, with the event time in fxTimeStr, 日出 or 日落 in temp, and an up or down
        // icon. For example, with a list starting at 14:00, an 18:30 sunset first meets 19:00 at
        // index 5 and is inserted there. Events before the first entry or after the last entry are
        // left out.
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

            for (index in todayts.indices) {
                val s = todayts.get(index)
                val s1 = rsP.get(index)
                var equalIndex = -1

                // insert a sunrise/sunset entry before the first hour that starts after it
                for ((hourIndex, hourlyNew) in now_hourlyList.withIndex()) {
                    try {
                        // An event whose day was not found stays an empty string and is skipped. A
                        // timeStr that fails to parse with the pattern throws into the empty
                        // catch, so that entry can never be an insertion point.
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

                    // Each later event searches the whole list again, inserted markers included. A
                    // marker copies the timeStr of the hour it precedes, so it compares the same
                    // way as that hour.
                    now_hourlyList.add(equalIndex, hourly)

                }
            }
        }
        return  now_hourlyList

    }



    /**
     * Turns alert contents into Warning rows. The first two characters of code give the type and
     * the next two the level, so a code shorter than four characters throws
     * StringIndexOutOfBoundsException to the caller. The title keeps the text after the first 发布,
     * cut before "[", with colour names removed. For example, "市气象台发布暴雨黄色预警[III级]" becomes "暴雨预警".
     * With no alert, the result is an empty list.
     */
    fun showWarings(result: Result): ArrayList<Warning> {
        val list = ArrayList<Warning>()
        val zhenguanggaojingSb = StringBuilder()
        if (result.alert != null && result.alert.content != null) {
            for (content in result.alert.content) {
                val alertType = content.code.substring(0, 2)
                val alertLevel = content.code.substring(2, 4)
                zhenguanggaojingSb.append(content.alertId)
                var title = content.title.toString()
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
                title = title.replace("白色", "").replace("蓝色", "").replace(
                    "黄色",
                    ""
                ).replace("橙色", "").replace("红色", "")
                // The description becomes the message. In the constructor call, the level is the
                // third argument, the message the seventh, the title the eighth and the type the
                // ninth.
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
