/*
 * Callback for a click on one item, receiving that item's bean.
 */
package com.fennolio.weather.view.horizonview;

@SuppressWarnings("WeakerAccess")
public interface DayClick<T> {
    void click(T bean);
}
