/*
 * Draws a windmill inside its bounds: a pole standing on the bottom edge at 70% of the width, and
 * a blade image turned about its hub by the angle held in ration. A repeating linear ValueAnimator
 * sweeps that angle from 0 to 360 and invalidates the drawable on every frame, so draw repaints
 * the blades at the new angle. The animator is built in the constructor only for a nonzero step,
 * and it first starts when bounds are set. After that, start, stop and onPause drive it.
 */
package com.fennolio.lib.specialeffects;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jy.utils.AppGlobals;
import com.quavifen.commonlib.R;
import com.quavifen.commonlib.utils.DisplayUtil;
import com.quavifen.commonlib.utils.LogUtil;

public class WindDrawable extends Drawable implements Animatable, AnimatablePause {
    public Drawable drawable_2;
    public Drawable zhuti;  //柱体的
    public int mWidht = 0, mHeight = 0;
    /**
     * Milliseconds per full turn. The constructor lowers it by 200 for each step, so a larger step
     * spins faster.
     */
    public int totalTime= 4000;
    public int speed;
    public int speendItem= totalTime/17;
    public ValueAnimator valueAnimator;
    /**
     * Current blade angle in degrees, from 0 to 360. The animator writes it and draw reads it.
     */
    public float ration;// 旋转角度
    public int animTime = 0;
    public int res;
    public WindDrawable(int res,int step) {
        this.res=res;
        drawable_2 = AppGlobals.getApplication().getDrawable(res);
        zhuti = AppGlobals.getApplication().getDrawable(R.drawable.zz_ll);
        // With step 0 no animator is created here, so a bounds change alone does not start the
        // rotation; only start() builds one in that case.
        if(step!=0){
            // Example: step 5 gives 4000 - 5*200 = 3000 ms per revolution.
            totalTime= totalTime -step*200;
            animTime = totalTime ;
            initInim();
        }

    }
    private void initInim() {
        valueAnimator = ObjectAnimator.ofFloat(0,360);
        valueAnimator.setDuration(animTime);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ration = (float) animation.getAnimatedValue();
                // Without this redraw request the blades would not move between frames.
                invalidateSelf();
            }
        });
    }

    private void startAnim() {
        if (valueAnimator == null)
            return;
        // The isStarted check keeps repeated bounds changes from restarting a live animator at 0
        // degrees.
        if (!valueAnimator.isStarted())
            valueAnimator.start();
    }



    @Override
    public void draw(@NonNull Canvas canvas) {
        // Positions scale with the bounds width, but the pole and blade sizes are fixed in dp.
        float startX = 0.7F * mWidht ; //柱体的left
        float poleHeight = 150; // 150dp
        float poleHeightPx = DisplayUtil.dp2px(poleHeight);
        float poleWidthPx = 0.152F * poleHeightPx;
        // The pole's bottom sits on the bottom edge. With a 150dp pole, its width is 0.152 * 150 =
        // 22.8dp.
        float poleTop = mHeight - poleHeightPx;  //柱体的top
        zhuti.setBounds((int)startX,(int)poleTop,(int)(startX+poleWidthPx),mHeight);
        zhuti.draw(canvas);

        canvas.save();
        float fengche = DisplayUtil.dp2px(140);
        float fengcheWidth = fengche * 0.9316F;
        // This places the point 45% across the blade image on the pole's centre line. It also
        // raises the image by 52% of its 140dp height above the pole top.
        float  fengcheLeft=  (startX - fengcheWidth * 0.45f + poleWidthPx/2);
        float  fengcheTop= (-0.52f * fengche + poleTop);
        drawable_2.setBounds( (int) fengcheLeft, (int) fengcheTop, (int) (fengcheLeft + fengcheWidth), (int) (fengcheTop+ fengche));

        canvas.save();
        // 风车绕其转轴旋转
        int r = (int) (drawable_2.getBounds().left + fengcheWidth * 0.45);
        // The pivot sits 60% down the image, which works out to 0.08 * 140dp = 11.2dp below the
        // pole top.
        int y = (int) (drawable_2.getBounds().top + fengche * 0.6);
        canvas.rotate(ration, r, y);
        drawable_2.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
    @Override
    public boolean isRunning() {
        return valueAnimator == null ? false : valueAnimator.isRunning();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Only width and height are kept; draw measures from the canvas origin, not from
        // bounds.left and bounds.top.
        mWidht = bounds.right - bounds.left;
        mHeight = bounds.bottom - bounds.top;
        String s = "onBoundsChange " + mWidht + "   mHeight=" + mHeight;
        startAnim();
    }
    @Override
    public void onPause() {

        if (valueAnimator != null) {
            LogUtil.d(getClass().getSimpleName() + "  pause ---------------------------> ");
            // Pausing keeps the current angle, so a later start() resumes from there.
            valueAnimator.pause();
        }
    }
    @Override
    public void start() {
        if (valueAnimator != null) {
            // A paused animator resumes and a running one is left alone. Otherwise (none yet, or
            // cancelled by stop) a fresh animator is built that begins again at 0 degrees.
            if (valueAnimator.isPaused()) {
                LogUtil.d(getClass().getSimpleName() + "  resume ---------------------------> ");
                valueAnimator.resume();
                return;
            } else if (valueAnimator.isRunning()) {
                return;
            }
        }
        initInim();
        startAnim();
        LogUtil.d(getClass().getSimpleName() + "  start ---------------------------> ");

    }
    @Override
    public void stop() {
        if (valueAnimator != null) {
            // Cancel clears isStarted, which lets the next start() build a new animator.
            valueAnimator.cancel();
        }
        LogUtil.d(getClass().getSimpleName() + "  stop ---------------------------> ");

    }
}
