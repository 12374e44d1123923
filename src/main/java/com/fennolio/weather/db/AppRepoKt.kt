/*
 * Cache lifetimes in seconds, used as the saveTime argument of saveCache.
 */
package com.fennolio.weather.db

const val TIME_HOUR: Int = 3600

const val TIME_DAY: Int = 86400
