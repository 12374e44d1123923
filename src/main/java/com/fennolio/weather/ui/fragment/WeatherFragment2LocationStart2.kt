/*
 * A Throwable handler that only prints the error's stack trace.
 */
package com.fennolio.weather.ui.fragment

object WeatherFragment2LocationStart2: (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
