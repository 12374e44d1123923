// Stand-in for the ByteDance short-video/content SDK (com.bytedance.sdk.dp): the state of a news page.
package com.bytedance.sdk.dp;

public enum DPPageState {
    LOADING,
    CONTENT
}
