/*
 * Turns a city's cached 40-day forecast into a list of per-day beans and passes that list to
 * FortyTempChangeUtils.del. tempChange loads both cached beans and only runs dealwith40NetData
 * when both exist; that method walks the forecast day by day, merging in the short-range query
 * data where dates match.
 */
package com.fennolio.weather.utils

import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.bean.FortyTotalBean
import com.fennolio.weather.bean.FortyWeatherBean
import com.fennolio.weather.bean.QueryBean
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.max
import kotlin.math.min

object FortyTempChange {

    /**
     * 处理40日温度趋势
     */
    private fun dealwith40NetData(cityId: String, fortyData: FortyTotalBean, queryBean: QueryBean?) {
        fortyData.cityID = cityId
        var mList: MutableList<FortyWeatherBean> = ArrayList()
        var dayAndMonthSdf = SimpleDateFormat("MM/dd")
        var dateSdf = SimpleDateFormat("yyyy-MM-dd")
        // Each array of fortyData is read at the SKYCON index, so every array must hold at least
        // as many entries as SKYCON; a null SKYCON means no loop and an empty list.
        for ((index, skycon) in fortyData.SKYCON?.withIndex() ?: emptyList()) {
            var bean = FortyWeatherBean()

            bean.timestamp = fortyData.timestamp[index].toLong()
            bean.TMAX = fortyData.TMAX[index].toFloat()
            bean.TMIN = fortyData.TMIN[index].toFloat()

            val oldMin = bean.TMIN
            val oldMax = bean.TMAX
            // Timestamps are in seconds, hence the multiplication by 1000; the date uses the
            // device's default time zone.
            val timeYMD = dateSdf.format(Date(bean.timestamp * 1000))
            // A matching daily entry widens the range: a 40-day min of 12 and a daily min of 10
            // give TMIN 10. Comparing against oldMin means a later match replaces an earlier one.
            queryBean?.result?.daily?.temperature?.forEach {
                if (timeYMD == it.date.split("T")[0]) {
                    bean.TMIN = min(oldMin, it.min.toFloat())
                    bean.TMAX = max(oldMax, it.max.toFloat())
                }
            }
            // The "0" pattern rounds to a whole number with half-even rounding, so 23.5 gives "24"
            // and 22.5 gives "22".
            bean.TMAXStr = DecimalFormat("0").format(BigDecimal(bean.TMAX.toString())).replace(".0", "")
            bean.TMINStr = DecimalFormat("0").format(BigDecimal(bean.TMIN.toString())).replace(".0", "")
            bean.CVPR = fortyData.CVPR[index].toFloat()
            bean.NLWRT = fortyData.NLWRT[index].toFloat()
            bean.LSPR = fortyData.LSPR[index].toFloat()
            bean.twoMT = fortyData.twoMT[index].toFloat()
            bean.SKYCON = fortyData.SKYCON[index]
            bean.MSLP = fortyData.MSLP[index].toFloat()
            bean.WIND_DIR = fortyData.WIND_DIR[index].toFloat()
            bean.WIND_SPEED = fortyData.WIND_SPEED[index].toFloat()
            bean.HUMIDITY = fortyData.HUMIDITY[index].toFloat()
            bean.timeMMdd = dayAndMonthSdf.format(Date(bean.timestamp * 1000))
            bean.timeyyyyMMdd = dateSdf.format(Date(bean.timestamp * 1000))
            val day3 = IconUtils.isDay3(fortyData.cityID)
            val iconNum = WeatherUtil.getIconResName(bean.SKYCON)
            // Pads the icon number to three digits: 7 gives "00" and "icon_700", 12 gives "0" and
            // "icon_120".
            val add0Str = String.format("%0${3 - iconNum.toString().length}d", 0)

            // day3 depends only on the city, so every day gets the same "d" or "n" suffix.
            bean.skyconRes = if (day3){
                if (iconNum == 1 || iconNum == 2 || iconNum == 7) {
                    "icon_${iconNum}${add0Str}d"
                } else {
                    "icon_$iconNum$add0Str"
                }
            }else{
                if (iconNum == 1 || iconNum == 2 || iconNum == 7) {
                    "icon_${iconNum}${add0Str}n"
                } else {
                    "icon_$iconNum$add0Str"
                }
            }

            // A daily skycon entry for the same date overrides both the icon and the sky condition
            // computed above.
            queryBean?.result?.daily?.skycon?.forEach {
                if (it.date.startsWith(timeYMD)) {
                    bean.skyconRes = it.res
                    bean.SKYCON = it.value
                }
            }

            mList.add(bean)
        }
        FortyTempChangeUtils.del(mList,cityId)
    }

    /**
     * 获取温度趋势
     */
    fun tempChange(cityId: String) {

        // Without the "now_" query bean nothing is built and del is not called.
        val queryBean = WeatherUtils.getQueryBean("now_" + cityId)
        if (queryBean != null) {
            WeatherUtils.getFortyTotalBean(cityId)?.let {
                dealwith40NetData(cityId, it, queryBean)
            }

        }

    }

}
