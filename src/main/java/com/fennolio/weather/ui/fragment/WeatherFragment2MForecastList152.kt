/*
 * A supplier that returns a new, empty list of 15-day weather beans.
 */
package com.fennolio.weather.ui.fragment

import com.fennolio.weather.bean.Weather15DayBean

object WeatherFragment2MForecastList152: () -> ArrayList<Weather15DayBean> {

    override fun invoke(): ArrayList<Weather15DayBean> = ArrayList()
}
