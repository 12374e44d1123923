package com.fennolio.weather.event

/**
 * Posted when the voice broadcast of the selected city is started from outside the app.
 */
class PlayMusic
