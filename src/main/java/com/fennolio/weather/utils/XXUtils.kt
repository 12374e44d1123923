package com.fennolio.weather.utils

/**
 * A map as one log line: "key=value, key2=value2" ("null" for a null map).
 */
fun flatten(map: Map<String, Any?>?): String =
    map?.entries?.joinToString(", ") { "${it.key}=${it.value}" } ?: "null"
