/*
 * An image view whose dimmed look is switched from outside. clickUnAbleState applies a translucent
 * black filter to the current image, and clearClickAbleState removes it. Unlike the other touch
 * views, it does no touch handling of its own.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下高亮
 */
public class TouchStateImageView extends AppCompatImageView {
    public float lastX;
    public float lastY;
    public Drawable drawable;
    public boolean isImageRes;


    public TouchStateImageView(Context context) {
        super(context);
    }

    public TouchStateImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchStateImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Mutating gives this view its own drawable state, so the filter does not spread to other
        // users of the same resource.
        this.drawable = drawable.mutate();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        isImageRes = true;
        this.drawable = getResources().getDrawable(resId).mutate();
    }

    /**
     * Dims the image with a 120-alpha black SRC_ATOP filter; re-setting the drawable makes the
     * view redraw with it.
     */
    public void clickUnAbleState() {
        if (drawable != null) {
            drawable.setColorFilter(Color.argb(120, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
            if (isImageRes) {
                setImageDrawable(drawable);
            } else {
                setImageDrawable(drawable);
            }
        }
    }

    /**
     * Undoes clickUnAbleState by removing the filter and re-setting the image.
     */
    public void clearClickAbleState() {
        if (drawable != null) {
            drawable.clearColorFilter();
            if (isImageRes) {
                setImageDrawable(drawable);
            } else {
                setImageDrawable(drawable);
            }
        }
    }

    public OnClickListener onClickListener;

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        onClickListener = l;
    }

}
