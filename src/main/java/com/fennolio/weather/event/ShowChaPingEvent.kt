package com.fennolio.weather.event

/**
 * Asks the main screen to check whether an interstitial is due.
 */
class ShowChaPingEvent
