/*
 * Draws a wrapped drawable rotated about its centre, with the angle driven by an endlessly
 * repeating linear animator from 0 to 360 degrees. One turn takes 4000 - 200 × windLevel ms, so
 * level 5 gives 3000 ms. A windLevel of 0 creates no animator, and the drawable is drawn still at
 * 0 degrees. The animation starts on the first bounds change; stop() cancels it, and start() does
 * nothing.
 */
package com.fennolio.weather.view.drawable;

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

public class WindmillDrawable extends Drawable implements Animatable {

    /**
     * windLevel 20 gives a 0 ms duration; higher levels give a negative one, which
     * ValueAnimator.setDuration rejects with an exception.
     */
    public WindmillDrawable(int id, int windLevel) {
        this.res = id;
        drawable = AppGlobals.getApplication().getDrawable(this.res);
        if (windLevel != 0) {
            totalTime = totalTime - windLevel * 200;
            animTime = totalTime;
            initInim();
        }

    }

    /**
     * Current angle in degrees, written by the animator and read by draw().
     */
    public float ration;
    public ValueAnimator valueAnimator;
    /**
     * Size taken from the last bounds. The inner drawable is drawn from the canvas origin, not
     * from the bounds' left and top.
     */
    public int mWidht = 0;
    public int mHeight = 0;
    public int totalTime = 4000;
    public int speendItem = 4000 / 17;
    public int animTime = 0;
    public int res;
    public Drawable drawable;

    private void initInim() {
        valueAnimator = ValueAnimator.ofFloat(0, 360);
        valueAnimator.setDuration(animTime);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Each frame stores the angle and calls invalidateSelf(), which asks the
                // drawable's callback to redraw.
                ration = (float) animation.getAnimatedValue();
                invalidateSelf();

            }
        });
    }

    public int speed;


    private void startAnim() {
        // The isStarted check keeps later bounds changes from restarting the rotation; after
        // stop() it is false, so the next bounds change starts it again.
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            valueAnimator.start();
        }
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
    public void draw(@NonNull Canvas canvas) {

        drawable.setBounds(0, 0, mWidht, mHeight);
        canvas.save();
        // The rotation pivots on the inner drawable's centre, and save/restore keeps it from
        // affecting anything drawn later on the canvas.
        canvas.rotate(ration, drawable.getBounds().centerX(), drawable.getBounds().centerY());
        drawable.draw(canvas);
        canvas.restore();

    }

    @Override
    public void onBoundsChange(Rect bounds) {
        mWidht = bounds.right - bounds.left;
        mHeight = bounds.bottom - bounds.top;
        String str = "onBoundsChange " + mWidht + "   mHeight=" + mHeight;
        startAnim();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        // Without an animator, as when windLevel is 0, this always reports not running.
        return valueAnimator == null ? false : valueAnimator.isRunning();
    }


}
