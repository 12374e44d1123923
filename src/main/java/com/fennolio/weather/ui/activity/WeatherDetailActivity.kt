/*
 * Shows one city's weather for a chosen day: a horizontal strip of dates drives loading of that
 * day's summary, hourly forecast, 24-hour chart, ultraviolet panel, living indexes and almanac,
 * and LiveData observers write each result into its views. initView binds the sub-layouts onto the
 * root binding and builds the date strip, initEvent registers the observers, and initData wires
 * the chart switch and asks for the date list. These lateinit bindings and view models must be set
 * in initView before initEvent or initData touch them. Once the dates arrive, binding the selected
 * item in the strip starts the per-day loads, and lastGetPostion keeps a rebind of the same item
 * from loading again.
 */
package com.fennolio.weather.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.adapter.LiveItemAdapterVersion2
import com.fennolio.weather.bean.After40DayBean
import com.fennolio.weather.bean.AirHealthyBean
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.databinding.ActivityWeatherDetailBinding
import com.fennolio.weather.databinding.ItemWeatherTopDateBinding
import com.fennolio.weather.databinding.Layout24HourlyLifeBinding
import com.fennolio.weather.databinding.LayoutActionbarBinding
import com.fennolio.weather.databinding.LayoutForecastHourlyVersionDetail2Binding
import com.fennolio.weather.databinding.LayoutLivingIndexNew2Binding
import com.fennolio.weather.databinding.LayoutUltravioletViewBinding
import com.fennolio.weather.dialog.UltravioltTipsDialog
import com.fennolio.weather.ui.activity.vm.LivingDetailModel
import com.fennolio.weather.ui.activity.vm.WeatherDetailModel
import com.fennolio.weather.ui.base.BaseVmActivity
import com.fennolio.weather.ui.fragment.vm.FortyDayViewModel
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.FZUtils
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.view.CenterLinearLayoutManager
import com.fennolio.weather.view.SwitchCardView
import com.jy.common.Tools
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.horizontal
import com.jy.utils.utils.UI
import com.quavifen.commonlib.utils.DisplayUtil
import com.quavifen.commonlib.utils.LogUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Keep
class WeatherDetailActivity : BaseVmActivity<ActivityWeatherDetailBinding, WeatherDetailModel>() {

    private lateinit var weatherViewModel: WeatherViewModel
    private lateinit var livingDetailModel: LivingDetailModel
    private lateinit var foryDayViewModel: FortyDayViewModel
    /**
     * This and the next four bindings are bound to mBinding.root in initView, so they look up
     * views inside the activity's own layout rather than inflating new ones.
     */
    private lateinit var layout24HourlyLifeBinding: Layout24HourlyLifeBinding
    private lateinit var layoutLivingIndexBinding: LayoutLivingIndexNew2Binding
    private lateinit var layoutForecastHourlyBinding: LayoutForecastHourlyVersionDetail2Binding
    private lateinit var layoutUltravioletViewBinding: LayoutUltravioletViewBinding
    private lateinit var actionBarLayoutBidding: LayoutActionbarBinding

    var listlistLiveBean = ArrayList<List<LivingBean>>()
    /**
     * Holds a copy of the latest living-index list. The combined dressing observer replaces its
     * first entry and redraws from it.
     */
    var listLiveBean = ArrayList<LivingBean>()
    /**
     * Adapter position of the last selected item that started data loads. Starting at -1 means the
     * first selected bind always loads.
     */
    var lastGetPostion: Int = -1

    /**
     * Backing list of the date strip. It is appended to by the dateList observer, and its isSelect
     * flags mark the chosen day.
     */
    var adapterData: ArrayList<After40DayBean> = ArrayList()

    var adapterDataJianKang = ArrayList<AirHealthyBean>()
    /**
     * Matches each bean's type against known index names case-insensitively, by upper-casing both
     * sides. It writes a label and makes the label's parent open LivingDetailActivity for that
     * bean. A null list does nothing, unknown types are ignored, and a later bean of the same type
     * overwrites the earlier one.
     */
    private fun initLivesDataView(list: List<LivingBean>?) {
        if (list != null) {
            for (livingBean in list) {
                if (livingBean.type?.uppercase() == "RainGearIndex".uppercase()) { //雨伞
                    // Levels 1, 2 and 3 get their own label, and every other level, including 0 or
                    // 5, falls through to the last label.
                    var desc = if (livingBean.level == 1) {
                        "不需要"
                    } else if (livingBean.level == 2) {
                        "较需要"
                    } else if (livingBean.level == 3) {
                        "需要"
                    } else
                        "必须"
                    layoutLivingIndexBinding.daishanTV.text = desc
                    (layoutLivingIndexBinding.daishanTV.parent as ViewGroup).setOnClickListener {
                        LivingDetailActivity.startActivity(requireActivity(), livingBean)
                    }
                } else if (livingBean.type?.uppercase() == "UltravioletIndex".uppercase()) { //紫外线
                    // Levels 1 to 4 map to their own labels, and any other value gets the last
                    // one.
                    var desc = if (livingBean.level == 1) {
                        "最弱"
                    } else if (livingBean.level == 2) {
                        "弱"
                    } else if (livingBean.level == 3) {
                        "中等"
                    } else if (livingBean.level == 4) {
                        "强"
                    } else
                        "很强"
                    layoutLivingIndexBinding.ziwaixianTV.text = "紫外线$desc"
                    (layoutLivingIndexBinding.ziwaixianTV.parent as ViewGroup).setOnClickListener {
                        LivingDetailActivity.startActivity(requireActivity(), livingBean)
                    }
                } else if (livingBean.type?.uppercase() == "MorningExerciseIndex".uppercase()) { //晨练
                    var desc = "适宜"
                    // The initial value is always replaced: levels 1 to 4 pick a label, and
                    // anything else, such as 0 or 7, gets the last branch.
                    desc = if (livingBean.level == 1) {
                        "很适宜"
                    } else if (livingBean.level == 2) {
                        "适宜"
                    } else if (livingBean.level == 3) {
                        "较适宜"
                    } else if (livingBean.level == 4) {
                        "较不宜"
                    } else
                        "不宜"
                    layoutLivingIndexBinding.chenlianTV.text = "${desc}晨练"
                    (layoutLivingIndexBinding.chenlianTV.parent as ViewGroup).setOnClickListener {
                        LivingDetailActivity.startActivity(requireActivity(), livingBean)
                    }
                } else if (livingBean.type?.uppercase() == "TravelIndex".uppercase()) { //旅行
                    var desc = "适宜"
                    // Only levels 5, 6 and 7 produce a positive label: 5 and 7 map to the same
                    // text, 6 to another, and levels such as 3 or 8 both end in the final label.
                    desc = if (livingBean.level > 4) {
                        if (livingBean.level == 5 || livingBean.level == 7) {
                            "比较适宜"
                        } else  if (livingBean.level == 6) {
                            "适宜"
                        } else {
                            "不适宜"
                        }
                    } else {
                        "不适宜"
                    }

                    layoutLivingIndexBinding.lvxingTV.text = "${desc}旅游"
                    (layoutLivingIndexBinding.lvxingTV.parent as ViewGroup).setOnClickListener {
                        LivingDetailActivity.startActivity(requireActivity(), livingBean)
                    }
                } else if (livingBean.type?.uppercase() == "DryingIndex".uppercase()) { //晒衣
                    // Drying and angling show the bean's own desc text instead of a level mapping.
                    layoutLivingIndexBinding.liangshai.text = livingBean.desc
                    (layoutLivingIndexBinding.liangshai.parent as ViewGroup).setOnClickListener {
                        LivingDetailActivity.startActivity(requireActivity(), livingBean)
                    }
                } else if (livingBean.type?.uppercase() == "AnglingIndex".uppercase()) { //钓鱼
                    layoutLivingIndexBinding.diaoyuTV.text = livingBean.desc
                    (layoutLivingIndexBinding.diaoyuTV.parent as ViewGroup).setOnClickListener {
                        LivingDetailActivity.startActivity(requireActivity(), livingBean)
                    }
                } else if (livingBean.type?.uppercase() == "DressingIndex".uppercase()) { //穿衣
                    // The clothing icon is drawn only once resName is set. The combined dressing
                    // observer sets it from the level.
                    if (livingBean.resName != null) {
                        layoutLivingIndexBinding.closhImage.setImageDrawable(
                            IconUtils.getIcon(
                                requireActivity(),
                                livingBean.resName!!
                            )
                        )
                    }
                    layoutLivingIndexBinding.clotherLayout.setOnClickListener {
                        LivingDetailActivity.startActivity(requireActivity(), livingBean)
                    }

                    // changeDesc is split on a newline: the part before the first newline becomes
                    // the title and the second part the description.
                    var changeDesc = LiveItemAdapterVersion2.changeDesc(livingBean)
                    if (!TextUtils.isEmpty(changeDesc)) {
                        var split = changeDesc.split("\n")
                        layoutLivingIndexBinding.closthTitle.text = split.get(0)
                        layoutLivingIndexBinding.closthDesc.text = split.get(1)
                    }
                }
            }
        }

    }

    /**
     * Scrolls the page to the section named by the "type" extra. The distance is the target's
     * window Y minus the scroll view's window Y minus 10dp. For example, a target at 1500px, the
     * scroll view at 200px and 10dp = 30px give a scroll of 1270px, which leaves the target just
     * below the top. Only visibility, humidity and ultraviolet move the page.
     */
    private fun smoollScrollBy() {
        var stringExtra = intent.getStringExtra("type")
        if (stringExtra != null) {
            if (stringExtra == "visibility") { //能见度
                var intArray = IntArray(2)
                var intArray2 = IntArray(2)
                layout24HourlyLifeBinding.hour24lifeLayout.getLocationInWindow(intArray)
                mBinding.mNestedScrollView.getLocationInWindow(intArray2)
                mBinding.mNestedScrollView.smoothScrollBy(
                    0,
                    intArray.get(1) - intArray2.get(1) - DisplayUtil.dp2px(10f)
                ) //滑动距离（像素）

                // For visibility, switchBtn.changeSwith is also called 400 ms later, after the
                // scroll has started.
                UI.runOnUIThread({
                    layout24HourlyLifeBinding.switchBtn.changeSwith()
                }, 400L)

            } else if (stringExtra == "humidity") { //湿度
                var intArray = IntArray(2)
                var intArray2 = IntArray(2)
                layout24HourlyLifeBinding.hour24lifeLayout.getLocationInWindow(intArray)
                mBinding.mNestedScrollView.getLocationInWindow(intArray2)
                mBinding.mNestedScrollView.smoothScrollBy(
                    0,
                    intArray.get(1) - intArray2.get(1) - DisplayUtil.dp2px(10f)
                ) //滑动距离（像素）
            } else if (stringExtra == "wind") { //风
            } else if (stringExtra == "hpa") { //气压
            } else if (stringExtra == "ultraviolet") { //紫外线
                // The ultraviolet case measures ultravioletRays instead of the 24-hour layout.
                var intArray = IntArray(2)
                var intArray2 = IntArray(2)
                layoutUltravioletViewBinding.ultravioletRays.getLocationInWindow(intArray)
                mBinding.mNestedScrollView.getLocationInWindow(intArray2)
                mBinding.mNestedScrollView.smoothScrollBy(
                    0,
                    intArray.get(1) - intArray2.get(1) - DisplayUtil.dp2px(10f)
                ) //滑动距离（像素）
            }
        }
    }


    /**
     * The switch's tag stores the chosen side as "LEFT" or "RIGHT" and is passed as text to
     * loadSiduOrnengjiandu. It starts as LEFT.
     */
    override fun initData() {
        layout24HourlyLifeBinding.switchBtn.setTag("LEFT")
        layout24HourlyLifeBinding.switchBtn.setOnChangeListener { siduornengjiandu ->
            if (siduornengjiandu == SwitchCardView.SIDUORNENGJIANDU.RIGHT) {
                layout24HourlyLifeBinding.switchBtn.setTag("RIGHT")
            } else {
                layout24HourlyLifeBinding.switchBtn.setTag("LEFT")
            }
            // On each switch change, data for every selected date is reloaded. The strip normally
            // has one selected date.
            for (file in adapterData) {
                if (file.isSelect) {
                    viewModel.loadSiduOrnengjiandu(
                        layout24HourlyLifeBinding.switchBtn.getTag().toString(),
                        cityID()!!,
                        file.yyyyMMdd
                    )
                }
            }
        }
        // Starts the date-list load. Its result fills the strip through the dateList observer in
        // initEvent.
        viewModel.loadDate(cityID()!!)
    }

    fun cityID(): String {
        return CityUtils.getCurrentCityID()
    }

    /**
     * Registers every observer. Each one only writes views or asks the view models for more data,
     * so the order of observe calls does not matter.
     */
    override fun initEvent() {
        val extras = intent
        if (extras != null) {
            val cityCode = extras.getStringExtra("cityCode")
            if (cityCode != null) {
                // The cityCode extra only feeds weatherViewModel. The other loads use the city ID
                // from CityUtils.
                weatherViewModel.loadCache(cityCode)
            }
        }
        val dateList = viewModel.dateList
        dateList.observe(this) {
            // Each emission is appended, so a second emission would add its days after the first
            // set.
            adapterData.addAll(it)
            // With a "time" extra, each date is selected only if time starts with its yyyyMMdd.
            // Without one, the isSelect flags from the view model stay. selectIndex ends as the
            // last selected index, or 0 when none is selected.
            var time = intent.getStringExtra("time")
            var selectIndex = 0
            for (index in it.withIndex()) {
                if (time != null) {
                    index.value.isSelect = time.startsWith(index.value.yyyyMMdd)
                }
                if (index.value.isSelect) {
                    selectIndex = index.index
                    // isJumpToActivity on the selected item makes the strip binder take the
                    // day-cache load path.
                    index.value.isJumpToActivity = true
                }
            }
            if (mBinding.recyclerView.adapter != null) {
                mBinding.recyclerView.adapter!!.notifyDataSetChanged()
            }
            // The 300 ms delay lets the refreshed adapter lay out before the selected date is
            // scrolled to the center.
            UI.runOnUIThread({
                (mBinding.recyclerView.layoutManager as CenterLinearLayoutManager).smoothScrollToPosition(
                    mBinding.recyclerView,
                    RecyclerView.State(),
                    selectIndex
                )
            }, 300L)
        }
        val weather15DayBeanthis = viewModel.weather15DayBeanthis
        // Fills the header and the ultraviolet panel for a day that has full daily data.
        weather15DayBeanthis.observe(this) {
            mBinding.minTemp.setText("" + it.temperature.min)
            mBinding.maxTemp.setText("" + it.temperature.max)
            if (!TextUtils.isEmpty(it.skyCon.res)) {
                mBinding.sunIcon.setImageDrawable(
                    IconUtils.getDayIcon(
                        this,
                        it.skyCon.res
                    )
                )
            }
            val airResText = WeatherUtil.airResText(it.aqi.avg.chn.toDouble())

            mBinding.airQualiy.setImageResource(IconUtils.getDrawableRes(this, airResText, com.fennolio.weather.R.drawable.good_air))
            mBinding.airQualiy.visible()
            // Average humidity is a fraction: 0.63 becomes 63%.
            mBinding.tvHumidity.setText((it.humidity.avg * 100).toInt().toString() + "%")
            mBinding.wind.setText(
                (WeatherUtil.windDirection(
                    it.wind.avg.direction
                )) + "风"
            )
            mBinding.windlevel.setText(
                "" + WeatherUtil.windLevel(
                    it.wind.avg.speed
                ) + "级"
            )

            // Two decimals are shown with ".00" stripped: 12.5 becomes "12.50km" and 10.0 becomes
            // "10km".
            mBinding.visibleTV.setText(
                "${
                    String.format("%.2f", it.visibility.avg).replace(".00", "")
                }km"
            ) //能见度
            // Pressure is divided by 100 before formatting: 101325 gives "1013.25hpa", and 100000
            // gives "1000hpa".
            mBinding.pha.setText(
                String.format("%.2f", (it.pressure.avg / 100)).replace(
                    ".00",
                    ""
                ) + "hpa"
            ) //气压

            mBinding.sun.setText("${it.sunTime.sunrise.time}/${it.sunTime.sunset.time}") //日出/日落

            mBinding.ziwaixian.setText("${it.ultraviolet.desc}")

            layoutUltravioletViewBinding.sunRiseTV.setText("日出${it.sunTime.sunrise.time}") //日出
            layoutUltravioletViewBinding.sunSetTV.setText("日落${it.sunTime.sunset.time}") //日落

            // Builds a "yyyy-MM-dd HH:mm" string from the date part before "T" and the sunrise
            // time, and converts it to milliseconds. The sunset time is built the same way below.
            var sunRiseTime = DateFUtils.getLongTimeForHour(
                it.temperature.date.split("T")
                    .get(0) + " " + it.sunTime.sunrise.time, "yyyy-MM-dd HH:mm"
            )
            var sunSetTime = DateFUtils.getLongTimeForHour(
                it.temperature.date.split("T")
                    .get(0) + " " + it.sunTime.sunset.time, "yyyy-MM-dd HH:mm"
            )
            var time = Date().time
            layoutUltravioletViewBinding.sunViewLevelTV.setText(it.ultraviolet.desc)
            viewModel.loadUltravioletTipsDesc(it.ultraviolet)
            // During daylight, progress is the percentage of the day elapsed. With sunrise 06:00,
            // sunset 18:00 and now 12:00, it is 360 / 720 × 100 = 50. Outside that window, a fixed
            // icon is shown.
            if (time >= sunRiseTime && time <= sunSetTime) {
                var prograss = (time - sunRiseTime) * 100f / (sunSetTime - sunRiseTime)
                val drawableRes = WeatherUtil.ultravioletToRes(it.ultraviolet.index.toInt())
                layoutUltravioletViewBinding.sunsetView.setSunRes(drawableRes)
                layoutUltravioletViewBinding.sunsetView.setPrograss(prograss) //进度
                layoutUltravioletViewBinding.sunView.setImageDrawable(IconUtils.getDayIcon(this,drawableRes))
            } else {
                layoutUltravioletViewBinding.sunView.setImageResource(com.fennolio.weather.R.drawable.ultraviolet_0)
            }

            mBinding.weatherTV.text =
                WeatherSkyUtils.getWeatherChange(
                    cityID(),
                    it.date.split("T").get(0)
                ).toString()

            mBinding.xxasd.visible()
            // The ultraviolet section is visible only when this day is today.
            if (it.date.startsWith(Tools.today())) {
                layoutUltravioletViewBinding.ultravioletRays.visible()
            } else {
                layoutUltravioletViewBinding.ultravioletRays.gone()
            }

            // Full daily data uses a 260dp header. The forty-day observer shrinks it to 120dp.
            mBinding.toplayout.layoutParams.height = DisplayUtil.dp2px(260f)
            mBinding.weatherDetailTopBg.layoutParams.height = DisplayUtil.dp2px(260f)
            // Sends this day to the view model, which pairs it with the dressing bean for the
            // combined observer below.
            viewModel.setTodayLivingOrWeatherDay(it)
        }


        layoutUltravioletViewBinding.tipsTV.noDoubleClick {
            UltravioltTipsDialog(this@WeatherDetailActivity).show()
        }

        val fortyWeatherDetail = foryDayViewModel.fortyWeatherDetail
        // Fills a reduced header for days that only have forty-day data. It hides the air,
        // ultraviolet and xxasd views.
        fortyWeatherDetail.observe(this) {
            mBinding.minTemp.setText("" + it.TMINStr)
            mBinding.maxTemp.setText("" + it.TMAXStr)

            mBinding.sunIcon.setImageDrawable(IconUtils.getDayIcon(this, it.SKYCON))
            mBinding.weatherTV.text = WeatherUtil.convertToText(it.SKYCON).toString()
            mBinding.xxasd.gone()
            mBinding.airQualiy.gone()
            layoutUltravioletViewBinding.ultravioletRays.gone()
            mBinding.weatherDetailTopBg.layoutParams.height = DisplayUtil.dp2px(120f)
            mBinding.toplayout.layoutParams.height = DisplayUtil.dp2px(120f)
        }

        val ultravioletTipsBeanData = viewModel.ultravioletTipsBeanData
        ultravioletTipsBeanData.observe(this) {
            layoutUltravioletViewBinding.ultravioletTips.text = it.tips.toString()
            layoutUltravioletViewBinding.ultravioletDesc.text = it.desc.toString()
        }

        val wanNianLiResp = viewModel.wanNianLiResp
        // Comma-separated suit and avoid lists are shown separated by spaces.
        wanNianLiResp.observe(this) {
            layoutLivingIndexBinding.rightTV.text = it.suit.replace(",", " ").toString()
            layoutLivingIndexBinding.errTV.text = it.avoid.replace(",", " ").toString()
            // SimpleDateFormat here uses the default locale. If it.date does not parse as
            // yyyy-MM-dd, the exception is swallowed and both date labels keep their old text.
            var format = SimpleDateFormat("MM月dd日")
            try {
                var parse = SimpleDateFormat("yyyy-MM-dd").parse(it.date)
                var calendar = Calendar.getInstance()
                calendar.time = parse
                layoutLivingIndexBinding.todayDate.text = it.lunarCalendar.toString()
                layoutLivingIndexBinding.todayDateYang.text = format.format(parse).toString()
            } catch (e: Exception) {

            }

        }

        val hourly = viewModel.hourly
        hourly.observe(this, Observer {
            layoutForecastHourlyBinding.hourly.setData(it)
        })


        // Shows or hides both 24-hour sections together.
        val hour24ChartViewIsSupport = viewModel.hour24ChartViewIsSupport
        hour24ChartViewIsSupport.observe(this) {
            if (!it) {
                layout24HourlyLifeBinding.hour24lifeLayout.gone()
                layoutForecastHourlyBinding.hour24Layout.gone()
            } else {
                layout24HourlyLifeBinding.hour24lifeLayout.visible()
                layoutForecastHourlyBinding.hour24Layout.visible()
            }
            // The tag on mBinding.sun acts as a one-time flag, so the jump to the requested
            // section happens only on the first emission. It runs 400 ms later, after the sections
            // have their final visibility and layout.
            if (mBinding.sun.getTag() == null) {
                mBinding.sun.setTag("asd")
                UI.runOnUIThread({
                    smoollScrollBy()
                }, 400L)
            }
        }
        val hour24AllDataBean = viewModel.hour24AllDataBean
        hour24AllDataBean.observe(this) {
            layout24HourlyLifeBinding.hour24Trend.setLeftDrawArray(it.leftArray)
            layout24HourlyLifeBinding.hour24Trend.setBottomDrawArray(it.bottomDateArray)
            layout24HourlyLifeBinding.hour24Trend.setTemps(it.hour24TrendBeanList)
        }

        val livinglistData = livingDetailModel.livinglistData
        // Replaces listLiveBean with the new list. The dressing bean, matched here by exact
        // lowercase type unlike initLivesDataView, goes to the view model so it can be combined
        // with the day's weather.
        livinglistData.observe(this) {
            listLiveBean.clear()
            listLiveBean.addAll(it)
            for (livingBean in it) {
                LogUtil.e("livingBean.type " + livingBean.type)
                if (livingBean.type.equals("dressingindex")) {  //穿衣
                    viewModel.setTodayLivingOrWeatherDay(livingBean)
                }
            }
            initLivesDataView(it)

        }
        val todayLivingAndWeather15DayBean = viewModel.todayLivingAndWeather15DayBean
        // Runs only when both the dressing bean and the day's weather are present. It sets the
        // clothing icon name and home description on the bean, then redraws the living indexes.
        todayLivingAndWeather15DayBean.observe(this) {
            if (it.livingBean != null) {
                if (it != null && it.weather15DayBean != null) {
                    // Level 5 maps to warm, 6 to cool, 7 to 9 to cold, and every other level,
                    // including 0 to 4, to hot.
                    var closhRes = when (it.livingBean.level) {
                        5 -> "home_clothes_warm"
                        6 -> "home_clothes_cool"
                        7 -> "home_clothes_cold"
                        8 -> "home_clothes_cold"
                        9 -> "home_clothes_cold"
                        else -> "home_clothes_hot"
                    }
                    it.livingBean.setResName(closhRes)
                    var toDay = DateFUtils.getToday()
                    var tomorrow = DateFUtils.getDate(1, "yyyy-MM-dd")
                    var taomorrow = DateFUtils.getDate(2, "yyyy-MM-dd")
                    if (it.weather15DayBean.date.startsWith(toDay)) {
                    } else if (it.weather15DayBean.date.startsWith(tomorrow)) {
                    } else if (it.weather15DayBean.date.startsWith(taomorrow)) {
                    }
                    // Levels 0 to 4 quote the day's maximum temperature, 7 to 9 the minimum, 5 and
                    // 6 only the bean's detail, and any other level gets an empty text.
                    when (it.livingBean.level) {
                        0 -> it.livingBean.setHomedesc("今天天气很热最高气温" + it.weather15DayBean.temperature.max + "°\n" + FZUtils.filter(it.livingBean.detail));
                        1 -> it.livingBean.setHomedesc("今天天气很热最高气温" + it.weather15DayBean.temperature.max + "°\n" + FZUtils.filter(it.livingBean.detail));
                        2 -> it.livingBean.setHomedesc("今天天气很热最高气温" + it.weather15DayBean.temperature.max + "°\n" + FZUtils.filter(it.livingBean.detail));
                        3 -> it.livingBean.setHomedesc("今天天气较热最高气温" + it.weather15DayBean.temperature.max + "°\n" + FZUtils.filter(it.livingBean.detail));
                        4 -> it.livingBean.setHomedesc("今天天气有点热最高气温" + it.weather15DayBean.temperature.max + "°\n出门建议穿长袖T恤、衬衫、卫衣等衣服。");
                        5 -> it.livingBean.setHomedesc("今天天气温暖\n" + it.livingBean.detail)
                        6 -> it.livingBean.setHomedesc("今天天气凉爽\n" + it.livingBean.detail)
                        7 -> it.livingBean.setHomedesc("今天有点冷最低气温" + it.weather15DayBean.temperature.min + "°\n" + FZUtils.filter(it.livingBean.detail));
                        8 -> it.livingBean.setHomedesc("今天较冷最低气温" + it.weather15DayBean.temperature.min + "°\n" + FZUtils.filter(it.livingBean.detail));
                        9 -> it.livingBean.setHomedesc("今天很冷最低气温" + it.weather15DayBean.temperature.min + "°\n" + FZUtils.filter(it.livingBean.detail));
                        else -> it.livingBean.setHomedesc("")
                    }
                    // The combined bean overwrites the first entry of listLiveBean, whatever its
                    // type, and the views are rebuilt from that list. Nothing happens while the
                    // list is empty.
                    if (listLiveBean.size > 0) {
                        listLiveBean.set(0, it.livingBean)
                        initLivesDataView(listLiveBean)
                    }
                }
            }
        }
    }


    /**
     * Inflates the root layout that every sub-binding in initView is bound to.
     */
    override fun bindView(): ActivityWeatherDetailBinding {
        return ActivityWeatherDetailBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {

    }

    /**
     * Sets the exit slide animation before finishing the activity.
     */
    override fun finish() {
        overridePendingTransition(com.fennolio.weather.R.anim.slide_left_in, com.fennolio.weather.R.anim.slide_right_out)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the fixed event key after the base onCreate has run.
        AliLogEvent.report("tqxqym")
    }

    override fun onPause() {
        super.onPause()
        // Tells the custom scroll view it is off screen while paused. onResume sets it back,
        // together with the current city ID.
        mBinding.mNestedScrollView.setVisibleOnWindow(false)
    }

    override fun onResume() {
        super.onResume()
        mBinding.mNestedScrollView.setCityId(CityUtils.getCurrentCityID())
        mBinding.mNestedScrollView.setVisibleOnWindow(true)
    }

    /**
     * The view models come from ViewModelProvider(this), so they live as long as this activity.
     */
    override fun initView() {
        weatherViewModel = ViewModelProvider(this).get(WeatherViewModel::class.java)
        livingDetailModel = ViewModelProvider(this).get(LivingDetailModel::class.java)
        foryDayViewModel = ViewModelProvider(this).get(FortyDayViewModel::class.java)
        hideTitleBar()
        immersionStatusBar()
        layout24HourlyLifeBinding = Layout24HourlyLifeBinding.bind(mBinding.root)
        actionBarLayoutBidding = LayoutActionbarBinding.bind(mBinding.root)
        layoutForecastHourlyBinding = LayoutForecastHourlyVersionDetail2Binding.bind(mBinding.root)
        layoutLivingIndexBinding = LayoutLivingIndexNew2Binding.bind(mBinding.root)
        layoutUltravioletViewBinding = LayoutUltravioletViewBinding.bind(mBinding.root)
        actionBarLayoutBidding.titleback.noDoubleClick {
            finish()
        }
        actionBarLayoutBidding.titlelayoutback.setBackgroundResource(com.fennolio.weather.R.color.trancet)  //透明
        actionBarLayoutBidding.titleback.setImageResource(com.fennolio.weather.R.drawable.title_back_white)
        actionBarLayoutBidding.title?.text =
            CityUtils.titleFilter(CityUtils.getCurrentCityName()).toString()
        // A location icon is added after the title only when the current city ID equals the adCode
        // of the current selection.
        val currentSelect = CityUtils.getCurrentSelect()
        if (currentSelect != null) {
            val cityId = CityUtils.getCurrentCityID()
            if (cityId != null && currentSelect.adCode != null) {
                if (cityId == currentSelect.adCode) {
                    var drawable = getDrawable(com.fennolio.weather.R.drawable.loc_icon)
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // here to 12×14 dp first.
                    drawable?.setBounds(0, 0, UI.dip2px(12), UI.dip2px(14))
                    if (drawable != null) {
                        actionBarLayoutBidding.title?.setCompoundDrawables(null, null, drawable, null)
                    }
                }
            }
        }
        actionBarLayoutBidding.title.setTextColor(Color.WHITE)
        detailWith()



        val recyclerView = mBinding
            .recyclerView
            .horizontal()
        // CenterLinearLayoutManager is what the observers and click handlers cast to when they
        // center a date.
        recyclerView.setLayoutManager(CenterLinearLayoutManager(application, LinearLayoutManager.HORIZONTAL, false))
        recyclerView.bindData<After40DayBean>(
                adapterData,
                com.fennolio.weather.R.layout.item_weather_top_date
            ) { holder, data, position ->
                val layoutBinging = ItemWeatherTopDateBinding.bind(holder.itemView)
                layoutBinging.date.text = data.date.toString()
                layoutBinging.whichDay.text = data.whichday.toString()
                if (!TextUtils.isEmpty(data.res)) {
                    layoutBinging.skyIcon.setImageResourceName(data.res)
                }
                // Selected items get larger, bold text and a highlighted background.
                // notifyDataSetChanged rebinds every item, so lastGetPostion stops a rebind of the
                // same position from loading again.
                if (data.isSelect) {
                    layoutBinging.date.setTextSize(14.57F)
                    layoutBinging.whichDay.setTextSize(17.87F)
                    layoutBinging.whichDay.setAlpha(1f)
                    layoutBinging.date.paint.isFakeBoldText = true
                    layoutBinging.whichDay.paint.isFakeBoldText = true
                    layoutBinging.skyIcon.layoutParams.height = DisplayUtil.dp2px(25.67F)
                    if (lastGetPostion == position) {
                        layoutBinging.itembg.setBackgroundResource(com.fennolio.weather.R.drawable.weather_date_select_item_bg)
                    } else {
                        lastGetPostion = position
                        layoutBinging.itembg.setBackgroundResource(com.fennolio.weather.R.drawable.weather_date_select_item_bg)
                        // This condition is true whenever isJumpToActivity or is15Day is set. That
                        // path loads the day cache and asks the switch for data after 500 ms.
                        // Other days check chart support and load forty-day data instead.
                        if (data.is15Day && !data.isJumpToActivity || data.isJumpToActivity) {
                            viewModel.loadCacheByCityIdAndDay(cityID()!!, data.yyyyMMdd)
                            UI.runOnUIThread({
                                layout24HourlyLifeBinding.switchBtn.requestData()
                            }, 500L)
                        } else {
                            viewModel.checkChartViewIsSupport(cityID()!!, data.yyyyMMdd)
                            foryDayViewModel.loadCache(cityID()!!, data.yyyyMMdd)
                        }
                        // Living indexes and the almanac are loaded for the selected date on
                        // either path.
                        livingDetailModel.loadLivingData(cityID()!!, data.yyyyMMdd)
                        viewModel.loadWannianli(data.yyyyMMdd)
                    }
                } else {
                    layoutBinging.date.paint.isFakeBoldText = false
                    layoutBinging.whichDay.paint.isFakeBoldText = false
                    layoutBinging.whichDay.setTextSize(16.57F)
                    layoutBinging.date.setTextSize(12.57F)
                    layoutBinging.whichDay.setAlpha(0.70f)
                    layoutBinging.skyIcon.layoutParams.height = DisplayUtil.dp2px(20.67F)
                    layoutBinging.itembg.setBackgroundResource(com.fennolio.weather.R.color.trancet)
                }
                // Selected items get 0.5dp vertical margins around the icon and unselected items
                // get 4dp, in step with the icon heights above.
                var layoutParams = layoutBinging.skyIcon.layoutParams as ViewGroup.MarginLayoutParams
                if (data.isSelect) {
                    layoutParams.topMargin = DisplayUtil.dp2px(0.5f)
                    layoutParams.bottomMargin = DisplayUtil.dp2px(0.5f)
                } else {
                    layoutParams.topMargin = DisplayUtil.dp2px(4f)
                    layoutParams.bottomMargin = DisplayUtil.dp2px(4f)
                }
                // select the clicked date and bring it into view
                layoutBinging.root.noDoubleClick {
                    // Only the clicked position stays selected. The rebind that follows makes the
                    // binder start that day's loads, and then the strip scrolls to center it.
                    for (index in adapterData.indices) {
                        adapterData[index].isSelect = index == position
                    }
                    mBinding.recyclerView.adapter?.notifyDataSetChanged()
                    (mBinding.recyclerView.layoutManager as CenterLinearLayoutManager).smoothScrollToPosition(
                        mBinding.recyclerView,
                        RecyclerView.State(),
                        position
                    )
                }
            }



        layoutLivingIndexBinding
            .liveDesc
            .noDoubleClick {
                // Opens WebActivity with the settings' wn_url and the "time" extra. Nothing
                // happens when the settings, ad_data or the URL is missing or empty.
                var time = intent.getStringExtra("time")
                var stt = CityUtils.getSettDataResp()
                if (stt != null) {
                    if (stt.ad_data != null && stt.ad_data.wn_url != null) {
                        if (!TextUtils.isEmpty(stt.ad_data.wn_url)) {
                            WebActivity.startActivity(
                                requireActivity(),
                                CityUtils.getSettDataResp().ad_data.wn_url,
                                "万年历",
                                time.toString()
                            )
                        }
                    }
                }
            }
    }


    private fun detailWith() {
    }

    /**
     * Returns this activity, for calls that need an Activity.
     */
    fun requireActivity(): Activity {
        return this
    }

    companion object {
        /**
         * Builds an intent for WeatherDetailActivity2 with "cityCode" and "time" extras and starts
         * it from the given context.
         */
        fun startActivity(context: Context, cityCode: String, time: String) {
            val intent = Intent(context, WeatherDetailActivity2::class.java)
            intent.putExtra("cityCode", cityCode)
            intent.putExtra("time", time)
            context.startActivity(intent)
        }

        /**
         * Same as the form above, plus a "type" extra with the same values that smoollScrollBy in
         * this class checks.
         */
        fun startActivity(context: Context, cityCode: String, time: String, type: String) {
            val intent = Intent(context, WeatherDetailActivity2::class.java)
            intent.putExtra("type", type) //跳转到哪个视图位置 wind风 humidity湿度 visibility能见度 hpa气压 ultraviolet紫外线
            intent.putExtra("cityCode", cityCode)
            intent.putExtra("time", time)
            context.startActivity(intent)
        }
    }

}
