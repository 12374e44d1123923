/*
 * A HorizontalScrollView that adds nothing to its base class: the three constructors only pass
 * their arguments on, so it measures, scrolls and draws exactly like any HorizontalScrollView
 * while being found by its own type.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The strip beside the speaker icon of the home title that holds the broadcast text. PlayerReciver
 * keeps it to reach its activity while the broadcast plays.
 */
public class PlayMusicHorizontalScrollView extends HorizontalScrollView {

    public PlayMusicHorizontalScrollView(Context context) {
        super(context);
    }

    public PlayMusicHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayMusicHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
