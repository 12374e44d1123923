package com.fennolio.lib.view

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * Loading picture: the sun turns behind the upper left of the cloud while running.
 */
class LoadingDrawable(private val sun: Drawable, private val cloud: Drawable) : Drawable(), Animatable {
    private var angle = 0f
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 2000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val sunSize = (b.width() * 0.6f).toInt()
        val sunLeft = b.left
        val sunTop = b.top
        sun.setBounds(sunLeft, sunTop, sunLeft + sunSize, sunTop + sunSize)
        canvas.save()
        canvas.rotate(angle, sunLeft + sunSize / 2f, sunTop + sunSize / 2f)
        sun.draw(canvas)
        canvas.restore()
        cloud.setBounds(b.left, b.top + b.height() / 3, b.right, b.bottom)
        cloud.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        sun.alpha = alpha
        cloud.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        sun.colorFilter = colorFilter
        cloud.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = cloud.intrinsicWidth

    override fun getIntrinsicHeight(): Int = cloud.intrinsicHeight

    override fun start() {
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning
}
