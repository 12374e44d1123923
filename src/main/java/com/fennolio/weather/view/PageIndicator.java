/*
 * Measures and draws a centred row of rounded markers: setMarkersCount changes how many there are
 * and requests a new layout, while setActiveMarker only redraws.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavifen.commonlib.utils.DisplayUtil;

/**
 * A row of page dots under a pager: one marker per page, the active one drawn wider and darker.
 * An active index outside 0..count-1 leaves every marker inactive.
 */
public class PageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize = DisplayUtil.dp2px(5);
    private final int activeWidth = DisplayUtil.dp2px(12);
    private final int gap = DisplayUtil.dp2px(5);
    private int markersCount = 0;
    private int activeMarker = 0;

    public PageIndicator(Context context) {
        super(context);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarkersCount(int count) {
        // Negative counts become 0, which measures to zero content width and draws nothing.
        markersCount = Math.max(0, count);
        // The width depends on the count, so a new measure pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setActiveMarker(int index) {
        activeMarker = index;
        invalidate();
    }

    private int contentWidth() {
        if (markersCount == 0) {
            return 0;
        }
        // One active marker plus a dot-and-gap step for each of the rest: three markers give
        // 2*(5+5)+12 = 32dp.
        return (markersCount - 1) * (dotSize + gap) + activeWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size within the parent's limit.
        int w = resolveSize(contentWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(dotSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starts the row so it is centred inside the measured width.
        float x = (getWidth() - contentWidth()) / 2f;
        float top = (getHeight() - dotSize) / 2f;
        // Half the dot height as the corner radius makes the dots round and the active marker a
        // pill.
        float radius = dotSize / 2f;
        for (int i = 0; i < markersCount; i++) {
            boolean active = i == activeMarker;
            int w = active ? activeWidth : dotSize;
            paint.setColor(active ? Color.parseColor("#333333") : Color.parseColor("#D8D8D8"));
            canvas.drawRoundRect(x, top, x + w, top + dotSize, radius, radius, paint);
            // Advances past this marker and one gap.
            x += w + gap;
        }
    }
}
