// Stand-in for the Baidu content (news feed) SDK in com.baidu.mobads.sdk.api: font size of the content pages.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE
}
