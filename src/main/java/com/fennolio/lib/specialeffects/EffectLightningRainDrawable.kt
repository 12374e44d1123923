/*
 * Draws a rain-and-lightning effect in which drops, each drawn with one of the supplied rain
 * drawables, fall down the bounds while two lightning drawables flash in turn. An endlessly
 * repeating ValueAnimator moves the drops on every frame. Separately, a coroutine on the main
 * dispatcher switches the two lightning flags on a timed cycle. Both paths call invalidateSelf so
 * that draw reads the shared state. Drops are created, and the animator is started, only in
 * onBoundsChange, so bounds must be set before any rain appears. start, stop and onPause control
 * the coroutine scope and the animator together.
 */
package com.fennolio.lib.specialeffects

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateInterpolator

import com.fennolio.lib.logdb.LogRepo
import com.fennolio.lib.specialeffects.entity.Rain
import com.quavifen.commonlib.utils.LogUtil

import java.util.ArrayList
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * type sets the drop count and base speed in init; any value other than 0, 1 or 2 keeps the
 * defaults of 60 and 10.
 */
class EffectLightningRainDrawable(val lightning1: Drawable, val lightning2: Drawable, val type: Int, val rains: Array<Drawable>) : Drawable(), Animatable, AnimatablePause {
    private var animator: ValueAnimator?=null
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * The flash coroutine writes these flags and draw reads them.
     */
    private var show1 = false
    private var show2 = false
    /**
     * onPause and stop cancel this scope.
     */
    private var scope = CoroutineScope(Dispatchers.Main + Job())
    private var size1 = Point()
    private var size2 = Point()
    /**
     * rainScale is how many drops each bounds change creates; speed is the smallest per-frame step
     * a drop can get.
     */
    var rainScale = 60
    var speed = 10

    init {
        when(type) {
            0 -> {
                rainScale = 50
                speed = 10
            }
            1 -> {
                rainScale = 65
                speed = 13
            }
            2 -> {
                rainScale = 80
                speed = 20
            }
        }
        // The lightning cycle starts at construction, but the animator is only created here and is
        // not started.
        initAnimator()
    }

    val random = Random()
    private fun initAnimator() {
        // A cancelled Job cannot launch new coroutines, so after stop or onPause a fresh scope is
        // built.
        if (!scope.isActive) {
            scope = CoroutineScope(Job() + Dispatchers.Main)
        }
        // 闪电循环：依次闪现两道闪电，直到 scope 被取消
        scope.launch {
            // Each loop lasts 3.8 s: 1500 ms dark, lightning1 for 400 ms, a 500 ms gap, lightning2
            // for 400 ms, then 1000 ms dark. Only the delays run on Default; the flag writes and
            // invalidateSelf run on Main.
            while (scope.isActive) {
                withContext(Dispatchers.Default) {
                    delay(1500)
                }
                show1 = true
                invalidateSelf()
                withContext(Dispatchers.Default) {
                    delay(400)
                }
                show1 = false
                invalidateSelf()

                withContext(Dispatchers.Default) {
                    delay(500)
                }
                show2 = true
                invalidateSelf()
                withContext(Dispatchers.Default) {
                    delay(400)
                }
                show2 = false
                invalidateSelf()
                withContext(Dispatchers.Default) {
                    delay(1000)
                }
            }
        }

        // The 0..1 value is never read, so the listener serves only as a per-frame tick and drop
        // speed is measured in pixels per frame.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200L // 总时长为 1.2 秒
            repeatCount = ValueAnimator.INFINITE // 无限循环
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                updatePosition()
            }
        }
    }

    var paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    /**
     * 更新teardrop的位置
     */
    private fun updatePosition() {
        // 更新所有 Drop 的位置
        for (drop in rainList) {
            // drop.y is the bottom edge in draw, so a drop is recycled only after its whole image
            // passes mHeight.
            drop.y += drop.speed
            val drawable = (rains[drop.type]!!)
            if (drop.y > mHeight + drawable.intrinsicHeight) {
                // 水滴落出视图范围后从顶部重新出现
                drop.y = 0f
                // nextInt(speed + 1) gives 0..speed, so the new step is speed..2*speed, for
                // example 13..26 px per frame for type 1.
                drop.speed = random.nextInt(speed + 1) + speed
                drop.type = random.nextInt(rains.size)
            }
        }
        // 请求重新绘制
        invalidateSelf()
    }

    val rainList = ArrayList<Rain>()

    override fun draw(canvas: Canvas) {
        // Each drop's x is the horizontal centre of its drawable. Rain is drawn before lightning,
        // so the flashes cover it.
        for (drop in rainList) {
            val drawable = (rains[drop.type]!!)
            drawable.setBounds(
                (drop.x - drawable.intrinsicWidth / 2).toInt(),
                (drop.y - drawable.intrinsicHeight).toInt(),
                (drop.x + drawable.intrinsicWidth / 2).toInt(),
                drop.y.toInt()
            )
            drawable.draw(canvas)
        }
        if (show1) {
            lightning1.setBounds(0, 0, size1.x, size1.y)
            lightning1.draw(canvas)
        }
        if (show2) {
            // lightning2 is right-aligned at the top, while lightning1 is placed at the top-left.
            // Both use the 1.5x sizes computed in onBoundsChange.
            lightning2.setBounds(mWidth - size2.x, 0, mWidth, size2.y)
            lightning2.draw(canvas)
        }
    }

    /**
     * This reports the coroutine scope, not the animator, so it is true from construction until
     * stop or onPause.
     */
    override fun isRunning(): Boolean {
        return scope.isActive
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }


    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Random.nextInt needs a positive bound, so both width and height must be nonzero here.
        mWidth = bounds.right - bounds.left
        mHeight = bounds.bottom - bounds.top
        size1.x = (lightning1.intrinsicWidth * 1.5f).toInt()
        size1.y = (lightning1.intrinsicHeight * 1.5f).toInt()
        size2.x = (lightning2.intrinsicWidth * 1.5f).toInt()
        size2.y = (lightning2.intrinsicHeight * 1.5f).toInt()
        // 生成小水滴
        rainList.clear()
        for (i in 0 until rainScale) {
            val startX = random.nextInt(mWidth)
            val startY = random.nextInt(mHeight)

            rainList.add(
                Rain(
                    startX,
                    startY,
                    random.nextInt(speed + 1) + speed,
                    random.nextInt(rains.size)
                )
            )
        }
        LogRepo.getInstance().addLog("animator.start()")
        animator?.start()
    }

    override fun onPause() {
        // Cancelling the scope ends the flash loop. Pausing the animator lets start resume it
        // later.
        scope.cancel()
        LogUtil.d(this::class.java.simpleName + " onPause ---------------------------> ")
        animator?.pause()
    }

    override fun start() {
        val current = animator
        if (current?.isPaused == true) {
            // initAnimator relaunches the flash loop but also replaces animator, so the paused
            // instance is put back before it is resumed.
            initAnimator()
            animator = current
            current?.resume()
            LogUtil.d(this::class.java.simpleName + " resume ---------------------------> ")
        } else if (current?.isRunning == true) {

        } else {
            // After stop the animator is neither paused nor running, so it is rebuilt here
            // together with a new flash scope.
            try {
                animator?.cancel()
            }catch (e: Exception){};
            initAnimator()
            animator?.start()
            LogUtil.d(this::class.java.simpleName + " start ---------------------------> ")
        }
    }

    override fun stop() {
        scope.cancel()
        animator?.removeAllListeners()
        animator?.cancel()
        LogUtil.d(this::class.java.simpleName + " stop ---------------------------> ")
    }
}
