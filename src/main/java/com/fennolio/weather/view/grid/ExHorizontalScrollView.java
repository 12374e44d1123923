/*
 * Feeds every touch event into a VelocityTracker and, when a gesture ends with a listener set,
 * stops the base class's own fling and hands the listener the horizontal velocity instead; without
 * a listener the base class behaves as usual.
 */
package com.fennolio.weather.view.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports its scroll changes and, when the finger lifts, the fling
 * velocity to an OnScrollStateListener (ProxyOnScrollStateListener snaps it to pages).
 */
public class ExHorizontalScrollView extends HorizontalScrollView {
    private OnScrollStateListener onScrollStateListener;
    private VelocityTracker velocityTracker;
    private int oldScrollX = 0;

    public ExHorizontalScrollView(Context context) {
        super(context);
    }

    public ExHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStateListener(OnScrollStateListener listener) {
        onScrollStateListener = listener;
    }

    /** Forgets the last reported position, so the next change counts from 0. */
    public void clearOldScrollX() {
        oldScrollX = 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollStateListener != null) {
            // The old x passed on is the last value reported here, not the base class's oldl, so
            // after clearOldScrollX the listener sees a change from 0.
            onScrollStateListener.onScrollChangedX(l, t, oldScrollX, oldt);
        }
        oldScrollX = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            // Obtained at the first event of a gesture and recycled at its end, so each gesture
            // measures its own velocity.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Units of 1000 give pixels per second; a finger moving left gives a negative value.
            velocityTracker.computeCurrentVelocity(1000);
            int velocity = (int) velocityTracker.getXVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
            if (onScrollStateListener != null) {
                // The listener takes over the end of the gesture (page snapping) instead of a fling.
                super.onTouchEvent(MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), MotionEvent.ACTION_CANCEL, ev.getX(), ev.getY(), 0));
                onScrollStateListener.onScrollStopped(velocity);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
