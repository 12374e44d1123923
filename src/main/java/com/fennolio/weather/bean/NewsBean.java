/*
 * id is compared as text, so the layout choice depends on the exact string.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * One news row; id "2" selects the second row layout.
 */
@Keep
public class NewsBean {
    public String id;
    public String title;
}
