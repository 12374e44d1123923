/*
 * Supplies a fresh, empty mutable list of Weather15DayBean each time it is invoked.
 */
package com.fennolio.weather.ui.fragment

import com.fennolio.weather.bean.Weather15DayBean

object WeatherFragmentMForecastList152 : Function0<ArrayList<Weather15DayBean>> {
    override fun invoke(): ArrayList<Weather15DayBean> {
        return arrayListOf()
    }
}
