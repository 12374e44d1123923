/*
 * Root of the cached weather; result groups the realtime, daily, hourly and alert parts.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Top level of the weather answer: status is "ok" on success. The app overwrites unit with its own
 * markers ("loadCache", "loadDataNew") and server_time with the local clock. Serializable because
 * the whole bean is cached with Java serialization.
 */
@Keep
public class QueryBean implements Serializable {
    public String status;
    public long server_time;
    public String unit;
    /**
     * Every nested type is Serializable too, as Java serialization of this bean requires.
     */
    public Result result;
}
