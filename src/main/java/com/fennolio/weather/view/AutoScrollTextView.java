/*
 * Configures the inherited text view for an endless single-line marquee in every constructor.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A one-line text that scrolls on its own when it is longer than the view (marquee without
 * focus).
 */
public class AutoScrollTextView extends MarqueeTextView {

    public AutoScrollTextView(Context context) {
        super(context);
        init();
    }

    public AutoScrollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        // A marquee runs only while the view is selected or focused; being selected lets it run
        // without taking focus.
        setSelected(true);
    }
}
