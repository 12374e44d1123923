/*
 * A serializable holder with a single public field and no logic.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One day's average visibility in km.
 */
@Keep
public class Visibility implements Serializable {
    public double avg;
}
