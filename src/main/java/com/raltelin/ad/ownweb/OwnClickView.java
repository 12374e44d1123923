/*
 * FrameLayout that recognises a tap by comparing where a touch went down and came up. If both
 * coordinates moved by at most offset pixels, it calls clickCallBack. It then always passes the
 * event on, so its children still receive the same touches.
 */
package com.raltelin.ad.ownweb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OwnClickView extends FrameLayout {

    /**
     * Coordinates of the last ACTION_DOWN, relative to this view.
     */
    public float downX=0;
    public float downY=0;
    /**
     * 误差，手指触摸手机屏幕时肯定会有一定的偏移的 所以适当的加上去判断，防止事件过于苛刻
     */
    public float offset=5;

    public OwnClickView(@NonNull Context context) {
        super(context);
    }

    public OwnClickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnClickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float endX = ev.getX();
                float endY = ev.getY();
                float disX = endX - downX;
                float disY = endY - downY;
                // Example with offset 5: down at (100,100) and up at (104,97) gives 4 and 3, which
                // counts as a click; up at (106,100) gives 6 and does not.
                if (Math.abs(disX) >= 0&& Math.abs(disX) <= offset && Math.abs(disY) >= 0&& Math.abs(disY) <= offset) {
                    //点击的事件
                    if (clickCallBack!=null){
                        clickCallBack.click();
                    }
                }
                break;
        }
        // Detection never consumes the event, so normal child dispatch continues.
        return super.dispatchTouchEvent(ev);
    }
    
    
    public ClickCallBack clickCallBack;

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Keep
    public interface ClickCallBack{
        void click();
    }
}
