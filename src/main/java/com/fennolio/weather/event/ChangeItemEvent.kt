package com.fennolio.weather.event

/**
 * Asks the main screen to go back to its home tab.
 */
class ChangeItemEvent
