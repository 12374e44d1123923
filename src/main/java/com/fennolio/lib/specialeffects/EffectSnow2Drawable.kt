/*
 * Animates falling snowflakes: onBoundsChange scatters rainScale Rain entries at random positions,
 * and type picks the flake count, fall speed and size range. An endlessly repeating animator calls
 * updatePosition on every tick. That method moves each flake down by its speed and spins it, and
 * sends flakes that fall past the bottom back to the top with a new speed and drawable. draw sizes
 * each flake from the scale list at the flake's index and rotates it about its own center. start
 * and stop manage the animator, and onPause pauses it.
 */
package com.fennolio.lib.specialeffects

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateInterpolator

import com.fennolio.lib.specialeffects.entity.Rain
import com.quavifen.commonlib.utils.LogUtil

import java.util.Random

class EffectSnow2Drawable(val type: Int, val rains: Array<Drawable>) :
    Drawable(), Animatable, AnimatablePause {
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    var rainScale = 10
    var speed = 2
    private var animator: ValueAnimator? = null
    val random: Random = Random()
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val rainList = arrayListOf<Rain>()
    val scale = arrayListOf<Float>()

    /**
     * Type 61 gives 20 flakes at speed 3, 62 gives 32 at 4, 63 gives 40 at 5, and any other value
     * gives 10 at 2.
     */
    init {
        paint.color = Color.WHITE
        when (type) {
            61 -> {
                rainScale = 20
                speed = 3
            }
            62 -> {
                rainScale = 32
                speed = 4
            }
            63 -> {
                rainScale = 40
                speed = 5
            }
            else -> {
                rainScale = 10
                speed = 2
            }
        }
        // The animator is only built here; it starts when onBoundsChange has placed the flakes.
        initAnimator()
    }

    private fun initAnimator() {
        animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator?.duration = 2000
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.interpolator = AccelerateInterpolator()
        animator?.addUpdateListener { _ ->
            updatePosition()
        }
    }

    private fun updatePosition() {
        rainList.forEach {
            var i: Int
            // Position grows by whole pixels per frame, and degree by 10 per frame, until the
            // reset below.
            it.y = it.y + it.speed
            it.degree = it.degree + 10
            // Each pass appends one scale per flake, but draw reads only the first rainList.size
            // entries, so a flake keeps the scale picked on the first update. Ranges: 61 gives
            // 0.25 to 0.69, 62 gives 0.30 to 0.89, 63 gives 0.30 to 0.99, and 0 gives 0.20 to
            // 0.49.
            when (type) {
                61 -> {
                    i = random.nextInt(45) + 25
                    scale.add(i / 100f)
                }
                62 -> {
                    i = random.nextInt(60) + 30
                    scale.add(i / 100f)
                }
                63 -> {
                    i = random.nextInt(70) + 30
                    scale.add(i / 100f)
                }
                0 -> {
                    i = random.nextInt(30) + 20
                    scale.add(i / 100f)
                }
                else -> {
                }
            }
            val drawable = rains[it.type]
            // The threshold adds the unscaled intrinsic height, so the flake is fully below the
            // bounds before it is recycled.
            if (it.y > mHeight + drawable.intrinsicHeight) {
                //雪重置
                it.y = 0f
                // nextInt(speed + 1) + speed yields speed to 2 * speed inclusive; for type 62 that
                // is 4 to 8 px per frame.
                it.speed = random.nextInt(speed + 1) + speed
                it.type = random.nextInt(rains.size)
                it.degree = 0
            }
        }
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        var count = 0
        rainList.forEach {
            val drawable = rains[it.type]
            val width = drawable.intrinsicWidth * scale[count]
            val height = drawable.intrinsicHeight * scale[count]
            drawable.setBounds(
                (it.x).toInt(), (it.y).toInt(),
                (width + it.x).toInt(), (it.y + height).toInt()
            )
            canvas.save()
            // The angle passed is degree divided by 2π, so degree 360 rotates by about 57.3
            // degrees; rotating about the bounds center spins the flake in place.
            canvas.rotate(
                (it.degree / (2 * Math.PI)).toFloat(),
                drawable.bounds.centerX().toFloat(),
                drawable.bounds.centerY().toFloat()
            )
            drawable.draw(canvas)
            // Restoring after each flake keeps one flake's rotation from carrying over to the
            // next.
            canvas.restore()
            count++
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun isRunning(): Boolean {
        return animator?.isRunning ?: false
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        mWidth = bounds.right - bounds.left
        mHeight = bounds.bottom - bounds.top
        rainList.clear()
        (0.until(rainScale)).forEach {
            // Random.nextInt needs a positive bound, so the bounds must have nonzero width and
            // height.
            rainList.add(
                Rain(
                    random.nextInt(mWidth).toFloat(),
                    random.nextInt(mHeight).toFloat(),
                    random.nextInt(speed + 1) + speed,
                    random.nextInt(rains.size)
                )
            )
        }
        animator?.start()
    }

    override fun onPause() {
        LogUtil.d(this.javaClass.simpleName + " onPause ---------------------------> ")
        animator?.pause()
    }

    /**
     * Resumes a paused animator or leaves a running one alone; after stop, animator is null, so a
     * new one is built and started.
     */
    override fun start() {
        if (animator != null) {
            if (animator?.isPaused == true) {
                animator?.resume()
                LogUtil.d(this.javaClass.simpleName + " resume ---------------------------> ")
                return
            } else {
                if (animator?.isRunning == true) return
            }
        }
        initAnimator()
        animator?.start()
        LogUtil.d(this.javaClass.simpleName + " start ---------------------------> ")
    }

    override fun stop() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        LogUtil.d(this.javaClass.simpleName + " stop ---------------------------> ")
    }

}
