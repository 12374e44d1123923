/*
 * Shows one day's weather detail page for the current city: a header with temperatures, sky icon,
 * air, wind and pressure figures, an ultraviolet and sun-position card, hourly charts,
 * living-index rows and an almanac card. The day is a serialized After40DayBean kept in the
 * fragment arguments. load sends requests either to the page view model's fifteen-day cache or to
 * FortyDayViewModel, and the weather15DayBeanthis and fortyWeatherDetail observers both write into
 * the same header views. initEvent registers every LiveData observer and then calls loadData,
 * which wires the 24-hour switch before calling load. The living-list observer and the combined
 * dressing-and-day observer share listLiveBean and both render through initLivesDataView.
 */
package com.fennolio.weather.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.adapter.LiveItemAdapterVersion2
import com.fennolio.weather.bean.After40DayBean
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.databinding.FragmentWeatherDetailBinding
import com.fennolio.weather.databinding.Layout24HourlyLifeBinding
import com.fennolio.weather.databinding.LayoutForecastHourlyVersionDetail2Binding
import com.fennolio.weather.databinding.LayoutLivingIndexNew2Binding
import com.fennolio.weather.databinding.LayoutUltravioletViewBinding
import com.fennolio.weather.dialog.UltravioltTipsDialog
import com.fennolio.weather.ui.activity.LivingDetailActivity
import com.fennolio.weather.ui.activity.WebActivity
import com.fennolio.weather.ui.activity.vm.LivingDetailModel
import com.fennolio.weather.ui.activity.vm.WeatherDetailModel
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.vm.FortyDayViewModel
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.view.SwitchCardView
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.jy.utils.utils.UI
import com.quavifen.commonlib.utils.DisplayUtil
import com.quavifen.commonlib.utils.LogUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The no-argument constructor lets the framework recreate the fragment. Every value that
 * identifies the day is read back from the arguments rather than held in a field.
 */
class WeatherDetailFragment() : BaseVmFragment<FragmentWeatherDetailBinding, WeatherDetailModel>() {

    // The day goes in the arguments, so the page is rebuilt with it after a configuration change
    // or a process restore.
    constructor(after40DayBean: After40DayBean) : this() {
        arguments = Bundle().apply { putSerializable("after40DayBean", after40DayBean) }
    }

    /**
     * Throws IllegalStateException through requireActivity when the fragment is not attached, so
     * it may only be read while attached. The getter is emitted under the JVM name getActivity_2.
     */
    @get:JvmName("getActivity_2")
    val hostActivity: Activity get() = requireActivity()
    /**
     * Read from the arguments on every access, not cached. requireArguments throws when there are
     * no arguments, and a missing key yields null, which fails the cast to the non-null type.
     */
    val after40DayBean: After40DayBean get() = requireArguments().getSerializable("after40DayBean") as After40DayBean

    /**
     * The three view models are scoped to this fragment and created in initView. initEvent, load
     * and loadData read them, and reading a lateinit field before it is set throws.
     */
    private lateinit var weatherViewModel: WeatherViewModel
    private lateinit var livingDetailModel: LivingDetailModel
    private lateinit var foryDayViewModel: FortyDayViewModel

    /**
     * Bindings for included layouts, each bound against the same root view in initView; like the
     * view models, they must be set before any observer or load touches them.
     */
    private lateinit var layout24HourlyLifeBinding: Layout24HourlyLifeBinding

    private lateinit var layoutForecastHourlyBinding: LayoutForecastHourlyVersionDetail2Binding

    private lateinit var layoutLivingIndexBinding: LayoutLivingIndexNew2Binding

    private lateinit var layoutUltravioletViewBinding: LayoutUltravioletViewBinding

    var listlistLiveBean = arrayListOf<List<LivingBean>>()

    /**
     * Latest living-index list. The livinglistData observer replaces it wholesale, and the
     * todayLivingAndWeather15DayBean observer later patches it in place; while it is empty, that
     * second observer renders nothing.
     */
    var listLiveBean = arrayListOf<LivingBean>()

    /**
     * Set when the fifteen-day branch of load starts; the day observer subtracts it from the
     * current time.
     */
    var loadTimer = 0L
    /**
     * Walks the beans and fills the row that matches each known type, comparing types
     * case-insensitively by upper-casing both sides; unknown types and a null list are ignored.
     * Most branches store the chosen label back into the bean's desc. Each handled row gets a
     * click listener, on the row's parent or on the clothing layout, that opens
     * LivingDetailActivity with that bean. The ultraviolet row is only touched when myb is true.
     */
    private fun initLivesDataView(livingBeanlist: List<LivingBean>?, myb:Boolean = false) {
        if (livingBeanlist != null) {
            for (livingBean in livingBeanlist) {
                if (livingBean.type?.uppercase() == ("RainGearIndex").uppercase()) {
                    // Levels 1, 2 and 3 each get their own label. Any other level, including 0 or
                    // anything above 3, falls to the fourth label.
                    val str = if (livingBean.level == 1) "不需要" else if (livingBean.level == 2) "较需要" else if (livingBean.level == 3) "需要" else "必须"
                    livingBean.desc = str
                    layoutLivingIndexBinding.daishanTV.setText(str)

                    (layoutLivingIndexBinding.daishanTV.parent as ViewGroup).setOnClickListener {
                        LivingDetailActivity.startActivity(requireActivity(), livingBean)
                    }
                } else if ("UltravioletIndex".uppercase()  == livingBean.type?.uppercase()) {
                    // myb comes from the ultraviolet bean's isChange in the living-list observer
                    // and is forced to true when re-rendering after the dressing and day data are
                    // combined. When it is false, the row keeps what the day observer already
                    // wrote.
                    if (myb) {
                        val resTxt = WeatherUtil.ultravioletToTextDay(livingBean.level)
                        livingBean.desc = livingBean.desc
                        layoutLivingIndexBinding.ziwaixianTV.setText("紫外线" + resTxt)
                        (layoutLivingIndexBinding.ziwaixianTV.parent as ViewGroup).setOnClickListener {
                            LivingDetailActivity.startActivity(requireActivity(), livingBean)
                        }
                    }
                } else if ("MorningExerciseIndex".uppercase() == livingBean.type?.uppercase()) {
                    var text = "适宜"
                    // Levels 1 to 4 map one-to-one onto labels. 0, negative levels and 5 or more
                    // all get the fifth label, so the initial value is always overwritten.
                    if (livingBean.level == 1) {
                        text = "很适宜"
                    } else if (livingBean.level == 2) {
                        text = "适宜"
                    } else if (livingBean.level == 3) {
                        text = "较适宜"
                    } else if (livingBean.level == 4) {
                        text = "较不宜"
                    } else {
                        text = "不宜"
                    }
                    livingBean.desc = text
                    layoutLivingIndexBinding.chenlianTV.setText(text + "晨练")

                    (layoutLivingIndexBinding.chenlianTV.parent as ViewGroup).setOnClickListener {
                        LivingDetailActivity.startActivity(requireActivity(), livingBean)
                    }

                } else if ("TravelIndex".uppercase() == livingBean.type?.uppercase()) {
                    var text = "不适宜"

                    // Only levels 5, 6 and 7 change the default: 5 and 7 share one label and 6
                    // gets another. A level of 4 or below, or of 8 and above, keeps the default.
                    if (livingBean.level > 4) {
                        if (livingBean.level == 5 || livingBean.level == 7) {
                            text = "比较适宜"
                        } else if (livingBean.level == 6) {
                            text = "适宜"
                        }
                    }
                    livingBean.desc = text
                    layoutLivingIndexBinding.lvxingTV.setText(text + "旅游")
                    (layoutLivingIndexBinding.lvxingTV.parent as ViewGroup).setOnClickListener {
                        LivingDetailActivity.startActivity(requireActivity(), livingBean)
                    }
                } else if ("DryingIndex".uppercase() == livingBean.type?.uppercase()) {
                    // The drying and angling rows show the bean's desc as delivered, without
                    // mapping the level.
                    layoutLivingIndexBinding.liangshai.setText(livingBean.desc)
                    (layoutLivingIndexBinding.liangshai.parent as ViewGroup).setOnClickListener {
                        LivingDetailActivity.startActivity(requireActivity(), livingBean)
                    }
                } else if ("AnglingIndex".uppercase() == livingBean.type?.uppercase()) {
                    layoutLivingIndexBinding.diaoyuTV.setText(livingBean.desc)
                    (layoutLivingIndexBinding.diaoyuTV.parent as ViewGroup).setOnClickListener {
                        LivingDetailActivity.startActivity(requireActivity(), livingBean)
                    }
                } else if ("DressingIndex".uppercase() == livingBean.type?.uppercase()) {
                    // resName is filled from the level by the todayLivingAndWeather15DayBean
                    // observer. On a pass where it is still null, the previous image stays.
                    if (livingBean.resName != null) {
                        layoutLivingIndexBinding.closhImage.setImageDrawable(IconUtils.getIcon(requireActivity(), livingBean.resName!!))
                    }

                    layoutLivingIndexBinding.clotherLayout.setOnClickListener {
                        LivingDetailActivity.startActivity(requireActivity(), livingBean)
                    }
                    // The result is split on a newline: the first piece becomes the title and the
                    // second the description. An empty result leaves both views unchanged.
                    val str = LiveItemAdapterVersion2.changeDesc(livingBean)
                    if (!TextUtils.isEmpty(str)) {
                        val arr = str.split("\n")
                        layoutLivingIndexBinding.closthTitle.setText(arr[0])
                        layoutLivingIndexBinding.closthDesc.setText(arr[1])
                    }
                }
            }
        }
    }

    /**
     * Registers all observers, wires the tips button and the almanac row, and loads the city
     * weather when the intent carries a cityCode. It finishes by calling loadData.
     */
    override fun initEvent() {
        // Fifteen-day path: fills the header, the ultraviolet and sun card and the weather-change
        // text, then passes the day on to setTodayLivingOrWeatherDay.
        viewModel.weather15DayBeanthis.observe(this) {
            val t4 = (System.currentTimeMillis() - loadTimer).toString()

            mBinding.minTemp.setText(it.temperature.min.toString())

            mBinding.maxTemp.setText(it.temperature.max.toString())

            if (!TextUtils.isEmpty(it.skyCon.res)) {
                mBinding.sunIcon.setImageDrawable(IconUtils.getDayIcon(hostActivity, it.skyCon.res))
            }

            // The daily average AQI is turned into a resource name and looked up as a drawable,
            // with R.drawable.good_air passed as the fallback argument.
            val res = WeatherUtil.airResText(it.aqi.avg.chn.toDouble())
            mBinding.airQualiy.setImageResource(IconUtils.getDrawableRes(hostActivity, res, R.drawable.good_air))
            mBinding.airQualiy.visible()

            // Humidity arrives as a fraction. An average of 0.65 becomes 65 and is shown as 65%;
            // toInt truncates, so 0.659 also gives 65.
            mBinding.tvHumidity.setText((it.humidity.avg * 100).toInt().toString() + "%")
            mBinding.wind.setText(WeatherUtil.windDirection(it.wind.avg.direction) + "风")
            mBinding.windlevel.setText(WeatherUtil.windLevel(it.wind.avg.speed).toString() + "级")
            // Values are formatted to two decimals and any .00 is removed: a visibility of 10.0
            // shows 10km and 9.5 shows 9.50km. Pressure is divided by 100 first, so 101325 gives
            // 1013.25hpa and 101300 gives 1013hpa.
            mBinding.visibleTV.setText(String.format("%.2f", it.visibility.avg).replace(".00", "") + "km")
            mBinding.pha.setText(String.format("%.2f", (it.pressure.avg) / 100).replace(".00", "") + "hpa")
            mBinding.sun.setText(it.sunTime.sunrise.time + "/" + it.sunTime.sunset.time)
            mBinding.ziwaixian.setText(WeatherUtil.ultravioletToTextDay(it.ultraviolet.index.toInt()))
            layoutUltravioletViewBinding.sunRiseTV.setText("日出" + it.sunTime.sunrise.time)
            layoutUltravioletViewBinding.sunSetTV.setText("日落" + it.sunTime.sunset.time)

            // Sunrise and sunset become epoch times by taking the date part before T, appending
            // the HH:mm time and parsing with the pattern yyyy-MM-dd HH:mm.
            val t2 = DateFUtils.getLongTimeForHour(
                it.temperature.date.split("T")[0].toString() + " " + it.sunTime.sunrise.time, "yyyy-MM-dd HH:mm"
            )
            val t3 = DateFUtils.getLongTimeForHour(
                it.temperature.date.split("T")[0].toString() + " " + it.sunTime.sunset.time, "yyyy-MM-dd HH:mm"
            )
            val now = Date().time
            // Between sunrise and sunset, the arc shows the elapsed share of daylight as a
            // percentage. With sunrise at 06:00, sunset at 18:00 and now at 15:00, p is 9 hours
            // times 100 over 12 hours, which is 75. Outside that window, sunView gets
            // ultraviolet_0. The realtime observer also sets sunView, so whichever runs last
            // decides the image.
            if (now >= t2 && now <= t3) {
                val p = ((now - t2) * 100f / (t3 - t2))
                layoutUltravioletViewBinding.sunsetView.setPrograss(p)
            } else {
                layoutUltravioletViewBinding.sunView.setImageResource(R.drawable.ultraviolet_0)
            }
            mBinding.weatherTV.setText(WeatherSkyUtils.getWeatherChange(cityID(), it.date.split("T")[0]).toString())

            mBinding.xxasd.visible()

            // The ultraviolet card is shown only when the day's date starts with today's date
            // string; every other day hides it.
            if (it.date.startsWith(Tools.today())) {
                layoutUltravioletViewBinding.ultravioletRays.visible()
            } else {
                layoutUltravioletViewBinding.ultravioletRays.gone()
            }
            // The day goes through setTodayLivingOrWeatherDay here, and the dressing bean goes
            // through it in the living-list observer. The todayLivingAndWeather15DayBean observer
            // acts only once its value holds both.
            viewModel.setTodayLivingOrWeatherDay(it)
            val resTxt = WeatherUtil.ultravioletToTextDay(it.ultraviolet.index.toInt())
            // Fills the ultraviolet row straight from the day's index, so the row has text even
            // when initLivesDataView skips it because myb is false.
            layoutLivingIndexBinding.ziwaixianTV.setText("紫外线" + resTxt)

            // Tips are requested here with false and from the realtime observer with true. The
            // card shows whatever ultravioletTipsRealTimeBeanData holds last.
            viewModel.loadUltravioletTipsDesc(it.ultraviolet, false)
        }
        // Realtime observer: the level text, the icon and the arc's sun resource all come from the
        // current ultraviolet index truncated to Int, so they describe the present rather than the
        // selected day.
        viewModel.realtime.observe(this) {
            val index = it.life_index.ultraviolet.index

            layoutUltravioletViewBinding.sunViewLevelTV.setText(WeatherUtil.ultravioletToText(index.toInt()).toString())
            val res = WeatherUtil.ultravioletToRes(index.toInt())

            layoutUltravioletViewBinding.sunView.setImageDrawable(IconUtils.getDayIcon(hostActivity, res))
            layoutUltravioletViewBinding.sunsetView.setSunRes(res)

            layoutUltravioletViewBinding.sunView.setImageDrawable(IconUtils.getDayIcon(hostActivity, res))

            viewModel.loadUltravioletTipsDesc(it.life_index.ultraviolet, true)


        }

        layoutUltravioletViewBinding.tipsTV.noDoubleClick {
            UltravioltTipsDialog(hostActivity).show()
        }
        // Forty-day path: only temperatures, sky icon and sky text are set. The AQI badge, the
        // xxasd block and the ultraviolet card are hidden, and the top background and top layout
        // heights are fixed at 120dp.
        foryDayViewModel.fortyWeatherDetail.observe(this) {

            mBinding.minTemp.setText(it.TMINStr.toString())

            mBinding.maxTemp.setText(it.TMAXStr.toString())

            mBinding.sunIcon.setImageDrawable(IconUtils.getDayIcon(hostActivity, it.SKYCON))

            mBinding.weatherTV.setText(WeatherUtil.convertToText(it.SKYCON).toString())

            mBinding.xxasd.gone()

            mBinding.airQualiy.gone()

            layoutUltravioletViewBinding.ultravioletRays.gone()

            mBinding.weatherDetailTopBg.layoutParams.height = DisplayUtil.dp2px(120f)

            mBinding.toplayout.layoutParams.height = DisplayUtil.dp2px(120f)

        }

        //紫外线提示
        viewModel.ultravioletTipsRealTimeBeanData.observe(this) {
            layoutUltravioletViewBinding.ultravioletTips.setText(it.tips.toString())
            layoutUltravioletViewBinding.ultravioletDesc.setText(it.desc.toString())
        }

        //万年历
        viewModel.wanNianLiResp.observe(this) {
            // Suitable and avoided activities arrive comma-separated and are shown
            // space-separated, so a,b,c becomes a b c.
            layoutLivingIndexBinding.rightTV.setText(it.suit.replace(",", " ").toString())
            layoutLivingIndexBinding.errTV.setText(it.avoid.replace(",", " ").toString())
            // The date is parsed as yyyy-MM-dd and reformatted with the month-day pattern for the
            // solar date line. A date in any other shape makes parse throw ParseException inside
            // the observer. The lunar line is shown as delivered.
            val sdf = SimpleDateFormat("MM月dd日")
            val format1 = SimpleDateFormat("yyyy-MM-dd")
            val date = format1.parse(it.date)
            val c = Calendar.getInstance()
            c.time = date

            layoutLivingIndexBinding.todayDate.setText(it.lunarCalendar.toString())
            val yyyyMMdd = sdf.format(date)
            layoutLivingIndexBinding.todayDateYang.setText(yyyyMMdd.toString())

        }

        viewModel.hourly.observe(this) {
            layoutForecastHourlyBinding.hourly.setData(it)
        }

        //24小时逐小时
        viewModel.hour24ChartViewIsSupport.observe(this) {
            // The support flag shows or hides both 24-hour sections together.
            if (!it) {
                layout24HourlyLifeBinding.hour24lifeLayout.gone()
                layoutForecastHourlyBinding.hour24Layout.gone()
            } else {
                layout24HourlyLifeBinding.hour24lifeLayout.visible()
                layoutForecastHourlyBinding.hour24Layout.visible()
            }
            // The sun view's tag acts as a once-only flag: the first emission sets it, so later
            // emissions skip the scroll while the tag stays set. The scroll is scheduled only when
            // today's date string contains the page's yyyyMMdd, and it is handed to
            // UI.runOnUIThread with 400 as the second argument.
            if (mBinding.sun.tag == null) {
                mBinding.sun.tag = ("asd")
                if (Tools.today().contains(after40DayBean.yyyyMMdd)) {
                    UI.runOnUIThread({
                        smoollScrollBy()
                    }, 400)

                }

            }
        }


        // Sets the trend view's left array, bottom date array and entry list from one bean.
        viewModel.hour24AllDataBean.observe(this) {
            layout24HourlyLifeBinding.hour24Trend.setLeftDrawArray(it.leftArray)
            layout24HourlyLifeBinding.hour24Trend.setBottomDrawArray(it.bottomDateArray)
            layout24HourlyLifeBinding.hour24Trend.setTemps(it.hour24TrendBeanList)
        }
        // Living-list observer: keeps a copy in listLiveBean and forwards each dressing bean to
        // setTodayLivingOrWeatherDay. It takes mb from the ultraviolet bean's isChange, which
        // stays false when that bean or its flag is absent; with several ultraviolet beans, the
        // last non-null flag wins. It then renders the list.
        livingDetailModel.livinglistData.observe(this) {
            listLiveBean.clear()
            listLiveBean.addAll(it)
            for (livingBean in it) {
                LogUtil.e("livingBean.type "+livingBean.type)
                if (livingBean.type?.uppercase() == ("dressingindex").uppercase()) {
                    viewModel.setTodayLivingOrWeatherDay(livingBean)
                }
            }
            var mb:Boolean = false
            for (livingBean in it) {
                if ("UltravioletIndex".uppercase()  == livingBean.type?.uppercase()) {
                    if (livingBean.isChange!=null){
                        mb = livingBean.isChange!!
                    }
                }
            }
            initLivesDataView(it,mb)

        }

        // Acts only when both the dressing bean and the day are present. It picks the clothing
        // icon and home description from the dressing level and copies the day's ultraviolet index
        // and desc into every ultraviolet bean in listLiveBean. It then puts the dressing bean at
        // index 0 and re-renders with myb true.
        viewModel.todayLivingAndWeather15DayBean.observe(this) {
            if (it.livingBean != null && it.weather15DayBean != null) {
                // Levels 0 to 4 and any level outside 0 to 9 get the hot icon, 5 gets warm, 6 gets
                // cool and 7 to 9 get cold; for example, level 6 gives home_clothes_cool.
                it.livingBean.resName = when (it.livingBean.level) {
                    0, 1, 2 -> "home_clothes_hot"
                    3 -> "home_clothes_hot"
                    4 -> "home_clothes_hot"
                    5 -> "home_clothes_warm"
                    6 -> "home_clothes_cool"
                    7, 8, 9 -> "home_clothes_cold"
                    else -> "home_clothes_hot"
                }
                val today = DateFUtils.getToday()
                val tomorrow = DateFUtils.getDate(1, "yyyy-MM-dd")
                val afterTomorrow = DateFUtils.getDate(2, "yyyy-MM-dd")
                // The prefix is non-empty only when the day starts with today's date. Tomorrow,
                // the day after and any later day all get an empty prefix.
                val day = if (it.weather15DayBean.date.startsWith(today)) {
                    "今日"
                } else if (it.weather15DayBean.date.startsWith(tomorrow) || it.weather15DayBean.date.startsWith(afterTomorrow)) {
                    ""
                } else {
                    ""
                }
                // Levels 0 to 4 quote the day's maximum and 7 to 9 quote the minimum, while 5 and
                // 6 quote no temperature. Any other level yields an empty description. For
                // example, level 8 with a minimum of -3 puts -3° into the text.
                it.livingBean.homedesc = when (it.livingBean.level) {
                    0, 1, 2 -> "${day}天气很热最高气温${it.weather15DayBean.temperature.max}°\n出门建议穿薄T恤、短衫、薄短裙、短裤等透气夏季服装。"
                    3 -> "${day}天气热最高气温${it.weather15DayBean.temperature.max}°\n出门建议穿T恤、短衫、短裤等夏季服装。"
                    4 -> "${day}天气有点热最高气温${it.weather15DayBean.temperature.max}°\n出门建议穿长袖T恤、衬衫、卫衣等衣服。"
                    5 -> "${day}天气温暖\n出门建议穿长袖T恤、衬衫、卫衣等衣服。"
                    6 -> "${day}天气凉爽\n出门建议穿薄外套、风衣、开衫毛衣等春秋过渡装。"
                    7 -> "${day}天气冷最低气温${it.weather15DayBean.temperature.min}°\n出门建议穿毛衣、皮衣、保暖内衣等春秋服装。"
                    8 -> "${day}天气寒冷最低气温${it.weather15DayBean.temperature.min}°\n出门建议穿羊毛衫、皮夹克、厚呢外套、羽绒服等冬装服装。"
                    9 -> "${day}天气很冷最低气温${it.weather15DayBean.temperature.min}°\n出门建议穿厚棉衣、高领毛衫、厚羽绒服、棉毛裤等冬季厚衣服。"
                    else -> ""
                }
                // Nothing is patched until the living list has arrived. set replaces the element
                // at index 0 rather than inserting, so the list size stays the same.
                if (listLiveBean.size > 0) {
                    for (livingBean in listLiveBean) {
                        if (livingBean.type?.uppercase() == ("UltravioletIndex").uppercase()) {
                            livingBean.level = it.weather15DayBean.ultraviolet.index.toInt()
                            livingBean.desc = it.weather15DayBean.ultraviolet.desc
                        }
                    }
                    listLiveBean.set(0, it.livingBean)
                    initLivesDataView(listLiveBean,true)
                }
            }
        }
        // The city weather is loaded into weatherViewModel only when the host intent carries a
        // cityCode extra.
        hostActivity?.intent?.getStringExtra("cityCode")?.let {
            weatherViewModel.loadCache(it)
        }


        // Almanac tap: reports an event, then opens the web page from the settings' ad_data.wn_url
        // with the page's date, but only when that URL is non-empty. With no settings or no
        // ad_data, nothing opens.
        layoutLivingIndexBinding.liveDesc.noDoubleClick {
            AliLogEvent.report("shzswnl")
            var url: String? = null
            if (CityUtils.getSettDataResp() != null &&
                CityUtils.getSettDataResp().ad_data != null
            ) {
                url = CityUtils.getSettDataResp().ad_data.wn_url
            }

            if (!url.isNullOrEmpty() && !TextUtils.isEmpty(url)) {
                WebActivity.startActivity(requireActivity(), CityUtils.getSettDataResp().ad_data.wn_url, "万年历", after40DayBean.yyyyMMdd)
            }
        }

        // Loading starts only after all the observers above are registered.
        loadData()

    }

    /**
     * Reads the type extra from the host intent and scrolls to the matching section. The extra is
     * reset to an empty string first; that value matches no branch, so a later call does not
     * scroll again. The distance is the section's window y minus the scroll view's window y minus
     * 10dp: a section at 1500, a scroll view at 200 and 10dp of 30px give 1270px.
     */
    private fun smoollScrollBy() {
        val type = hostActivity?.intent?.getStringExtra("type")
        if (type != null) {
            hostActivity?.intent?.putExtra("type", "")
            if (type == "visibility") {
                val location = IntArray(2)
                val location2 = IntArray(2)
                layout24HourlyLifeBinding.hour24lifeLayout.getLocationInWindow(location)
                mBinding.mNestedScrollView.getLocationInWindow(location2)
                mBinding.mNestedScrollView.smoothScrollBy(0, location[1] - location2[1] - DisplayUtil.dp2px(10f))
                // After the scroll, visibility also calls changeSwith on the 24-hour switch,
                // handed to UI.runOnUIThread with 400. Humidity scrolls to the same section
                // without switching.
                UI.runOnUIThread({
                    layout24HourlyLifeBinding.switchBtn.changeSwith()
                }, 400)
            } else if (type == "humidity") {
                val location = IntArray(2)
                val location2 = IntArray(2)
                layout24HourlyLifeBinding.hour24lifeLayout.getLocationInWindow(location)
                mBinding.mNestedScrollView.getLocationInWindow(location2)
                mBinding.mNestedScrollView.smoothScrollBy(0, location[1] - location2[1] - DisplayUtil.dp2px(10f))
            } else if (type == "wind" || type == "hpa") {

            } else if (type == "ultraviolet") {
                val location = IntArray(2)
                val location2 = IntArray(2)
                layoutUltravioletViewBinding.ultravioletRays.getLocationInWindow(location)
                mBinding.mNestedScrollView.getLocationInWindow(location2)
                mBinding.mNestedScrollView.smoothScrollBy(0, location[1] - location2[1] - DisplayUtil.dp2px(10f))
            }
        }

    }

    /**
     * Returns CityUtils' current city ID, not a value from the arguments; every load and the
     * scroll view use it.
     */
    fun cityID(): String {
        return CityUtils.getCurrentCityID()
    }


    /**
     * Creates the three fragment-scoped view models and binds each included layout against the
     * root of the page binding, so the included views are looked up inside the already inflated
     * page.
     */
    override fun initView(view: View?) {
        weatherViewModel = ViewModelProvider(this).get(WeatherViewModel::class.java)
        livingDetailModel = ViewModelProvider(this).get(LivingDetailModel::class.java)
        foryDayViewModel = ViewModelProvider(this).get(FortyDayViewModel::class.java)
        layout24HourlyLifeBinding = Layout24HourlyLifeBinding.bind(mBinding.root)
        layoutForecastHourlyBinding = LayoutForecastHourlyVersionDetail2Binding.bind(mBinding.root)
        layoutLivingIndexBinding = LayoutLivingIndexNew2Binding.bind(mBinding.root)

        layoutUltravioletViewBinding = LayoutUltravioletViewBinding.bind(mBinding.root)
    }

    fun load() {
        // The condition reduces to is15Day or isJumpToActivity. Either flag routes to the
        // fifteen-day cache, and the forty-day path runs only when both are false.
        if (after40DayBean.is15Day && !after40DayBean.isJumpToActivity || after40DayBean.isJumpToActivity) {
            loadTimer = System.currentTimeMillis()
            //加载天气缓存
            viewModel.loadCacheByCityIdAndDay(cityID(), after40DayBean.yyyyMMdd)
            UI.runOnUIThread({
                layout24HourlyLifeBinding.switchBtn.requestData()
            }, 500)

        } else {
            // Only this branch asks whether the chart is supported; the fifteen-day branch
            // schedules the switch's requestData instead.
            viewModel.checkChartViewIsSupport(cityID(), after40DayBean.yyyyMMdd)
            foryDayViewModel.loadCache(cityID(), after40DayBean.yyyyMMdd)
            //加载四十天缓存
        }
        // The living list and the almanac are requested on both paths.
        livingDetailModel.loadLivingData(cityID(), after40DayBean.yyyyMMdd)

        //万年历请求接口
        viewModel.loadWannianli(after40DayBean.yyyyMMdd)
    }

    /**
     * Starts with the switch tag at LEFT, then installs a listener that stores RIGHT or LEFT in
     * the tag and requests data for that side using the tag string. The tag is therefore the only
     * record of the selected side. Ends by calling load.
     */
    override fun loadData() {
        layout24HourlyLifeBinding.switchBtn.setTag("LEFT")

        layout24HourlyLifeBinding.switchBtn.setOnChangeListener {
            if (it == SwitchCardView.SIDUORNENGJIANDU.RIGHT) {
                AliLogEvent.report("tqxq24njd")
                layout24HourlyLifeBinding.switchBtn.setTag("RIGHT")
            } else {
                layout24HourlyLifeBinding.switchBtn.setTag("LEFT")
            }
            viewModel.loadSiduOrnengjiandu(layout24HourlyLifeBinding.switchBtn.getTag().toString(), cityID(), after40DayBean.yyyyMMdd)
        }
        load()
    }

    /**
     * After the base cache step, runs the same load as loadData without reinstalling the switch
     * listener.
     */
    override fun loadDataCache() {
        super.loadDataCache()
        load()
    }

    /**
     * Marks the scroll view as off screen. onResume and onResumeProxy undo this after first
     * passing the current city ID.
     */
    override fun onPause() {
        super.onPause()
        mBinding.mNestedScrollView.setVisibleOnWindow(false)
    }

    override fun onResume() {
        super.onResume()
        mBinding.mNestedScrollView.setCityId(CityUtils.getCurrentCityID())
        mBinding.mNestedScrollView.setVisibleOnWindow(true)
    }
    /**
     * Repeats onResume's two steps for the base class's resume hook.
     */
    override fun onResumeProxy() {
        super.onResumeProxy()
        mBinding.mNestedScrollView.setCityId(CityUtils.getCurrentCityID())
        mBinding.mNestedScrollView.setVisibleOnWindow(true)
    }

    /**
     * Inflates from the host activity's inflater with no parent, so hostActivity must be available
     * whenever the base class calls this.
     */
    override fun bindView(): FragmentWeatherDetailBinding {
        return FragmentWeatherDetailBinding.inflate(LayoutInflater.from(hostActivity))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
