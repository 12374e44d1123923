/*
 * A supplier that returns a new, empty 15-day weather list on each call.
 */
package com.fennolio.weather.ui.fragment

import com.fennolio.weather.bean.Weather15DayBean

object WeatherFragment2MForecastList2 : () -> ArrayList<Weather15DayBean> {
    override fun invoke(): ArrayList<Weather15DayBean>  = ArrayList()
}
