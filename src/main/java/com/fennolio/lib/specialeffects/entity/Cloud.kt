package com.fennolio.lib.specialeffects.entity

/**
 * One cloud layer of an effect: x/y place it, speed is its drift step (or scale factor) and type
 * indexes the effect's drawables.
 */
data class Cloud(
    var x: Float,
    var y: Float,
    var speed: Float,
    var type: Int
)
