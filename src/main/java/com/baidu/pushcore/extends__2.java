/*
 * Immutable carrier: the page id is fixed at construction and read back through abstract__3.
 */
package com.baidu.pushcore;

import androidx.annotation.Keep;

/**
 * EventBus event: the JS-ad page with this page id was closed.
 */
@Keep
public class extends__2 {
    private final long pageId;

    public extends__2(long pageId) {
        this.pageId = pageId;
    }

    /** The page id. */
    public long abstract__3() {
        return pageId;
    }
}
