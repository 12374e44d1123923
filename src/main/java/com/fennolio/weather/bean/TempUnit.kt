/*
 * Only the tag is saved, so the tag strings must stay unchanged; Hour24Adapter compares the
 * setting against HUA's tag.
 */
package com.fennolio.weather.bean

/**
 * Temperature units with the tag saved as the app setting: "she" for Celsius, "hua" for
 * Fahrenheit.
 */
enum class TempUnit(val tag: String) {
    SHE("she"),
    HUA("hua")
}
