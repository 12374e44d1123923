/*
 * A tappable row container that handles its own touch stream to show a pressed background and
 * report taps. On press it keeps the parent from taking over the gesture and records where the
 * finger went down. Moving more than 15dp on either axis ends the press and hands the gesture back
 * to the parent. Lifting within that distance fires the stored click listener and the
 * press/release callback. `downRes` and `upRes` replace the default backgrounds when they are
 * non-zero.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fennolio.weather.R;
import com.quavifen.commonlib.utils.DisplayUtil;
import com.quavifen.commonlib.utils.LogUtil;

/**
 * 空气质量页面点击后按下UP时同步响应点击时间
 */
public class AirActItemTouchView extends LinearLayoutCompat {

    /**
     * Press position in view coordinates, recorded on ACTION_DOWN; the 15dp movement checks on
     * MOVE and UP measure against it.
     */
    public float lastClickX;
    public float lastClickY;
    /**
     * Clicks are delivered only by the ACTION_UP branch below, through this field.
     */
    public OnClickListener onClickListener;
    public DownUpLisenter downUpLisenter;
    public boolean isVertaul;

    public AirActItemTouchView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Blocks the parent, such as a scrolling list, from intercepting while the gesture
                // may still be a tap; it is released again on a large move or on UP.
                getParent().requestDisallowInterceptTouchEvent(true);
                setBackgroundResource((downRes == 0)?R.drawable.air_item_select:downRes);
                lastClickX = event.getX();
                lastClickY = event.getY();
                if (downUpLisenter!=null){
                    downUpLisenter.downOrUp(0);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                LogUtil.e("MotionEvent.ACTION_MOVE====》》》》》》》》》");
                // Example at 3x density (15dp = 45px): press at (100,100), then move to (150,100).
                // That is 50px on X, so the row resets its background, lets the parent intercept,
                // and stops consuming the gesture.
                if (Math.abs(event.getX()-lastClickX) > DisplayUtil.dp2px(15) || Math.abs(event.getY()-lastClickY)>DisplayUtil.dp2px(15)){
                    setBackgroundResource( upRes == 0 ? R.drawable.air_item_click_bg : upRes);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.e("MotionEvent.ACTION_UP====》》》》》》》》》");
                getParent().requestDisallowInterceptTouchEvent(false);
                setBackgroundResource( upRes == 0 ? R.drawable.air_item_click_bg : upRes);
                // The comparisons are strict, so lifting exactly 15dp away on either axis counts
                // as a drag and produces no click and no status 1.
                if (Math.abs(event.getX()-lastClickX) < DisplayUtil.dp2px(15) && Math.abs(event.getY()-lastClickY)<DisplayUtil.dp2px(15)){
                    if (onClickListener!=null){
                        onClickListener.onClick(this);
                    }
                    if (downUpLisenter!=null){
                        downUpLisenter.downOrUp(1);
                    }
                }
                return true;
        }

        // Other actions, including ACTION_CANCEL, fall through to here and are consumed.
        return true;
    }

    private int downRes,upRes;

    public void setDownRes(int downRes) {
        this.downRes = downRes;
    }

    public void setUpRes(int upRes) {
        this.upRes = upRes;
    }

    public void setDownUpLisenter(DownUpLisenter downUpLisenter) {
        this.downUpLisenter = downUpLisenter;
    }

    /**
     * Receives 0 when the finger goes down and 1 when a tap completes.
     */
    public interface DownUpLisenter{
        void downOrUp(int status);
    }
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.onClickListener = l;
    }

    public AirActItemTouchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AirActItemTouchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
