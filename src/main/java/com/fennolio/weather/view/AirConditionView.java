/*
 * A plain View with no drawing or state of its own, only the standard constructors.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Placeholder area of the old air-quality card; nothing draws into it.
 */
public class AirConditionView extends View {

    public AirConditionView(Context context) {
        super(context);
    }

    public AirConditionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used when the view is inflated with a style attribute; all three constructors just defer to
     * View.
     */
    public AirConditionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
