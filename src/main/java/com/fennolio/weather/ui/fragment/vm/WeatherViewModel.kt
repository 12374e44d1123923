package com.fennolio.weather.ui.fragment.vm

const val CACHE_WEATHER_NOW = "now_"
/**
 * This key also starts with "now_", the CACHE_WEATHER_NOW value.
 */
const val CACHE_LIVES_NOW = "now_lives_"
