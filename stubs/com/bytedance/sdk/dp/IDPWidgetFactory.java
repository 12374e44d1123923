// Stand-in for the ByteDance short-video/content SDK (com.bytedance.sdk.dp): builds the feed widgets;
// null before init has succeeded.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);
}
