/*
 * A plain AppCompatTextView subtype that adds no behaviour of its own. It exists as a distinct
 * type for layouts, and the standard three constructors pass attributes and the default style
 * straight through.
 */
package com.fennolio.weather.view.titanic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The large current temperature of the old weather page; callers set its text and typeface.
 */
public class TitanicTextView extends AppCompatTextView {

    public TitanicTextView(Context context) {
        super(context);
    }

    public TitanicTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TitanicTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
