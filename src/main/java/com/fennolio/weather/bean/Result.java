/*
 * Groups the realtime, daily and hourly parts. Each part is Serializable, so the whole Result is
 * cached along with its QueryBean.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a weather answer. alert is null when no warning is in force.
 */
@Keep
public class Result implements Serializable {
    public Realtime realtime;
    public DailyNew daily;
    public HourlyNew hourly;
    public Alert alert;

    @Keep
    public static class Alert implements Serializable {
        /**
         * A list, so several warnings can be in force at once.
         */
        public List<Content> content;

        /**
         * code has at least four characters: the first two give the warning type, the next two
         * its level.
         */
        @Keep
        public static class Content implements Serializable {
            public String code;
            public String alertId;
            public String title;
            public String description;
        }
    }
}
