/*
 * A text view that darkens its background while pressed and fires its stored click listener on
 * release. The darkening uses a 120-alpha black SRC_ATOP filter applied on down, and the click
 * fires only if the finger stayed within 15 pixels. The tint is cleared after the click check, and
 * movement between down and up is ignored. A background must be set, because it is read without a
 * null check.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按下高亮
 */
public class TouchTextView extends AppCompatTextView {
    public float lastX;
    public float lastY;
    public Drawable drawable;


    public TouchTextView(Context context) {
        super(context);
    }

    public TouchTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
                background.setColorFilter(Color.argb(120, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                setBackground(background);
                // Blocks parent interception for the rest of the gesture; there is no movement
                // check that hands it back.
                getParent().requestDisallowInterceptTouchEvent(true);

                lastX = event.getX();
                lastY = event.getY();

                break;
            case MotionEvent.ACTION_MOVE://移动事件
                break;
            case MotionEvent.ACTION_UP://抬起事件

                // The click fires before the background tint is cleared.
                if (Math.abs(lastY - event.getY()) < 15 && Math.abs(lastX - event.getX()) < 15) {
                    onClickListener.onClick(this);
                }
                getBackground().clearColorFilter();
                break;
        }
        return true;
    }
}
