package com.fennolio.weather.event

/**
 * Posted by the video tab when its page is shown under the bottom bar.
 */
class BottomVideoShowEvent
