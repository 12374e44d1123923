/*
 * Callbacks for moving an item between positions and finishing a drag.
 */
package com.fennolio.weather.adapter

interface IDragSort {
    fun move(from: Int, to: Int)
    fun dragFinish()
}
