package com.fennolio.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * A clickable row (the items of the "me" list) that dims while it is pressed.
 */
public class RelativeTouchView extends RelativeLayout {

    public RelativeTouchView(Context context) {
        super(context);
    }

    public RelativeTouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeTouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.6f : 1f);
    }
}
