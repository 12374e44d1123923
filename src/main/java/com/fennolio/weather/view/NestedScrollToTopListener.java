/*
 * Receives sticky-top state from a scroll container after scrolls and after layout.
 */
package com.fennolio.weather.view;

import android.view.View;

import androidx.annotation.Keep;

@Keep
public interface NestedScrollToTopListener {

    void onToTop(boolean toTop, View v);
    void onInLayout(boolean inLayout, View v);

}
