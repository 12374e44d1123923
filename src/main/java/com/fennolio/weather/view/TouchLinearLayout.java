/*
 * A linear layout that tints its background slightly darker while pressed. The tint and the
 * parent's intercept block are set on down. Movement beyond 15 dp on either axis clears the tint
 * and releases the gesture to the parent. On release, the click listener fires if the finger
 * stayed within 15 raw pixels of the down point, and then the tint is cleared. Clicks reach the
 * listener only through this touch handling.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quavifen.commonlib.utils.DisplayUtil;
import com.quavifen.commonlib.utils.LogUtil;

public class TouchLinearLayout extends LinearLayout {
    public float lastX;
    public float lastY;

    public TouchLinearLayout(Context context) {
        super(context);
    }

    public TouchLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        onClickListener = l;
    }

    public OnClickListener onClickListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable background;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下事件
                background = getBackground();
                if (background != null) {
                    // An alpha of 30 gives a much lighter shade than the 120 used by the other
                    // touch views.
                    background.setColorFilter(Color.argb(30, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                    setBackground(background);
                }

                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE://移动事件
                LogUtil.e("MotionEvent.ACTION_MOVE====》》》》》》》》》");
                // This check measures in dp, while the release check below compares raw pixels.
                if (Math.abs(event.getX() - lastX) > DisplayUtil.dp2px(15)|| Math.abs(event.getY() - lastY) > DisplayUtil.dp2px(15)) {
                    background = getBackground();
                    if (background != null) {
                        background.clearColorFilter();
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Returning false here, after allowing interception, lets a scrolling parent
                    // take the gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP://抬起事件
                if (Math.abs(lastY - event.getY()) < 15 && Math.abs(lastX - event.getX()) < 15) {
                    onClickListener.onClick(this);
                }
                background = getBackground();
                if (background != null) {
                    background.clearColorFilter();
                }
                break;
        }
        return true;
    }
}
