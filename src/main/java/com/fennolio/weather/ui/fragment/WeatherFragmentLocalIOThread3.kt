/*
 * Exception callback that receives an exception and does nothing with it.
 */
package com.fennolio.weather.ui.fragment

object WeatherFragmentLocalIOThread3 : Function1<Exception, Unit> {
    override fun invoke(exception: Exception) {

    }
}
