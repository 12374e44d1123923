package com.fennolio.weather.event

/**
 * The outcome of a location attempt as shown to the user: result is true on success, msg the tip.
 */
class LocationResult(val result: Boolean, val msg: String)
