package com.fennolio.weather.view.grid;

/**
 * Callbacks for when horizontal scrolling stops and when the scroll position changes.
 */
public interface OnScrollStateListener {
    /**
     * 滑动停止
     * @param velocity 滑动速率
     */
    void onScrollStopped(int velocity);
    /**
     * 滑动位置发生变化
     * @param l x
     * @param t y
     * @param oldl oldX
     * @param oldt oldY
     */
    void onScrollChangedX(int l, int t, int oldl, int oldt);
}
