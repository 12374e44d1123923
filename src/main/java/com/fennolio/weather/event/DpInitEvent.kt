package com.fennolio.weather.event

/**
 * Posted when the short-video SDK has finished starting; isSucc tells whether it can be used.
 */
class DpInitEvent(val isSucc: Boolean)
