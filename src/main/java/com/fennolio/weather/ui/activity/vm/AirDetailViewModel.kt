/*
 * Each method reads either a QueryBean or an AQI value passed in, builds display beans and posts
 * them to its own LiveData, which the screen observes. postValue can be called from any thread. If
 * several posts arrive before the main thread runs, only the latest value is delivered.
 */
package com.fennolio.weather.ui.activity.vm

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.AirHealthyBean
import com.fennolio.weather.bean.Hour24Bean
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.ui.base.BaseViewModel
import com.fennolio.weather.utils.DateFUtils

/**
 * Air-quality detail: the 24-hour AQI strip, the 15-day AQI curve and the health advice, all
 * computed from the city's cached QueryBean.
 */
@Keep
class AirDetailViewModel(val app: Application) : BaseViewModel(app) {
    val airHealthyBean = MutableLiveData<List<AirHealthyBean>>()
    val air24Bean = MutableLiveData<List<Hour24Bean>>()
    val air15dayBean = MutableLiveData<List<Weather15DayBean>>()

    /**
     * The hourly AQI starts at the current hour (the chart labels the first column "现在"); the
     * next 24 hours are kept.
     */
    fun getAir24Bean(queryBean: QueryBean) {
        // A missing part returns without posting, so observers keep the last list; when there are
        // fewer than 24 entries, all of them are kept.
        val list = queryBean.result?.hourly?.air_quality?.aqi ?: return
        air24Bean.postValue(list.take(24).map { Hour24Bean().apply { aqi = it } })
    }

    /**
     * One bean per daily AQI entry. The daily series starts yesterday, so index 0 is 昨天, 1 今天
     * and 2 明天; later days get the weekday with "星期" shortened to "周".
     */
    fun getAir15Day(queryBean: QueryBean) {
        val daily = queryBean.result?.daily ?: return
        val list = daily.air_quality.aqi.mapIndexed { index, aqi ->
            Weather15DayBean().apply {
                date = aqi.date
                this.aqi = aqi
                // skycon_08h_20h is read at the same index, so it must have at least as many
                // entries as the AQI list.
                skycon_08h_20h = daily.skycon_08h_20h[index]
                whichDay = when (index) {
                    0 -> "昨天"
                    1 -> "今天"
                    2 -> "明天"
                    else -> DateFUtils.getDateWhichDay(aqi.date.split("T")[0]).replace("星期", "周")
                }
            }
        }
        air15dayBean.postValue(list)
    }

    /**
     * The three advice rows of the AQI band (outdoors, windows, exercise), each with the band's
     * leaf icon.
     */
    fun getAirHealthyData(aqi: Float) {
        // The leaf drawable is looked up by name from the AQI band, with good_small_leaf passed as
        // the default.
        val res = IconUtils.getDrawableRes(app, WeatherUtil.airResLeaf(aqi.toDouble()) + "_small_leaf", R.drawable.good_small_leaf)
        airHealthyBean.postValue(WeatherUtil.airResHealthyText(aqi.toDouble()).map {
            AirHealthyBean().apply {
                this.res = res
                title = it
            }
        })
    }
}
