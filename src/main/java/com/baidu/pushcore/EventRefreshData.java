/*
 * Adds no state or behaviour; its page id is read through the inherited accessor.
 */
package com.baidu.pushcore;

import androidx.annotation.Keep;

/**
 * Posted when the JS-ad page closes; subscribers of extends__2 receive it too.
 */
@Keep
public class EventRefreshData extends extends__2 {
    public EventRefreshData(long pageId) {
        super(pageId);
    }
}
