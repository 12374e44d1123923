package com.fennolio.weather.bean

/**
 * A weather warning as the home page lists it: type and level are the two-digit codes taken from
 * the alert code, title the short name and text the full description.
 */
data class Warning(
    val endTime: String,
    val id: String,
    val level: String,
    val pubTime: String,
    val sender: String,
    val startTime: String,
    val text: String,
    val title: String,
    val type: String,
    val typeName: String
)
