/*
 * Draws a blue, shadowed speech bubble behind a text view's text, with a triangular pointer below
 * its bottom-left or bottom-right corner. setXY moves the view so the pointer's side lands on a
 * given point and records that side in tx. onDraw reads tx to pick which triangle to draw.
 */
package com.fennolio.weather.view.horizonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class HourlyTipsView extends AppCompatTextView {
    public float lastClickX, lastClickY;
    public int right;
    public int r = 10;
    private int tWidth = 40;
    private int tHeight = 20;
    /**
     * Pointer side: 0 means left, and setXY sets it to the view width for the right side. The
     * triangle x positions are measured from this value.
     */
    public int tx = 10;
    public int lastLoc = 0;

    /**
     * With tx 0 the triangle runs from the left edge 5px above the bubble bottom, down to a tip at
     * (20, bottom + 20), then back up at x = 40.
     */
    private void drawTriangleLeft(Canvas canvas, Paint paint, RectF rect) {
        Path triangleLeft = new Path();
        triangleLeft.moveTo(0, rect.bottom - r / 2);
        triangleLeft.lineTo(tx + tWidth / 2, (int) (rect.bottom + tHeight));
        if (tx + tWidth >= rect.right) {
            triangleLeft.lineTo(tx + tWidth, rect.bottom - r);
        } else {
            triangleLeft.lineTo(tx + tWidth, rect.bottom);
        }
        triangleLeft.close();
        canvas.drawPath(triangleLeft, paint);
    }

    private void drawTriangleRight(Canvas canvas, Paint paint, RectF rect) {
        Path triangleLeft = new Path();
        triangleLeft.moveTo(rect.right, rect.bottom - r / 2);
        triangleLeft.lineTo(tx - tWidth / 2, (int) (rect.bottom + tHeight));
        if (tx - tWidth >= rect.right) {
            triangleLeft.lineTo(tx - tWidth, rect.bottom - r);
        } else {
            triangleLeft.lineTo(tx - tWidth, rect.bottom);
        }
        triangleLeft.close();
        canvas.drawPath(triangleLeft, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bubble leaves 10px on the right and 29px below. The pointer, which reaches 20px
        // below rect.bottom, stays inside that bottom margin.
        right = getWidth() - 10;
        RectF rect = new RectF();
        rect.right = right;
        rect.bottom = getHeight() - 29;
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4A90E2"));
        paint.setShadowLayer(8.0F, 4.0F, 4.0F,  Color.parseColor("#999999"));
        canvas.drawRoundRect(rect, r, r, paint);
        if (tx == 0) {
            drawTriangleLeft(canvas, paint, rect);
        } else {
            drawTriangleRight(canvas, paint, rect);
        }
        // The superclass draws the text after the bubble, so the text appears on top.
        super.onDraw(canvas);
    }

    /**
     * 气泡显示位置，尖端为控件的左右两侧
     *
     * @param x
     * @param y
     */
    public void setXY(float x, float y) {
        lastClickX = x;
        lastClickY = y;
        int loc = 0;
        // Points beyond two thirds of the screen width put the pointer on the right. The integer
        // division runs first, so a 1080px screen gives a threshold of 720. In both cases the
        // bubble's bottom goes to y, and its left or right edge to x.
        if (lastClickX > (this.getResources().getDisplayMetrics().widthPixels / 3 * 2)) {
            loc = 1;//小气泡切到右侧
            tx = getWidth();
            this.setX(lastClickX - this.getWidth());
            this.setY(lastClickY - this.getHeight());
        } else {
            loc = 2;//小气泡切到左侧
            tx = 0;
            this.setX(lastClickX);
            this.setY(lastClickY - this.getHeight());
        }
        if (loc != lastLoc) {
            lastLoc = loc;
        }
    }

    public HourlyTipsView(Context context) {
        super(context);
    }

    public HourlyTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HourlyTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
