package com.fennolio.weather.event

/**
 * Outcome of a location request: result true on a fix, msg the text to show.
 */
class LocationResult(val result: Boolean, val msg: String)
