/*
 * FrameLayout that handles its own tap instead of relying on framework click handling. On down it
 * claims the gesture from its parent, shows the pressed background and records the touch point.
 * Moving more than 15dp on either axis restores the normal background and hands the gesture back
 * to the parent. An up within 15dp of the down point on both axes fires the stored click listener
 * and then the down/up listener.
 */
package com.fennolio.weather.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennolio.weather.R;
import com.quavifen.commonlib.utils.DisplayUtil;
import com.quavifen.commonlib.utils.LogUtil;

public class FrameTouchView extends FrameLayout {

    /**
     * A value of 0 means the built-in default drawable is used instead: air_item_click_bg for up
     * and air_item_select for down.
     */
    private int upRes;
    private int downRes;

    public void setUpRes(int upRes) {
        this.upRes = upRes;
    }

    public void setDownRes(int downRes) {
        this.downRes = downRes;
    }

    public FrameTouchView(@NonNull Context context) {
        super(context);
    }

    public FrameTouchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameTouchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View.OnClickListener onClickListener;
    public float lastClickX;
    public float lastClickY;
    public DownUpLisenter downUpLisenter;
    public boolean isVertaul;

    public void setDownUpLisenter(DownUpLisenter downUpLisenter) {
        this.downUpLisenter = downUpLisenter;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from intercepting while the view decides whether the
                // touch is a tap.
                getParent().requestDisallowInterceptTouchEvent(true);
                setBackgroundResource(downRes == 0 ? R.drawable.air_item_select : downRes);
                lastClickX = ev.getX();
                lastClickY = ev.getY();

                if (downUpLisenter != null) {
                    // The listener receives 0 on press and 1 on a completed tap.
                    downUpLisenter.downOrUp(0);
                }

                // Returning true from down is what makes the view receive the following move and
                // up events.
                return true;

            case MotionEvent.ACTION_MOVE:
                LogUtil.e("MotionEvent.ACTION_MOVE====》》》》》》》》》");
                // Moved too far: give the gesture back to the parent
                if (Math.abs(ev.getX() - lastClickX) > DisplayUtil.dp2px(15f)
                        || Math.abs(ev.getY() - lastClickY) > DisplayUtil.dp2px(15f)) {
                    setBackgroundResource(upRes != 0 ? upRes : R.drawable.air_item_click_bg);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Once interception is allowed again, the parent can take over the rest of the
                    // gesture, for example a list scroll.
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
                LogUtil.e("MotionEvent.ACTION_UP====》》》》》》》》》");
                getParent().requestDisallowInterceptTouchEvent(false);
                setBackgroundResource(upRes != 0 ? upRes : R.drawable.air_item_click_bg);
                // The comparison is strict. Example: an up 10dp from the down point counts as a
                // tap, while one 20dp away only restores the background.
                if (Math.abs(ev.getX() - lastClickX) < DisplayUtil.dp2px(15f)
                        && Math.abs(ev.getY() - lastClickY) < DisplayUtil.dp2px(15f)) {
                    if (onClickListener != null) {
                        onClickListener.onClick(FrameTouchView.this);
                    }
                    if (downUpLisenter != null) {
                        downUpLisenter.downOrUp(1);
                    }
                }
                return true;


        }
        return true;
    }


    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // super is not called, so the framework never fires this listener. It is invoked only from
        // the up branch of onTouchEvent.
        this.onClickListener = l;
    }

    public interface DownUpLisenter {
        void downOrUp(int up);
    }
}
