package com.fennolio.weather.ui.fragment

import android.os.Bundle
import androidx.annotation.Keep
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.DailyNew
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.HourlyNew
import com.fennolio.weather.bean.RealtimeAirQuality
import com.fennolio.weather.bean.TempUnit
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.databinding.FragmentWeatherVersion2Binding
import com.fennolio.weather.databinding.LayoutAirQualityNewBinding
import com.fennolio.weather.databinding.LayoutChartview15dVersion2Binding
import com.fennolio.weather.ui.activity.AirDetailActivity
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.utils.ContentUtil
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.WeatherSkyUtils
import com.jy.common.Tools
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.showToast
import com.jy.common.ext.visible
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.utils.PublicUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min

@Keep
class WeatherFragment2 : BaseVmFragment<FragmentWeatherVersion2Binding, WeatherViewModel>() {


    companion object {
        @JvmStatic
        fun newInstance(
            param1: String,
            postion: Int,
            isLocal: Boolean,
            bean: CityInfoBean
        ): WeatherFragment2 {
            // The bundle keys are properties of the fragment instance, so the instance must exist
            // before the bundle is filled.
            val fragment = WeatherFragment2()
            // currentPage is also set directly, but only the arguments bundle survives when the
            // system recreates the fragment.
            fragment.currentPage = postion
            val bundle = Bundle()
            bundle.putString(fragment.PARAM_CITY_ID, param1)
            bundle.putInt(fragment.PAGE_POSITION, postion)
            bundle.putBoolean(fragment.IS_LOCAL, isLocal)

            bundle.putSerializable(fragment.CITY_INFO_BEAN, bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 空气质量布局
     */
    private lateinit var layoutAirQuirtyNewBinding: LayoutAirQualityNewBinding

    private lateinit var layoutChartview15dBinding: LayoutChartview15dVersion2Binding

    internal lateinit var mCityId: String

    /*15天图表*/
    private fun show15DayWeatherChange(daily: DailyNew?) {
        if (daily != null) {
            // These starting values are outside any real temperature, so the first day always
            // replaces them and the chart gets the true range of all days.
            var minTemperature = 100000f
            var maxTemperature = -10000f
            mForecastList15.clear()
            val yesterDay = DateFUtils.getDate(-1, "yyyy-MM-dd")
            val today = DateFUtils.getToday()
            val tomorrow = DateFUtils.getDate(1, "yyyy-MM-dd")
            // Every daily array is read at the astro index, so each one must be at least as long
            // as astro or this throws IndexOutOfBoundsException.
            for ((index, item) in daily.astro.withIndex()) {
                val weather15DayBean = Weather15DayBean()
                weather15DayBean.date = item.date
                weather15DayBean.sunTime = item
                weather15DayBean.aqi = daily.air_quality.aqi[index]
                weather15DayBean.pm25 = daily.air_quality.pm25[index]
                weather15DayBean.skycon_20h_32h = daily.skycon_20h_32h[index]
                weather15DayBean.skycon_08h_20h = daily.skycon_08h_20h[index]
                weather15DayBean.skyCon = daily.skycon[index]
                weather15DayBean.wind = daily.wind[index]
                weather15DayBean.temperature_08h_20h = daily.temperature_08h_20h[index]
                weather15DayBean.temperature_20h_32h = daily.temperature_20h_32h[index]
                weather15DayBean.temperature = daily.temperature[index]
                weather15DayBean.ultraviolet = daily.life_index.ultraviolet[index]

                var strx = WeatherUtil.convertToText(daily.skycon[index].value)

                // The longest weather text is kept on the view model and only ever grows, across
                // days and across calls.
                if (strx.length > viewModel.maxLengthWeather.length) {
                    viewModel.maxLengthWeather = strx
                }
                // Dates start with "yyyy-MM-dd", so a prefix match is enough. Days other than
                // yesterday, today and tomorrow get a weekday name, with "星期" shortened to "周".
                if (item.date.startsWith(yesterDay)) {
                    weather15DayBean.whichDay = "昨天"
                } else if (item.date.startsWith(today)) {
                    weather15DayBean.whichDay = "今天"
                } else if (item.date.startsWith(tomorrow)) {
                    weather15DayBean.whichDay = "明天"
                } else {
                    val dateWhichDay = DateFUtils.getDateWhichDay(item.date.split("T")[0])
                    val replace = dateWhichDay.replace("星期", "周")
                    weather15DayBean.whichDay = replace
                }

                minTemperature = min(daily.temperature[index].min.toFloat(), minTemperature)
                maxTemperature = max(daily.temperature[index].max.toFloat(), maxTemperature)
                mForecastList15.add(weather15DayBean)
                // Only the entry whose date starts with today is handed to the view model.
                if (item.date.startsWith(today)) {
                    viewModel.setTodayLivingOrWeatherDay(weather15DayBean)
                }
            }
            // The chart gets the min and max over every day, not per day.
            layoutChartview15dBinding.chart15Day.setData(mForecastList15, maxTemperature, minTemperature)
        }
    }


    /*今天、明天天气*/
    private fun show3DayWeatherChange(daily: DailyNew?) {
        var todayIndex = 0
        if (daily != null) {
            val today = DateFUtils.getToday()
            daily.astro.forEachIndexed { index, item ->
                if (item.date.startsWith(today)) {
                    todayIndex = index
                }
            }
        }
        if (daily != null) {
            mForecastList.clear()
            var date0: String = Tools.today()
            val tomorrow = DateFUtils.getDate(1, "yyyy-MM-dd")
            var minTemperature = 0f
            var maxTemperature = 0f
            for ((index, item) in daily.astro.withIndex()) {
                // Only today and tomorrow are shown here. Any other day in the list is skipped.
                if (item.date.startsWith(date0) || item.date.startsWith(tomorrow)) {
                    val weather15DayBean = Weather15DayBean()
                    weather15DayBean.date = item.date
                    weather15DayBean.sunTime = item
                    weather15DayBean.aqi = daily.air_quality.aqi[index]
                    weather15DayBean.pm25 = daily.air_quality.pm25[index]
                    weather15DayBean.skycon_20h_32h = daily.skycon_20h_32h[index]
                    weather15DayBean.skycon_08h_20h = daily.skycon_08h_20h[index]
                    weather15DayBean.skyCon = daily.skycon[index]
                    weather15DayBean.wind = daily.wind[index]
                    weather15DayBean.temperature_08h_20h = daily.temperature_08h_20h[index]
                    weather15DayBean.temperature_20h_32h = daily.temperature_20h_32h[index]
                    weather15DayBean.temperature = daily.temperature[index]
                    //第一天
                    if (item.date.startsWith(date0)) {
                        weather15DayBean.whichDay = "今天"
                    } else {
                        weather15DayBean.whichDay = "明天"
                    }
                    minTemperature = min(daily.temperature[index].min.toFloat(), minTemperature)
                    maxTemperature = max(daily.temperature[index].max.toFloat(), maxTemperature)

                    // Today's entry fills todayLayout and tomorrow's fills yeterdayLayout.
                    if (item.date.startsWith(date0)) {
                        setYesterDay(mBinding.todayLayout, weather15DayBean)
                    } else {
                        setYesterDay(mBinding.yeterdayLayout, weather15DayBean)
                    }
                }
            }

        }
    }


    private fun showAirNow(airNow: RealtimeAirQuality) {

        // The same level string is the prefix for both the "_leaf" and "_xl" drawable names, with
        // a default drawable passed in case of no match.
        val leverStr = WeatherUtil.airResText(airNow.aqi.chn.toDouble())

        val nowCondition = IconUtils.getDayIcon(requireContext(), leverStr + "_leaf", R.drawable.best_air_leaf)
        layoutAirQuirtyNewBinding.airQuirtyIcon.setImageDrawable(nowCondition)
        layoutAirQuirtyNewBinding.airLevel.text = "空气${WeatherUtil.airText(airNow.aqi.chn.toDouble())} ${airNow.aqi.chn}"
        layoutAirQuirtyNewBinding.airDesc.text = WeatherUtil.airDescText(airNow.aqi.chn.toDouble()).toString()

        // The click listener is set again on every call. It needs mCityId, and reading that
        // lateinit field before it is assigned throws.
        layoutAirQuirtyNewBinding.airQualiyLayout.noDoubleClick {
            PublicUtils.reportAppEvent("sskqzlclick")
            AirDetailActivity.startActivity(requireContext(),mCityId)
        }

        mBinding.tvAirCondition.text = WeatherUtil.airText(airNow.aqi.chn.toDouble()) + " " + airNow.aqi.chn

        mBinding.airIconx.setImageResource(
            IconUtils.getDrawableRes(
                requireContext(),
                WeatherUtil.airResText(airNow.aqi.chn.toDouble()) + "_xl",
                R.drawable.good_air_xl
            )
        )
        mBinding.tvAirConditionPar.visible()
    }


    private fun showHourly(hourlyNew: HourlyNew) {
        val hourly: MutableList<Hourly> = ArrayList()
        val df = DecimalFormat("0.0")
        var temperatureMin = 0
        var temperatureMax = 0
        hourlyNew.apparent_temperature.forEachIndexed { index, item ->
            if (item.datetime.split("T")[0] == Tools.today()) {
                val ssqls5 = BigDecimal(item.value)
                // The value is shown with one decimal, then ".0" is removed, e.g. 23.0 gives "23"
                // and 23.46 gives "23.5".
                val wuzhidegoliuliu = df.format(ssqls5)
                val replace = wuzhidegoliuliu.replace(".0", "")
                val leverStr = WeatherUtil.airResText(hourlyNew.air_quality.aqi[index].value.chn.toDouble())
                val bgColor = WeatherUtil.getResColor(
                    mActivity,
                    leverStr
                )
                val text = WeatherUtil.convertToText(hourlyNew.skycon[index].value)
                // hour of the day, e.g. "2024-01-01T08:00+08:00" -> "8时"
                val fxtq = hourlyNew.skycon[index].datetime.split("T")[1].replace("+08:00", "").replace(":00", "")
                    .toInt().toString() + "时"

                val windDirection = WeatherUtil.windLevel(hourlyNew.wind[index].speed) + "级"
                val level = WeatherUtil.airText(hourlyNew.air_quality.aqi[index].value.chn.toDouble())

                // The same air-level colour is used at 80% alpha for the start and at full alpha
                // for the end.
                val bgColorStart: Int =
                    WeatherSkyUtils.getColorWithAlpha(0.8f, bgColor)
                val bgColorEnd: Int =
                    WeatherSkyUtils.getColorWithAlpha(1f, bgColor)
                val Humidity = hourlyNew.humidity[index].value
                val Precipitation = hourlyNew.skycon[index].res
                val Pressure = hourlyNew.pressure[index].value

                val windDirection2 = WeatherUtil.windDirection(hourlyNew.wind[index].direction) + "风"

                hourly.add(
                    Hourly(
                        text,
                        level,
                        bgColorStart,
                        bgColorEnd,
                        fxtq,
                        null,
                        Humidity,
                        Precipitation,
                        null,
                        null,
                        Pressure,
                        null,
                        replace,
                        null,
                        windDirection2,
                        windDirection
                    )
                )

                // toInt() truncates toward zero, e.g. "23.5" gives 23 and "-2.5" gives -2.
                temperatureMin = min(replace.toDouble().toInt(), temperatureMin)
                temperatureMax = max(replace.toDouble().toInt(), temperatureMax)
            }
        }

        // The range is formatted in Fahrenheit or Celsius depending on the app's unit setting.
        if (ContentUtil.APP_SETTING_UNIT == TempUnit.HUA.tag) {
            val b = WeatherUtil.getF(temperatureMin.toString()) + " ~ " + WeatherUtil.getF(temperatureMax.toString())+"°F"

        } else {
            val b = "$temperatureMin ~ $temperatureMax°C"
        }
    }

    private fun showLocErrorToast() {
        showToast("定位失败，请稍后重试")
    }


}
