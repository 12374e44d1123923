package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * A day of the older forecast format; only held, never read.
 */
@Keep
public class Daily {
}
