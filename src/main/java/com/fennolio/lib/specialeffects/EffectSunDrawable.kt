package com.fennolio.lib.specialeffects

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * Clear day: the sun near the top right with its ring of rays turning slowly around it (one turn
 * in 60 s at 60 frames a second).
 */
class EffectSunDrawable(val sun: Drawable, val sunRays: Drawable) : FrameEffectDrawable() {
    private var degree = 0f
    private var centerX = 0f
    private var centerY = 0f

    override fun layout() {
        centerX = mWidth * 0.75f
        centerY = mHeight * 0.12f
    }

    override fun onFrame() {
        degree = (degree + 0.1f) % 360
    }

    private fun drawCentered(canvas: Canvas, d: Drawable) {
        val halfW = d.intrinsicWidth / 2
        val halfH = d.intrinsicHeight / 2
        d.setBounds((centerX - halfW).toInt(), (centerY - halfH).toInt(), (centerX + halfW).toInt(), (centerY + halfH).toInt())
        d.draw(canvas)
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.rotate(degree, centerX, centerY)
        drawCentered(canvas, sunRays)
        canvas.restore()
        drawCentered(canvas, sun)
    }
}
