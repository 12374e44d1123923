/*
 * No-argument callback whose empty body makes each call do nothing.
 */
package com.fennolio.weather.ui.fragment

object WeatherFragmentLocalIOThread4 : Function0<Unit> {
    override fun invoke() {

    }
}
