package com.fennolio.weather.event;

import androidx.annotation.Keep;

/**
 * Posted when the voice broadcast starts, so the main screen goes back to its home tab.
 */
@Keep
public class ChangeItemEvent {
}
