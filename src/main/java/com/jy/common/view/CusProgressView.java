/*
 * Draws a rounded track, a filled part for the progress percent and a centered label. onMeasure
 * derives the height from the text size and padding, setProgress clamps the value and redraws, and
 * onDraw paints everything from the current size.
 */
package com.jy.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

/**
 * A horizontal progress bar with its label drawn in the middle: setProgress(percent, current,
 * total) fills percent of the width and writes "current/total".
 */
@Keep
public class CusProgressView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private String text = "";

    public CusProgressView(Context context) {
        this(context, null);
    }

    public CusProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.parseColor("#33000000"));
        fgPaint.setColor(Color.parseColor("#3197FB"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Sized in scaled pixels, so the label follows the user's font size; at scaledDensity 3
        // the text is 30 px.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    /** progress is clamped to 0..100. */
    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0, so the fill never overflows the track.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgress(int progress, String current, String total) {
        // Java string concatenation writes a null argument as "null", giving for example
        // "null/10".
        text = current + "/" + total;
        setProgress(progress);
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 30 px text this asks for 48 px plus vertical padding; an exact layout height
        // replaces it, and an at-most height caps it.
        int h = (int) (textPaint.getTextSize() * 1.6f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, r, r, bgPaint);
        // At progress 40 on a 200 px view the fill is 80 px wide, and the radius of half the
        // height rounds both ends.
        rect.set(0, 0, getWidth() * progress / 100f, getHeight());
        canvas.drawRoundRect(rect, r, r, fgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Because ascent is negative, subtracting half of ascent plus descent moves the baseline
        // down until the text is vertically centered.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
