/*
 * Contract between a scrolling parent and the chart it hosts. The parent pushes its values in, and
 * implementers react to them; the interface keeps no state itself.
 */
package com.fennolio.weather.view.horizonview;

/**
 * A chart inside an IndexHorizontalScrollView: it is told the scroll position so that it can
 * highlight the column under the viewport.
 */
public interface ScrollWatcher {
    void update(int value);

    /**
     * @param offset          current horizontal scroll of the parent
     * @param maxScrollOffset largest scroll the parent allows (child width minus viewport width)
     */
    void setScrollOffset(int offset, int maxScrollOffset);
}
