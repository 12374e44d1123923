/*
 * layout scatters all the drops and must run before the first frame. onFrame moves them and
 * recycles those that have fallen out, and draw paints each drop's drawable with its bottom edge
 * at the drop's y and centred on its x. Any type other than 1 or 2 gets the light-rain values.
 */
package com.fennolio.lib.specialeffects

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.fennolio.lib.specialeffects.entity.Rain

/**
 * Falling raindrops. type sets the amount and base speed: 0 (light rain) 50 drops at 10 px, 1
 * (showers) 65 at 13, 2 (heavy rain) 80 at 20; each drop falls at speed to twice speed px per frame
 * and starts again at the top with a new size once it has left the bottom.
 */
class EffectRainDrawable(val type: Int, val rains: Array<Drawable>) : FrameEffectDrawable() {
    private val drops = ArrayList<Rain>()
    private val count = when (type) {
        1 -> 65
        2 -> 80
        else -> 50
    }
    private val speed = when (type) {
        1 -> 13
        2 -> 20
        else -> 10
    }

    /**
     * nextInt(speed + 1) spans 0 to speed, so at speed 10 a drop moves 10 to 20 px per frame, both
     * ends included.
     */
    private fun nextSpeed() = random.nextInt(speed + 1) + speed

    override fun layout() {
        drops.clear()
        repeat(count) {
            // Initial positions cover the whole screen with a random drawable each, so the first
            // frame is already full of rain.
            drops.add(Rain(random.nextInt(mWidth), random.nextInt(mHeight), nextSpeed(), random.nextInt(rains.size)))
        }
    }

    override fun onFrame() {
        for (drop in drops) {
            drop.y += drop.speed
            // A drop is recycled only once its whole drawable is below the bottom, because draw
            // puts the drawable's bottom at y.
            if (drop.y > mHeight + rains[drop.type].intrinsicHeight) {
                // Restarting at y 0 places the drawable just above the top edge, so it slides in
                // instead of appearing.
                drop.y = 0f
                drop.x = random.nextInt(mWidth).toFloat()
                drop.speed = nextSpeed()
                drop.type = random.nextInt(rains.size)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        for (drop in drops) {
            val d = rains[drop.type]
            val left = drop.x.toInt() - d.intrinsicWidth / 2
            d.setBounds(left, drop.y.toInt() - d.intrinsicHeight, left + d.intrinsicWidth, drop.y.toInt())
            d.draw(canvas)
        }
    }
}
