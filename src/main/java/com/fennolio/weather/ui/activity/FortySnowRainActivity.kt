/*
 * The list is built once, in initEvent. It reads the cached summary and the 40-day bean of the
 * current city, then walks the SKYCON array. For each day that is not skipped, it builds a
 * FortyWeatherBean from the same index of the timestamp, TMAX and TMIN arrays. adapterData and
 * dayIndex grow in step, so the row binder can turn a position back into a day offset. initView
 * only sets up the bar and the row binding.
 */
package com.fennolio.weather.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.annotation.Keep
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.FortyWeatherBean
import com.fennolio.weather.databinding.ActivityTitleListBinding
import com.fennolio.weather.databinding.ItemSnowRainBinding
import com.fennolio.weather.databinding.LayoutActionbarBinding
import com.fennolio.weather.ui.base.BaseActivity
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.FortyTempChangeUtils
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.utils.WeatherUtils
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 40日降水: the days with rain or snow in the current city's 40-day forecast, which the 40-day
 * page has cached ("now_<city>forty"), under its rain/snow summary.
 */
@Keep
class FortySnowRainActivity : BaseActivity<ActivityTitleListBinding>() {

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, FortySnowRainActivity::class.java))
        }
    }

    private val adapterData = ArrayList<FortyWeatherBean>()

    /** Days from the first day of the forecast (today), by position in adapterData. */
    private val dayIndex = ArrayList<Int>()

    override fun bindView(): ActivityTitleListBinding = ActivityTitleListBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent?) {
    }

    override fun initView() {
        hideTitleBar()
        immersionStatusBar()
        val actionBar = LayoutActionbarBinding.bind(mBinding.root)
        actionBar.titleback.setImageResource(R.drawable.title_back_white)
        actionBar.titleback.noDoubleClick { finish() }
        actionBar.title.text = CityUtils.getCurrentCityName() + " 40日降水"
        mBinding.recyclerView.vertical().bindData(adapterData, R.layout.item_snow_rain) { holder, data, position ->
            val item = ItemSnowRainBinding.bind(holder.itemView)
            item.date.text = data.timeMMdd
            item.iconWeather.setImageResourceName(data.skyconRes)
            item.temp.text = data.TMINStr + "~" + data.TMAXStr + "°"
            item.weatherChange.text = WeatherUtil.convertToText(data.SKYCON)
            // dayIndex holds the forecast index of each shown row, so a row from index 3 reads
            // "3天后" and one from index 0 reads "今天".
            val days = dayIndex[position]
            item.whichDays.text = if (days == 0) "今天" else "${days}天后"
        }
    }

    override fun initEvent() {
        val cityId = CityUtils.getCurrentCityID()
        // The summary text is set only when a summary is cached; otherwise the layout's own text
        // stays.
        WeatherUtils.getSummaryData(cityId)?.let { mBinding.desc.text = it.rain_msg }
        // Without a cached forecast nothing is listed and the adapter is not notified.
        val forty = WeatherUtils.getFortyTotalBean(cityId) ?: return
        // Uses the default locale; "MM/dd" gives month and day with leading zeros.
        val day = SimpleDateFormat("MM/dd")
        // DecimalFormat rounds half-even by default, so 12.5 shows "12" and 13.5 shows "14".
        val whole = DecimalFormat("0")
        forty.SKYCON?.forEachIndexed { index, sky ->
            // FortyTempChangeUtils names the rain and snow codes its summary counts.
            if (FortyTempChangeUtils.getRes(sky) == "11") {
                return@forEachIndexed
            }
            val bean = FortyWeatherBean().apply {
                // timestamp holds seconds, hence the factor of 1000 for Date.
                timestamp = forty.timestamp[index].toLong()
                timeMMdd = day.format(Date(timestamp * 1000))
                SKYCON = sky
                skyconRes = WeatherSkyUtils.skyConToRes(true, sky)
                // Going through the decimal string keeps the value as printed, so the binary
                // fraction of a double cannot sway the rounding.
                TMAXStr = whole.format(BigDecimal(forty.TMAX[index].toString()))
                TMINStr = whole.format(BigDecimal(forty.TMIN[index].toString()))
            }
            // Added together with the bean so that positions in the two lists match.
            dayIndex.add(index)
            adapterData.add(bean)
        }
        // One full refresh after the loop, since the rows were added without notifications.
        mBinding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun initData() {
    }
}
