/*
 * Click handler that opens WeatherDetailActivity for the fragment's city and today's date.
 */
package com.fennolio.weather.ui.fragment

import android.view.View
import com.fennolio.weather.ui.activity.WeatherDetailActivity
import com.jy.common.Tools

class WeatherFragmentInitEvent16Click constructor(private val fragment: WeatherFragment) :
    Function1<View?, Unit> {
    override fun invoke(view: View?) {
        // requireContext throws if the fragment is detached when the click arrives.
        WeatherDetailActivity.Companion.startActivity(
            fragment.requireContext(),
            fragment.mCityId,
            Tools.today()
        )
    }
}
