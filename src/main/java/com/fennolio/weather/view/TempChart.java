/*
 * Draws, for one day, a dot and up to two line segments per curve: the high temperature in the
 * warm colour and the low in the cool one. setData stores the list's range and the three days and
 * redraws; onDraw parses each temperature string and hands it with its neighbours to drawCurve,
 * which places every value on the horizontal axis through x().
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennolio.weather.bean.Temperature;
import com.quavifen.commonlib.utils.DisplayUtil;

/**
 * One row of the vertical 15-day list's temperature curves. Temperatures run left (min of the
 * list) to right (max of the list); the day's high and low sit at the row's middle, and each curve
 * runs to the midpoint with the previous day at the top edge and with the next day at the bottom
 * edge, so the rows join into two continuous lines.
 */
public class TempChart extends View {
    private final Paint highPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = DisplayUtil.dp2px(3);
    private float min;
    private float max;
    private Temperature prev;
    private Temperature cur;
    private Temperature next;

    public TempChart(Context context) {
        super(context);
        init();
    }

    public TempChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TempChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        highPaint.setColor(Color.parseColor("#FBD27E"));
        lowPaint.setColor(Color.parseColor("#8EC8EE"));
        highPaint.setStrokeWidth(DisplayUtil.dp2px(1.4f));
        lowPaint.setStrokeWidth(DisplayUtil.dp2px(1.4f));
    }

    /**
     * Every row of the list must get the same min and max, or the shared midpoints land at
     * different x in neighbouring rows and the lines break between them.
     */
    public void setData(float min, float max, @Nullable Temperature prev, Temperature cur, @Nullable Temperature next) {
        this.min = min;
        this.max = max;
        this.prev = prev;
        this.cur = cur;
        this.next = next;
        invalidate();
    }

    /**
     * Temperatures arrive as strings; null or anything Float cannot read gives null, and drawCurve
     * then leaves out that dot or segment.
     */
    private static Float parse(@Nullable String value) {
        if (value == null) {
            return null;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** x of a temperature; a zero range puts every value in the middle. */
    private float x(float temp) {
        // The usable span is inset by the dot radius on both sides, so a dot at the minimum or
        // maximum is not cut off by the view's edges.
        float left = getPaddingLeft() + radius;
        float width = getWidth() - getPaddingRight() - radius - left;
        if (max <= min) {
            return left + width / 2;
        }
        // Linear mapping: with min 10, max 30 and a 200 px span, a temperature of 25 lands (25 -
        // 10) / 20 * 200 = 150 px from the left end.
        return left + (temp - min) / (max - min) * width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cur == null) {
            return;
        }
        // A missing neighbour, as in the first or last row, leaves out that half of the curve
        // while the dot is still drawn.
        drawCurve(canvas, parse(cur.max), prev == null ? null : parse(prev.max), next == null ? null : parse(next.max), highPaint);
        drawCurve(canvas, parse(cur.min), prev == null ? null : parse(prev.min), next == null ? null : parse(next.min), lowPaint);
    }

    private void drawCurve(Canvas canvas, Float value, Float before, Float after, Paint paint) {
        if (value == null) {
            return;
        }
        float cx = x(value);
        float cy = getHeight() / 2f;
        if (before != null) {
            // The outer end sits at the midpoint of the two days' values, and the adjacent row
            // ends its own segment at the same x on its opposite edge: a high of 20 after 24
            // starts here at x(22) on the top edge, where the row above ends on its bottom edge.
            canvas.drawLine(x((before + value) / 2), 0, cx, cy, paint);
        }
        if (after != null) {
            canvas.drawLine(cx, cy, x((value + after) / 2), getHeight(), paint);
        }
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
