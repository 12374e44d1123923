/*
 * A drawable that paints a background and then a set of small particles, each a copy of the cicle
 * drawable. onBoundsChange sizes the particle list by type and scatters the particles inside the
 * new bounds. An RxJava interval calls updatePosition every 100 ms on the main thread, which
 * nudges each particle and calls invalidateSelf, so draw runs again. onPause disposes the interval
 * and start creates it again, while stop also cancels the coroutine scope that isRunning reports
 * on.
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
import com.fennolio.lib.logdb.LogRepo
import com.fennolio.lib.specialeffects.entity.Rain
import com.quavifen.commonlib.utils.DisplayUtil
import com.quavifen.commonlib.utils.LogUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class EffectHazeDrawable (
    val cicle: Drawable,
    val type: Int,
    val wumaiBgDrawable: Drawable
) : Drawable(), Animatable, AnimatablePause {

    private var mWidth: Int = 0
    private var mHeight: Int = 0
    var rainScale = 60
    var speed = 10

    var animatorVal: Float = 0f
    var index = 0

    private var show1 = false
    private var show2 = false
    private var animator: ValueAnimator? = null

    var disposable : Disposable? = null

    /**
     * Created lazily on first use by isRunning or stop; its Job stays active until stop cancels
     * it.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(Job() + Dispatchers.Main)
    }

    val random = Random()

    var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    val xingxing = ArrayList<Rain>()
    val huichen = ArrayList<Drawable>()

    init {
        paint.color = Color.WHITE
        // 下雨的 尺寸
        rainScale = Random().nextInt(40) + 30
        // 下雨的 速度
        speed = 10

        initAnimator()
    }

    // Ticks every 100 ms and moves the particles
    private fun initAnimator() {
        // Disposing the old subscription first keeps repeated start calls from stacking several
        // tick streams that would move the particles faster.
        disposable?.dispose()
        disposable = Observable.interval(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({

                updatePosition()

            }, {

            })
    }

    private fun updatePosition() {

        // index runs 1 to 10 and then wraps to 0, so it repeats every 11 ticks and picks each
        // particle's direction phase.
        index += 1

        val offsetWidth = DisplayUtil.dp2px(50f)

        if (index > 10) {
            index = 0
        }

        // Particles in the three speed bands below 3, 6 and 9 flip direction at different index
        // thresholds; a particle at speed 9 or above keeps its previous direction unless it
        // reaches an edge. For example, speed 5 at index 4 gets x_d = -1 and y_d = 1.
        xingxing.forEach {
            if (it!!.speed < 3) {
                if (index > 5) {
                    it!!.x_d = -1
                    it!!.y_d = 1
                } else {
                    it!!.y_d = -1
                    it!!.x_d = 1
                }
            } else if (it!!.speed < 6) {
                if (index > 6) {
                    it!!.x_d = 1
                    it!!.y_d = -1
                } else {
                    it!!.y_d = 1
                    it!!.x_d = -1
                }

            } else if (it!!.speed < 9) {
                if (index > 3) {
                    it!!.x_d = 1
                    it!!.y_d = -1
                } else {
                    it!!.y_d = 1
                    it!!.x_d = -1
                }
            }

            // The edge checks run after the band choice, so within a 50dp margin of the bounds
            // they override it and push the particle back inward.
            if (it.y > mHeight - offsetWidth) {
                it.y_d = -1    // 改变方向, 朝着 负速度 变小 的方向走
            }
            if (it.y < offsetWidth) {
                it.y_d = 1    // 改变方向, 朝着 正速度 变大的方向走
            }

            if (it.x > mWidth - offsetWidth) {
                it.x_d = -1    // 改变方向, 朝着 负速度 变小 的方向走
            }
            if (it.x < offsetWidth) {
                it.x_d = 1    // 改变方向, 朝着 正速度 变大的方向走
            }

            // Each axis moves by 0 or 1 pixel per tick, which gives a slow, jittery drift.
            val speedOffset = random.nextInt(2)

            it.y += it.y_d*speedOffset
            it.x += it.x_d*speedOffset
        }
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {


        // The background is drawn at its intrinsic size from the origin, not stretched to the
        // drawable's bounds.
        wumaiBgDrawable.setBounds(0,0,wumaiBgDrawable.intrinsicWidth, wumaiBgDrawable.intrinsicHeight)
        wumaiBgDrawable.draw(canvas)
        xingxing.forEach {
            val cicle = huichen[it.speed]
            // For example, degree 200 with animatorVal 0.5 gives 327, which is capped at 255.
            val alpha = (it.degree + animatorVal * 255).toInt()
            if (alpha < 255) {
                cicle.alpha = alpha
            } else {
                cicle.alpha = 255
            }
            // type is a percentage of the intrinsic size, so type 80 draws the particle at 0.8
            // times its intrinsic width and height.
            val rate = it.type.toFloat() / 100
            cicle.setBounds(
                it.x.toInt(), it.y.toInt(),
                (it.x + cicle.intrinsicWidth*rate).toInt(), (it.y + cicle.intrinsicHeight*rate).toInt()
            )
            cicle.draw(canvas)
        }

    }


    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Returns true until stop cancels the scope.
     */
    override fun isRunning(): Boolean {
        return scope.isActive
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        mWidth = bounds.right - bounds.left
        mHeight = bounds.bottom - bounds.top
        // The particle count depends on type: 81 gives 60, 82 gives 80, 8 gives 30, and any other
        // value gives 10.
        val size = when(type) {
            81 -> {
                60
            }

            82 -> {
                80
            }
            8 -> {
                30
            }
            else -> {
                10
            }
        }

        // Both lists are rebuilt together on every bounds change, so huichen always has one entry
        // per particle.
        huichen.clear()
        xingxing.clear()
        // Positions fall in [50dp, size - 30dp) on each axis. Random.nextInt throws if its bound
        // is not positive, so the bounds must be more than 80dp wide and tall.
        for(index in 0 until size) {
            huichen.add(cicle.mutate())
            xingxing.add(
                Rain(
                    (DisplayUtil.dp2px(50f) + random.nextInt(mWidth - DisplayUtil.dp2px(80f))).toFloat(),
                    (DisplayUtil.dp2px(50f) + random.nextInt(mHeight - DisplayUtil.dp2px(80f))).toFloat(),
                    index,
                    random.nextInt(70) + 50, random.nextInt(255)
                )
            )
        }

        LogRepo.getInstance().addLog("animator.start()")
        animator?.start()
    }

    override fun onPause() {
        LogUtil.d( EffectHazeDrawable::class.java.simpleName + " onPause --------------------------->" + " ")
        // Disposing the interval freezes the particles where they are; start builds a new interval
        // afterwards.
        disposable?.dispose()
        animator?.pause()
    }

    override fun start() {

        // A paused animator is resumed in place and a running one is left alone; in both cases the
        // interval is not rebuilt.
        animator?.let {
            if (it.isPaused) {
                LogUtil.d( EffectHazeDrawable::class.java.simpleName + " resume --------------------------->" + " ")
                it.resume()
                return
            }
            if (it.isRunning) {
                return
            }
        }
        initAnimator()
        LogUtil.d( "EffectHazeDrawable start --------------------------->" + " ")
        return
    }

    override fun stop() {
        scope.cancel()
        disposable?.dispose()
        animator?.removeAllListeners()
        animator?.cancel()
        LogUtil.d( "EffectHazeDrawable cancel --------------------------->" + " ")
    }
}
