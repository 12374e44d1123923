/*
 * Carries one tab index as an immutable event object, and @Keep keeps its class and field names.
 */
package com.jy.common.event;

import androidx.annotation.Keep;

/**
 * Asks the main screen to show the tab at index (0 home, 1 forty days, ...).
 */
@Keep
public class ChangeTabEvent {
    public final int index;

    public ChangeTabEvent(int index) {
        this.index = index;
    }
}
