/*
 * Draws every supplied drawable scaled by one shared, pulsing factor, centered horizontally and
 * anchored to the bottom of the canvas. onBoundsChange builds one Cloud per drawable and then
 * restarts a ValueAnimator that swings from start to end and back. Each frame writes the animated
 * value into every Cloud's speed field and invalidates, and draw reads that field as the scale.
 * start resumes a paused animator or builds a new one, while stop cancels it and drops the
 * reference.
 */
package com.fennolio.lib.specialeffects

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import com.fennolio.lib.specialeffects.entity.Cloud
import com.quavifen.commonlib.utils.DisplayUtil
import com.quavifen.commonlib.utils.LogUtil

import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class EffectScaleDrawable(val clouds: Array<Drawable>, val start: Float = 1.1f, val end: Float = 2.0f) :
    Drawable(), Animatable, AnimatablePause {

    private var mWidth: Int = 0
    /**
     * Used only by isRunning and stop, so isRunning reports this scope rather than the animator:
     * true until stop cancels it, and false from then on.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(Job() + Dispatchers.Main) }

    val speed: Int = 1
    val random = Random()

    var valueAnimator: ValueAnimator? = null

    val cloudList = arrayListOf<Cloud>()
    val cloudList2 = arrayListOf<Cloud>()

    private fun startAnim() {
        // Three keyframes make one 5000 ms cycle grow and shrink back; with the defaults the scale
        // goes 1.1 to 2.0 at mid-cycle, then back to 1.1.
        valueAnimator = ValueAnimator.ofFloat(start, end, start)

        valueAnimator?.addUpdateListener {
            updatePostion(it.animatedValue as Float)
        }
        valueAnimator?.repeatCount = 10000
        valueAnimator?.duration = 5000
        valueAnimator?.start()
    }


    /**
     * Every cloud gets the same value, so all drawables share one scale per frame; invalidateSelf
     * schedules the draw that applies it.
     */
    private fun updatePostion(v: Float) {
        cloudList.forEach {
            it.speed = v
        }
        invalidateSelf()
    }

    private fun updatePostion2(v: Float) {
        cloudList2.forEach {
            it.speed = v
        }
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        cloudList.forEach {
            // type is the index assigned in onBoundsChange, so each Cloud draws the drawable at
            // its own position in the constructor array.
            val cloud2: Drawable = clouds[it.type].mutate()
            // For example, a 400 px wide drawable at scale 1.5 gives x = 600; on a 1080 px canvas,
            // x1 = -(600 - 1080) / 2 = 240 and the right edge is (600 + 1080) / 2 = 840, a 600 px
            // span centered on the canvas.
            val x = (cloud2.intrinsicWidth * it.speed)
            val y = (cloud2.intrinsicHeight * it.speed)
            val width = canvas.width
            val height = canvas.height
            // Scaled drawable is centered horizontally and anchored to the bottom edge
            val x1 = ((0 - (x - width) / 2.0f).toInt())
            val y1 = height - y
            // The bottom is pushed 100 dp past the canvas height, so the drawn height is y plus
            // 100 dp and the lower part falls outside the canvas.
            cloud2.setBounds(
                (x1), (y1).toInt(), ((x + width) / 2.0f).toInt(),
                (height).plus(DisplayUtil.dp2px(100f)).toInt()
            )
            cloud2.draw(canvas)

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
        return scope.isActive
    }

    /**
     * Rebuilds the lists on every bounds change; the random third argument lies in [speed, 2 *
     * speed), but the first animator update overwrites it.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        mWidth = bounds.right - bounds.left
        val cloudSize = clouds.size
        cloudList.clear()
        cloudList2.clear()
        for (index in 0.until(cloudSize)) {
            cloudList.add(
                Cloud(
                    0.0f,
                    0.0f,
                    random.nextFloat() * speed + speed, index
                )
            )
            cloudList2.add(
                Cloud(
                    0.0f,
                    0.0f,
                    random.nextFloat() * speed + speed, index
                )
            )
        }
        // The old animator is cancelled before a new one is created, so only one animator feeds
        // updatePostion.
        valueAnimator?.cancel()
        startAnim()
    }

    override fun onPause() {
        LogUtil.d(this.javaClass.simpleName + " onPause ---------------------------> ")
        valueAnimator?.pause()
    }

    /**
     * A paused animator is resumed and a running one is left alone; only a missing or finished
     * animator leads to a fresh startAnim.
     */
    override fun start() {
        if (valueAnimator != null) {
            if (valueAnimator?.isPaused == true) {
                LogUtil.d(this.javaClass.simpleName + " resume ---------------------------> ")
                valueAnimator?.resume()
                return
            } else {
                if (valueAnimator?.isRunning == true) return
            }
        }
        startAnim()
        LogUtil.d(this.javaClass.simpleName + " start ---------------------------> ")
    }

    override fun stop() {
        scope.cancel()
        valueAnimator?.cancel()
        // Clearing the reference makes the next start call build a new animator instead of
        // resuming this one.
        valueAnimator = null
        LogUtil.d(this.javaClass.simpleName + " stop ---------------------------> ")
    }

}
