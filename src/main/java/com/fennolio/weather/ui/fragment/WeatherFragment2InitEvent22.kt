/*
 * A click handler that logs a click and opens the weather detail page for the fragment's current
 * city.
 */
package com.fennolio.weather.ui.fragment

import android.view.View
import com.fennolio.weather.ui.activity.WeatherDetailActivity
import com.fennolio.weather.utils.AliLogEvent
import com.jy.common.Tools

class WeatherFragment2InitEvent22(private val fragment: WeatherFragment2) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        AliLogEvent.report("sstqclick")
        // Unlike the 15-day item click, the date is always today rather than a chosen day.
        WeatherDetailActivity.startActivity(
            fragment.requireContext(),
            fragment.mCityId,
            Tools.today()
        )
    }
}
