package com.jy.utils.cache;

/**
 * Keys shared by the start and location code: an intent extra and SpManager keys.
 */
public class LocationCacheKeys {
    /** Intent extra: the splash was opened for a hot start (back from background). */
    public static final String is_hot_open = "is_hot_open";
    /** SpManager flag: the post-permission start-up has run once. */
    public static final String app_is_already_inited = "app_is_already_inited";
    /** SpManager key of the last location description. */
    public static final String location_des = "location_des";
}
