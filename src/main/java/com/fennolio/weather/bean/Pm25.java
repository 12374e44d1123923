package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One day's PM2.5 entry; the app only carries it along, so no value is read from it.
 */
@Keep
public class Pm25 implements Serializable {
}
