/*
 * A Throwable handler that drops the error and does nothing.
 */
package com.fennolio.weather.ui.fragment

object WeatherFragment2AudioPlayAnim2: (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}
