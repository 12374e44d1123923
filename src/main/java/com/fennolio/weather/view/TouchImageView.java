/*
 * An image view that darkens itself while pressed. On down it applies a translucent black SRC_ATOP
 * filter to its image drawable if one is known, otherwise to its background, and, on API 23 and
 * above, to its foreground when there is no background. On release it fires the stored click
 * listener if the finger stayed within 15 pixels, then clears the filter.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下高亮
 */
public class TouchImageView extends AppCompatImageView {
    public float lastX;
    public float lastY;
    /**
     * Last image set through setImageDrawable or setImageResource; when non-null it is tinted
     * ahead of the background.
     */
    public Drawable drawable;
    public boolean isImageRes;


    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        this.drawable = drawable;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        isImageRes = true;
        // Loads its own drawable for the resource so the press tint has one to work on.
        drawable = getResources().getDrawable(resId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int sdk = Build.VERSION.SDK_INT;
        Drawable background;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下事件

                background = getBackground();
                if (drawable != null) {
                    background = drawable;
                }
                if (background == null && sdk >= Build.VERSION_CODES.M) {
                    background = getForeground();
                }
                if (background != null) {
                    background.setColorFilter(Color.argb(120, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                    // Setting the tinted drawable again as the image makes the view show and
                    // redraw that instance.
                    if (background == drawable) {
                        setImageDrawable(background);
                    }
                }

                // Keeps the parent from intercepting for the rest of the gesture; this view never
                // gives it back.
                getParent().requestDisallowInterceptTouchEvent(true);

                lastX = event.getX();
                lastY = event.getY();

                break;
            case MotionEvent.ACTION_MOVE://移动事件
                break;
            case MotionEvent.ACTION_UP://抬起事件

                // The threshold is 15 raw pixels, and the click fires before the tint is cleared.
                if (Math.abs(lastY - event.getY()) < 15 && Math.abs(lastX - event.getX()) < 15) {
                    onClickListener.onClick(this);
                }
                background = getBackground();
                if (drawable != null) {
                    background = drawable;
                }
                if (background == null && sdk >= Build.VERSION_CODES.M) {
                    background = getForeground();
                }
                if (background != null) {
                    background.clearColorFilter();
                    if (background == drawable) {
                        setImageDrawable(background);
                    }
                }
                break;
        }
        return true;
    }

    public OnClickListener onClickListener;

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        onClickListener = l;
    }
}
