package com.fennolio.weather.event

/**
 * Posted when the home page has been scrolled by the user.
 */
class HomeScrollEvent
