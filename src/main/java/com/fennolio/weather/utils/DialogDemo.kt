/*
 * @JvmField exposes both as plain static fields for Java readers and writers.
 */
package com.fennolio.weather.utils

/**
 * Debug overrides of the weather shown: qq replaces the sky code and tt the sunset time when set.
 * Both stay null in normal use.
 */
object DialogDemo {
    @JvmField
    var qq: String? = null

    @JvmField
    var tt: String? = null
}
