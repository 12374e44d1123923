package com.fennolio.weather.event

/**
 * Closes every open level of the province/city/district picker.
 */
class SelectCityFinishEvent
