/*
 * A blank placeholder view that draws nothing and keeps no state, so it only takes up layout
 * space. The three constructors let it be built from code or inflated from XML.
 */
package com.fennolio.weather.view.skyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The sun and moon slots of the sun/moon card; nothing draws into them.
 */
public class SunView extends View {

    public SunView(Context context) {
        super(context);
    }

    public SunView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SunView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
