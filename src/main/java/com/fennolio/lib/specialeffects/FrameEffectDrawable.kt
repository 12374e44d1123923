package com.fennolio.lib.specialeffects

import android.animation.ValueAnimator
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import java.util.Random

/**
 * Frame loop shared by the rain, cloud and sun effects: once the bounds are known, layout() places
 * the particles and an endless animator calls onFrame() and redraws on every frame.
 */
abstract class FrameEffectDrawable : Drawable(), Animatable, AnimatablePause {
    protected var mWidth = 0
    protected var mHeight = 0
    protected val random = Random()
    private var animator: ValueAnimator? = null

    /** Places the particles for the current mWidth x mHeight. */
    protected abstract fun layout()

    /** Moves the particles one frame on. */
    protected abstract fun onFrame()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        mWidth = bounds.width()
        mHeight = bounds.height()
        if (mWidth > 0 && mHeight > 0) {
            layout()
            start()
        }
    }

    override fun start() {
        val current = animator
        if (current != null) {
            if (current.isPaused) current.resume()
            return
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                onFrame()
                invalidateSelf()
            }
            start()
        }
    }

    override fun stop() {
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
    }

    override fun onPause() {
        animator?.pause()
    }

    override fun isRunning(): Boolean = animator?.isRunning ?: false

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
