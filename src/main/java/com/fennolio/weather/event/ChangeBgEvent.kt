package com.fennolio.weather.event

import com.fennolio.weather.bean.HomeBgCityCodeAndSkyConBean

/**
 * Posted by a city page when its weather or day/night changes; the home page redraws its
 * background and weather effect from it.
 */
class ChangeBgEvent(val homeBgCityCodeAndSkyConBean: HomeBgCityCodeAndSkyConBean)
