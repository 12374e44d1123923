/*
 * A callback that passes the captured located city to the widget data repository when invoked.
 */
package com.fennolio.weather.ui.fragment

import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.widget.WidgetDataRepository

internal class WeatherFragment2DealLocation(private val curLocationCity: CityInfoBean): () -> Unit {
    override fun invoke() {
        curLocationCity.let { WidgetDataRepository.changeLocCity(it) }
    }

}
