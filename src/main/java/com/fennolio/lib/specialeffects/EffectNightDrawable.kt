/*
 * Draws a night scene of six faded, scaled copies of lightning1 and three copies of rains.
 * onBoundsChange lays out the items and starts a ValueAnimator. Each animator frame moves the rain
 * items diagonally and invalidates. The animated value also drives the alpha of the lightning
 * copies. A coroutine loop on the main scope sets show1 on and off, and draw only paints the rain
 * layer while show1 is true. onPause cancels the scope and pauses the animator, so start must
 * relaunch the loop before resuming.
 */
package com.fennolio.lib.specialeffects

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateInterpolator
import com.fennolio.lib.logdb.LogRepo
import com.fennolio.lib.specialeffects.entity.Rain
import com.quavifen.commonlib.utils.DisplayUtil
import com.quavifen.commonlib.utils.LogUtil
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EffectNightDrawable(val lightning1: Drawable, val rains: Drawable) : Drawable(), Animatable , AnimatablePause{

    /**
     * Replaced by initScope with a fresh Job once cancelled, because a cancelled scope cannot
     * launch new work.
     */
    private var scope: CoroutineScope

    private var animator: ValueAnimator? = null
    var rainScale = 60

    var speed = 10

    val random = Random()
    var animatorVal: Float = 0f

    var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    val rainList = ArrayList<Rain>()

    val xingxing = ArrayList<Rain>()

    val starArrayList = ArrayList<Drawable>()
    val xingxingArrayList = ArrayList<Drawable>()
    private var mWidth = 0
    private var mHeight = 0
    private var show1 = false
    private var show2 = false

    init {
        scope = CoroutineScope(Job() + Dispatchers.Main)
        paint.color = Color.WHITE
        rainScale = Random().nextInt(40) + 30
        speed = 10
        initAnimator()
    }

    private fun initAnimator() {
        initScope()
        // The keyframes make the value rise from 0 to 1 and fall back to 0 in each 2200 ms cycle,
        // with the accelerate curve applied across the whole cycle.
        animator = ValueAnimator.ofFloat(0f, 1f, 0f).apply {
            duration = 2200
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateInterpolator()
            addUpdateListener { value ->
                animatorVal = value.animatedValue as Float
                updatePosition()
            }
        }
    }

    private fun initScope() {
        if (!scope.isActive) {
            scope = CoroutineScope(Job() + Dispatchers.Main)
        }
        // Toggles the star layer on and off while the scope is alive
        scope.launch {
            // Per 1500 ms cycle, show1 is false for 900 ms (the 500 ms and 400 ms waits) and true
            // for 600 ms.
            while (scope.isActive) {
                withContext(Dispatchers.Default) {
                    delay(400)
                }
                show1 = true
                invalidateSelf()
                withContext(Dispatchers.Default) {
                    delay(600)
                }
                show1 = false
                invalidateSelf()
                withContext(Dispatchers.Default) {
                    delay(500)
                }
            }
        }
    }

    private fun updatePosition() {
        rainList.forEach {
            // Equal steps down and left give a 45 degree drift, for example speed 12 moves y by
            // +12 and x by -12 each frame.
            it.y += it.speed
            it.x -= it.speed
            if (it.y > mHeight + rains.intrinsicHeight) {
                // Respawns in the top third with a new speed in [speed, 2*speed], so 10..20 with
                // speed 10. nextInt needs a positive bound, so the height must be at least 3 px.
                it.y = random.nextInt(mHeight / 3).toFloat()
                it.speed = random.nextInt(speed + 1) + speed
            }
            if (it.x < 0 - rains.intrinsicWidth) {
                // Re-enters in the middle third of the width, [mWidth/3, 2*mWidth/3).
                it.x = (random.nextInt(mWidth / 3) + mWidth / 3).toFloat()
            }
        }

        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {


        xingxing.forEach {
            // For these items, speed holds the index 0..5 into xingxingArrayList, not a velocity.
            val temp1 = xingxingArrayList[it.speed]
            // Base alpha plus the animated share, clamped at 255. For example, degree 100 at 0.5
            // gives 227, and at 0.8 gives 304, which is clamped to 255.
            val alpha = (it.degree + animatorVal * 255).toInt()
            if (alpha < 255) {
                temp1.alpha = alpha
            } else {
                temp1.alpha = 255
            }

            // type 50..119 gives a scale of 0.5..1.19 of the intrinsic size.
            val scale1 = it.type.toFloat() / 100
            temp1.setBounds(
                it.x.toInt(),
                it.y.toInt(),
                (it.x + (temp1.intrinsicWidth * scale1)).toInt(),
                (it.y + (temp1.intrinsicHeight * scale1)).toInt()
            )

            temp1.draw(canvas)
        }

        if (show1) {
            rainList.forEach {
                // Here type indexes starArrayList (0..2), and degree 0..99 gives a scale of
                // 0..0.99.
                val temp1 = starArrayList[it.type]
                val scale1 = it.degree.toFloat() / 100
                temp1.setBounds(
                    it.x.toInt(),
                    it.y.toInt(),
                    (it.x + (temp1.intrinsicWidth * scale1)).toInt(),
                    (it.y + (temp1.intrinsicHeight * scale1)).toInt()
                )
                temp1.draw(canvas)
            }
        }


    }

    override
    fun setAlpha(alpha: Int) {
    }

    override
    fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override
    fun getOpacity(): Int {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        mWidth = bounds.right - bounds.left
        mHeight = bounds.bottom - bounds.top

        // Clearing first keeps repeated bounds changes from stacking items.
        xingxingArrayList.clear()
        xingxing.clear()
        starArrayList.clear()
        rainList.clear()
        for (i in 0 until 6) {
            xingxingArrayList.add(lightning1.mutate())
            // Keeps the item at least 80dp from the right and bottom edges. Each dimension must
            // exceed 80dp, or nextInt throws.
            val x = random.nextInt(mWidth - DisplayUtil.dp2px(80f))
            val y = random.nextInt(mHeight - DisplayUtil.dp2px(80f))
            xingxing.add(
                (Rain(
                    x = x,
                    y = y,
                    speed = i,
                    type = random.nextInt(70) + 50,
                    degree = random.nextInt(255)
                ))
            )
        }
        for (i in 0 until 3) {
            starArrayList.add(rains.mutate())
            val x = random.nextInt(mWidth).toInt()
            val y = random.nextInt(mHeight).toInt()
            rainList.add(
                (Rain(
                    x = x,
                    y = y,
                    speed = random.nextInt(speed + 1) + speed,
                    type = i,
                    degree = random.nextInt(100)
                ))
            )
        }
        LogRepo.getInstance().addLog("animator.start()")

        animator?.start()

    }

    override fun onPause() {

        LogUtil.d("${EffectNightDrawable::class.java.simpleName} onPause ---------------------------> ")
        // Stops the show1 loop. start() calls initScope before resuming because of this.
        scope.cancel()
        animator?.pause()
    }

    override fun start() {

        if (animator != null) {
            // If paused, it relaunches the loop and resumes. If running, it does nothing.
            // Otherwise it builds and starts a new animator.
            if (animator!!.isPaused) {
                initScope()
                LogUtil.d("${EffectNightDrawable::class.java.simpleName} resume ---------------------------> ")
                animator!!.resume()

                return
            } else if (animator!!.isRunning) {
                return
            }
        }
        initAnimator()
        animator?.start()
        LogUtil.d("${EffectNightDrawable::class.java.simpleName} start ---------------------------> ")

    }

    override fun stop() {
        scope.cancel()
        animator?.removeAllListeners()
        animator?.cancel()
        LogUtil.d("${EffectNightDrawable::class.java.simpleName} stop ---------------------------> ")

    }

    override fun isRunning(): Boolean {
        // Reflects only the scope. It is true from construction or start until onPause or stop,
        // whatever state the animator is in.
        return scope.isActive
    }
}
