/*
 * Lays items out like LinearLayoutManager but reports that neither axis can scroll, so the
 * RecyclerView never scrolls itself.
 */
package com.fennolio.weather.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists laid out in full inside a scrolling page (the 15-day list): the
 * list itself never scrolls, the page around it does.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * With no scroll claimed, drags pass to the scrolling parent.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
