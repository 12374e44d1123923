/*
 * Draws the standard horizontal bar, then writes the integer percentage in white so its right edge
 * sits at the end of the filled part.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.quavifen.commonlib.utils.DisplayUtil;

/**
 * Horizontal download progress of the upgrade dialog with its percentage written at the end of
 * the filled part.
 */
public class MyProgressBar extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        // Defaults to the horizontal style so the bar looks right when inflated without a style.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayUtil.sp2px(10f));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = Math.max(1, getMax());
        // Integer percentage: progress 37 of max 200 gives 3700/200 = 18%.
        String text = getProgress() * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        int barWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + barWidth * getProgress() / (float) max - textWidth;
        // Near zero progress the text would start left of the bar, so it is clamped to the left
        // padding.
        x = Math.max(getPaddingLeft(), x);
        // Shifts the baseline down by half of -(ascent+descent), so the text is centred
        // vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, x, y, textPaint);
    }
}
