/*
 * Wraps another OnScrollStateListener for an ExHorizontalScrollView and snaps scrolling to pages
 * as wide as the screen in pixels. onScrollChangedX records the latest direction before
 * forwarding; onScrollStopped combines that direction with the stop velocity to choose a page
 * edge, then forwards the stop.
 */
package com.fennolio.weather.view.grid;

import android.util.TypedValue;

/**
 * <p>
 * 扩展滑动监听
 * </p>
 */
public class ProxyOnScrollStateListener implements OnScrollStateListener {
    public int width = 0;
    public int TORIGHT = 1;
    public int TOLEFT = 2;
    /**
     * Set on each scroll change; stays 0 until the first one.
     */
    public int leftOrRight = 0;
    public ExHorizontalScrollView horizontalScrollView;
    public OnScrollStateListener onScrollStateListener;

    public ProxyOnScrollStateListener(ExHorizontalScrollView horizontalScrollView, OnScrollStateListener onScrollStateListener) {
        this.horizontalScrollView = horizontalScrollView;
        this.onScrollStateListener = onScrollStateListener;
        width = horizontalScrollView.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onScrollStopped(int velocity) {
        int scrollX = horizontalScrollView.getScrollX();
        // Integer division happens before widening, so the index is whole: width 1080 and scrollX
        // 1500 give page 1 and offset 420.
        float curPageIndex = scrollX / width;
        float offset = scrollX % width;
        String log;

        // Already on a page edge: no snap, only forwarding.
        if (offset != 0) {
            // 滑动速率过小，回到当前页
            if (Math.abs(velocity) < dp2px(50)) {
                horizontalScrollView.smoothScrollTo((int) curPageIndex*width, 0);
                if ((int) curPageIndex == 0) horizontalScrollView.clearOldScrollX();
                log = "" + (1 + curPageIndex) +"页 下标=" + (0 + curPageIndex);
            }
            // 滑动速率过大，按方向翻页
            else {
                int nextIndex=0;
                // Direction, not position, decides: in the example, left snaps to 1080 and right
                // to 2160.
                if(leftOrRight==TOLEFT) nextIndex=(int) curPageIndex*width;
                else nextIndex=(int) curPageIndex*width+width;
                horizontalScrollView.smoothScrollTo(nextIndex, 0);
                log = "" + (2 + curPageIndex) +"页 下标= " + (1 + curPageIndex);
            }


        }
        onScrollStateListener.onScrollStopped(velocity);
    }

    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, horizontalScrollView.getResources().getDisplayMetrics());
    }


    @Override
    public void onScrollChangedX(int l, int t, int oldl, int oldt) {
        // Equal positions count as leftward.
        if(l>oldl) leftOrRight=TORIGHT; else leftOrRight=TOLEFT;
        onScrollStateListener.onScrollChangedX(l, t, oldl, oldt);
    }

    public int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, horizontalScrollView.getResources().getDisplayMetrics());
    }
}
