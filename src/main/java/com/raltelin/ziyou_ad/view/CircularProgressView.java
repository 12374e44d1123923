/*
 * setProgress clamps the value and redraws. onDraw paints a faint full ring, then a white arc that
 * starts at 12 o'clock and sweeps the progress share of 360 degrees.
 */
package com.raltelin.ziyou_ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

/**
 * A ring that fills clockwise with the progress, 0..100.
 */
@Keep
public class CircularProgressView extends View {
    private final Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint front = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3 dp stroke, converted to pixels with the screen density.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        back.setStyle(Paint.Style.STROKE);
        back.setStrokeWidth(stroke);
        back.setColor(Color.parseColor("#33FFFFFF"));
        front.setStyle(Paint.Style.STROKE);
        front.setStrokeWidth(stroke);
        front.setStrokeCap(Paint.Cap.ROUND);
        front.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the ring is not cut off at the view edges.
        float half = front.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, back);
        // -90 starts the arc at the top; progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, front);
    }
}
