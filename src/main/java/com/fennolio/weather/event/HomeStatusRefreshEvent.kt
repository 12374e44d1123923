package com.fennolio.weather.event

/**
 * Refresh state of a city's weather for the home banner: 1 updating, 2 updated, 3 done.
 */
class HomeStatusRefreshEvent(val cityId: String, val status: Int)
