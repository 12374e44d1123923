/*
 * A Throwable handler whose invoke ignores the error entirely.
 */
package com.fennolio.weather.ui.fragment

object WeatherFragment2LoadData2: (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}
