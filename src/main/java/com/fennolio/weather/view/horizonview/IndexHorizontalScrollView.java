/*
 * Both scrolling and every layout pass call notifyWatcher, which gives the current x and the
 * scroll range of the first child to that child when it is a ScrollWatcher; any other child gets
 * nothing.
 */
package com.fennolio.weather.view.horizonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that hands its scroll position to the chart it holds when that chart is a
 * ScrollWatcher.
 */
public class IndexHorizontalScrollView extends HorizontalScrollView {

    public IndexHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // No scroll bar is drawn and the content never scrolls past its ends.
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyWatcher(l);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The offset is sent after layout as well, so the chart learns its range when sizes change
        // without any scrolling.
        notifyWatcher(getScrollX());
    }

    /**
     * The range is at least 1, so a chart no wider than the viewport still gets a usable divisor.
     */
    private void notifyWatcher(int scrollX) {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        if (child instanceof ScrollWatcher) {
            // With a 2000 px chart in a 1000 px view the range is 1000, so a scroll x of 500 is
            // halfway.
            int max = Math.max(1, child.getWidth() - getWidth());
            ((ScrollWatcher) child).setScrollOffset(scrollX, max);
        }
    }
}
