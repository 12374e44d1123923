/*
 * Callback that accepts a list of LivingBean values and discards it.
 */
package com.fennolio.weather.ui.fragment

import com.fennolio.weather.bean.LivingBean

object WeatherFragmentInitEvent12 : Function1<List<LivingBean>, Unit> {
    override fun invoke(list: List<LivingBean>) {

    }
}
