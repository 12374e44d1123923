/*
 * Binds one Weather15DayBean to a 15-day forecast row: sky text and icon, an air-quality icon, a
 * day label, the date and the temperature range. The row binding is rebuilt from the holder's item
 * view on every call.
 */
package com.fennolio.weather.ui.fragment

import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.databinding.ItemHome15dayBinding
import com.fennolio.weather.utils.DateFUtils
import com.jy.common.ext.rv.ViewHolder

object WeatherFragmentInitHome15dayListRecView1 :
    Function3<ViewHolder, Weather15DayBean, Int, Unit> {
    override fun invoke(holder: ViewHolder, bean: Weather15DayBean, position: Int) {
        ItemHome15dayBinding.bind(holder.itemView).apply {

            weatherTv.text = "${WeatherUtil.convertToText(bean.skyCon.value)}"
            // R.drawable.icon_100d is passed as the default resource for both icon lookups.
            weatherIcon.setImageResource(
                IconUtils.getDrawableRes(
                    holder.convertView.context,
                    bean.skyCon.res,
                    R.drawable.icon_100d
                )
            )

            // The average Chinese AQI becomes a double, and WeatherUtil.airResText maps it to the
            // name passed to the icon lookup.
            img.setImageResource(
                IconUtils.getDrawableRes(
                    holder.convertView.context,
                    WeatherUtil.airResText(bean.aqi.avg.chn.toDouble()),
                    R.drawable.icon_100d
                )
            )
            whichday.text = "${bean.whichDay}"
            // Only the text before the first "T" is formatted; a date without "T" passes through
            // whole.
            date.text = DateFUtils.getDateMM_spot_dd("${bean.date.split("T")[0]}")
            // Max comes first, so max 28 and min 19 show as 28°/19°.
            temp.text = "${bean.temperature.max}°/${bean.temperature.min}°"
        }
    }
}
