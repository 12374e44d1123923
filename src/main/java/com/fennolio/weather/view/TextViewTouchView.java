/*
 * A text view that handles its own presses. On down it claims the gesture from its parent, swaps
 * to a pressed background and notifies DownUpLisenter. If the finger then moves more than 15 dp on
 * either axis, it restores the normal background and hands the gesture back to the parent. A
 * release within 15 dp of the down point calls the stored click listener and then notifies
 * DownUpLisenter with ACTION_UP.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fennolio.weather.R;
import com.quavifen.commonlib.utils.DisplayUtil;
import com.quavifen.commonlib.utils.LogUtil;

public class TextViewTouchView extends AppCompatTextView {
    public float lastClickX;
    public float lastClickY;
    public boolean isVertaul;
    public DownUpLisenter downUpLisenter;
    /**
     * Background resources for pressed and released states; 0 selects the built-in defaults.
     */
    private int downRes;
    private int upRes;


    public TextViewTouchView(@NonNull Context context) {
        super(context);
    }

    public TextViewTouchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewTouchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        onClickListener = l;
    }

    public OnClickListener onClickListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下事件
                // Stops a scrolling parent from intercepting while the press may still become a
                // click.
                getParent().requestDisallowInterceptTouchEvent(true);
                setBackgroundResource(downRes == 0 ? R.drawable.air_item_select : downRes);
                lastClickX = event.getX();
                lastClickY = event.getY();
                if (downUpLisenter != null) {
                    downUpLisenter.downOrUp(MotionEvent.ACTION_DOWN);
                }
                break;
            case MotionEvent.ACTION_MOVE://移动事件
                LogUtil.e("MotionEvent.ACTION_MOVE====》》》》》》》》》");
                // Once movement passes 15 dp, letting the parent intercept again allows a
                // scrolling container to take the gesture over.
                if (Math.abs(event.getX() - lastClickX) > DisplayUtil.dp2px(15) || Math.abs(event.getY() - lastClickY) > DisplayUtil.dp2px(15)) {
                    setBackgroundResource(upRes == 0 ? R.drawable.air_item_click_bg : upRes);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP://抬起事件
                LogUtil.e("MotionEvent.ACTION_UP====》》》》》》》》》");
                getParent().requestDisallowInterceptTouchEvent(false);
                setBackgroundResource(upRes == 0 ? R.drawable.air_item_click_bg : upRes);
                if (Math.abs(event.getX() - lastClickX) < DisplayUtil.dp2px(15) && Math.abs(event.getY() - lastClickY) < DisplayUtil.dp2px(15)) {
                    onClickListener.onClick(this);
                    if (downUpLisenter != null) {
                        downUpLisenter.downOrUp(MotionEvent.ACTION_UP);
                    }
                }

                break;
        }
        // Consuming every event keeps this view receiving the rest of the gesture after down.
        return true;
    }

    public void setDownUpLisenter(DownUpLisenter downUpLisenter) {
        this.downUpLisenter = downUpLisenter;
    }

    public interface DownUpLisenter {
        void downOrUp(int res);
    }

    public void setDownRes(int downRes) {
        this.downRes = downRes;
    }

    public void setUpRes(int upRes) {
        this.upRes = upRes;
    }
}
