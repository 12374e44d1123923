package com.fennolio.weather.bean

/**
 * One column of the hourly strip as the charts draw it. cloud is the sky text, fxTimeStr the label
 * under the column and timeStr the full time; icon names the sky drawable and chn is the air
 * index. A sunrise or sunset marker is an Hourly whose temp holds "日出" or "日落".
 */
data class Hourly(
    var cloud: String,
    var airQuaStr: String,
    var airQuaColor: Int,
    var airQuaSelectColor: Int,
    var fxTimeStr: String,
    val timeStr: String?,
    val humidity: String,
    var icon: String?,
    val pop: String? = null,
    val precip: String? = null,
    val pressure: String,
    val chn: String? = null,
    val temp: String,
    val text: String? = null,
    val wind360: String?,
    val windSpeed: String
)
