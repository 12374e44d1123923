package com.fennolio.weather.event;

import androidx.annotation.Keep;

/**
 * Posted when the voice broadcast is asked to play (its audio is ready).
 */
@Keep
public class PlayMusic {
}
