package com.fennolio.lib.specialeffects.entity

/**
 * One particle of an effect (raindrop, flake, star, dust). x/y place it; speed, type and degree
 * are read by each effect in its own way (step, drawable index, angle, alpha or scale); x_d/y_d
 * are drift directions (1 or -1).
 */
data class Rain(
    var x: Float,
    var y: Float,
    var speed: Int,
    var type: Int,
    var degree: Int = 0,
    var x_d: Int = 1,
    var y_d: Int = 1
) {
    constructor(x: Int, y: Int, speed: Int, type: Int, degree: Int = 0) :
            this(x.toFloat(), y.toFloat(), speed, type, degree)
}
