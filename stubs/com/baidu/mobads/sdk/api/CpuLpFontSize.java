// Stand-in for the Baidu content (news feed) SDK (com.baidu.mobads.sdk.api): text size of the pages.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR(16);

    final int px;

    CpuLpFontSize(int px) {
        this.px = px;
    }
}
