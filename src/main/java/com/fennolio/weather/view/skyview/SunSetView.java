/*
 * Draws a sunrise-to-sunset arc along the bottom of the view: a shaded segment, a dashed full
 * track, a solid arc for elapsed progress and an optional sun icon at the current position.
 * setPrograss animates animprograss from 0 toward a target and invalidates on each frame, and
 * onDraw turns that percentage into an angle. The sun drawable is loaded from sunRes during
 * drawing and cached until applySkin clears it.
 */
package com.fennolio.weather.view.skyview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.fennolio.lib.utils.IconUtils;
import com.fennolio.plugin_lib.SkinViewSupport;
import com.quavifen.commonlib.utils.DisplayUtil;

public class SunSetView extends View implements SkinViewSupport {

    public Paint ciclePaint;
    public int width;
    public int height;
    public float mRadius;
    public ValueAnimator animator;
    public float prograss;
    /**
     * Read as a percentage: 100 sweeps the whole 120 degree arc. It trails prograss while the
     * animator runs.
     */
    public float animprograss;
    public Drawable drawable;
    public String sunRes;


    public SunSetView(Context context) {
        super(context);
        initPaint();
    }

    public SunSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SunSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        ciclePaint = new Paint();
        ciclePaint.setAntiAlias(true);
        ciclePaint.setColor(Color.parseColor("#FFA200"));
        ciclePaint.setStyle(Paint.Style.STROKE);
        ciclePaint.setStrokeWidth(DisplayUtil.dp2px(2.0F));
    }

    @Override
    public void applySkin() {
        // Clearing the cache makes the next onDraw reload the icon from sunRes. This call does not
        // request a redraw itself.
        drawable = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        int distance = width * width / 2;
        // Radius chosen so that a 120 degree arc spans the full view width
        mRadius = (float) (width / 2 * 2 / Math.sqrt(3));
        float cx = width / 2;
        // Placing the centre half a radius below the bottom edge puts both arc ends, at 210 and
        // 330 degrees, exactly on the bottom edge, with the top of the arc R/2 above it. For
        // example, width 600 gives R ≈ 346.4, so the arc rises about 173 px.
        float cy = (float) height + mRadius - (float) mRadius / 2;
        ciclePaint.setStyle(Paint.Style.FILL);
        int startColor = Color.argb(150, 255, 241, 205);
        int endColor = Color.argb(1, 255, 241, 205);
        LinearGradient linearGradient = new LinearGradient(0, height - (float) mRadius / 2, 0, height,
                new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        ciclePaint.setShader(linearGradient);
        canvas.drawCircle(cx, cy, mRadius - DisplayUtil.dp2px(0.0F), ciclePaint);

        // One Paint is reused for every shape, so each pass resets the shader, path effect, style
        // and width it does not want from the pass before.
        ciclePaint.setPathEffect(new DashPathEffect(new float[]{5, 15}, 15));
        ciclePaint.setColor(Color.parseColor("#CAC9C5"));
        ciclePaint.setStrokeCap(Paint.Cap.ROUND);
        ciclePaint.setShader(null);
        ciclePaint.setStyle(Paint.Style.STROKE);
        ciclePaint.setStrokeWidth(DisplayUtil.dp2px(2.0F));
        RectF rect = new RectF();
        rect.top = cy - mRadius;
        rect.left = cx - mRadius;
        rect.right = rect.left + mRadius * 2;
        rect.bottom = rect.top + mRadius * 2;
        float sweep = animprograss * 120 / 100;
        // Angles run clockwise from 3 o'clock with y pointing down, so 210 to 330 goes from the
        // left end over the top to the right end. The wedge's radii meet below the view, so only
        // the arc shows.
        canvas.drawArc(rect, 210, 120, true, ciclePaint);
        ciclePaint.setPathEffect(null);
        ciclePaint.setStyle(Paint.Style.STROKE);
        ciclePaint.setColor(Color.parseColor("#FED769"));
        ciclePaint.setStrokeWidth(DisplayUtil.dp2px(3.0F));
        ciclePaint.setShader(null);
        canvas.drawArc(rect, 210, sweep, false, ciclePaint);


        // The sun sits at the same angle as the end of the progress arc. For example, animprograss
        // 50 gives 270 degrees, which is (cx, cy - R), the peak of the arc.
        float v = 210f + (animprograss * 120) / 100;
        double sunX = cx + mRadius * Math.cos(v * Math.PI / 180);
        double sunY = cy + mRadius * Math.sin(v * Math.PI / 180);
        if (!TextUtils.isEmpty(sunRes)) {
            if (drawable == null) {
                drawable = IconUtils.getIcon(getContext(), sunRes);
            }
            int wh = DisplayUtil.dp2px(30.0F);
            drawable.setBounds((int) sunX - wh / 2, (int) sunY - wh / 2, (int) (sunX + wh / 2), (int) (sunY + wh / 2));
            drawable.draw(canvas);
        }
    }

    public void setPrograss(float prograss) {
        this.prograss = prograss;
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
        // Each call starts again from 0 rather than from the current animprograss, after
        // cancelling any animation still running.
        animator = ObjectAnimator.ofFloat(0, this.prograss);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animprograss = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setSunRes(String iconRes) {
        this.sunRes = iconRes;
    }
}
