/*
 * Plain statics shared across screens without locking: flags and the unit tag that screens set and
 * read back, plus constants fixed when the class loads. screenHeight and visibleHeight stay 0
 * until some code sets them.
 */
package com.fennolio.weather.utils;

import com.raltelin.CommonHost;

/**
 * Shared switches and constants of the weather screens.
 */
public class ContentUtil {
    /** The city list changed; the home pager rebuilds its pages. */
    public static boolean CITY_CHANGE = false;
    /** A city was deleted from the list. */
    public static boolean delete_city_change = false;
    /** Temperature unit tag: "she" (Celsius) or "hua" (Fahrenheit). */
    public static String APP_SETTING_UNIT = "she";
    /** The app server, ending in "/" (CommonHost's host, which the weather.server setting moves). */
    public static final String BASE_URL = CommonHost.host_online + "/";
    public static int screenHeight = 0;
    public static int visibleHeight = 0;
    /** App id of the QQ open platform. */
    public static final String TC_APP_ID = "tc_app_id";
}
