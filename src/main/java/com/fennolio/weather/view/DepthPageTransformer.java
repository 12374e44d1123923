/*
 * Scales, fades and shifts each ViewPager page by its offset from the centre. The offset is first
 * clamped to [-1, 1], and scaleFactor becomes 1 - |position|, so it is 1 for the centred page and
 * 0 for a page one full width away. scaleFactor interpolates scale between 0.90 and 1 and alpha
 * between 0.4 and 1. setType can switch either effect off, while the horizontal shift is always
 * applied.
 */
package com.fennolio.weather.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jy.utils.utils.UI;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.90f;
    public static final float MAX_SCALE = 1f;
    public static final float MAX_ALPHA = 1f;
    public static final float MIN_ALPHA = 0.4f;
    private boolean alpha = true;
    private boolean scale = true;

    public void setType(boolean alpha, boolean scale) {
        this.alpha = alpha;
        this.scale = scale;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            position = -1;
        } else if (position > 1) { // (1,+Infinity]
            // This page is way off-screen to the right.
            position = 1;
        }
        //初始状态左右边为 0.9,  即  (-1-0.9)   (0.9-1)
        float scaleFactor;
        // Example: position -0.5 gives scaleFactor 0.5 and position 0.25 gives 0.75.
        if (position < 0) {
            scaleFactor = position + 1; //向右边移动 从 0.9 向 1
        } else {
            scaleFactor = 1 - position; //向左边移动  从 0.9 向 1
        }
        // A centred page (position 0) is shifted by 50dp, and a page fully to the left (position
        // -1) by 100dp. Pages in (0, 1] get no shift.
        if (position <= 0) {
            //向右滑动的时候
            page.setTranslationX((1 - position) * UI.dip2px(50));
        } else if (position <= 1) {
            page.setTranslationX(0);
        } else if (position > 1) {
            //向左滑动的时候
            page.setTranslationX((1 - position) * UI.dip2px(50));
        }
        if (scale) {
            // Example: scaleFactor 0.5 gives scale 0.90 + 0.5 * 0.10 = 0.95, and alpha 0.4 + 0.5 *
            // 0.6 = 0.7.
            float scaleValue = MIN_SCALE + scaleFactor * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleValue);
            page.setScaleY(scaleValue);
        }
        if (alpha) {
            float alphaValue = MIN_ALPHA + scaleFactor * (MAX_ALPHA - MIN_ALPHA);
            page.setAlpha(alphaValue);
        }
    }
}
