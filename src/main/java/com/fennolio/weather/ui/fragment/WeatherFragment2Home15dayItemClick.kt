/*
 * A click handler for one day of the 15-day list: it logs the click and opens the detail page for
 * the fragment's city on that day.
 */
package com.fennolio.weather.ui.fragment

import android.view.View
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.ui.activity.WeatherDetailActivity
import com.fennolio.weather.utils.AliLogEvent

class WeatherFragment2Home15dayItemClick(private val fragment: WeatherFragment2, private val bean: Weather15DayBean): (View?) -> Unit {
    override fun invoke(p1: View?) {
        // Both events are reported on every click, before the page opens.
        AliLogEvent.report("15yblbclick")
        AliLogEvent.report("15ybclick")
        // Only the date part before "T" is passed on
        WeatherDetailActivity.startActivity(
            fragment.requireContext(),
            fragment.mCityId,
            bean.date.split("T")[0]
        )
    }
}
