// Stand-in for the ByteDance short-video/content SDK (com.bytedance.sdk.dp): the request of a
// vertical video ("draw") feed.
package com.bytedance.sdk.dp;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class DPWidgetDrawParams {
    String liveAdCodeId;
    String liveNativeAdCodeId;
    int adOffset;
    int drawContentType;
    boolean hideClose;
    View.OnClickListener closeListener;
    boolean showGuide = true;
    int titleTopMargin;
    int bottomOffset;
    IDPDrawListener listener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams liveAdCodeId(String id) {
        liveAdCodeId = id;
        return this;
    }

    public DPWidgetDrawParams liveNativeAdCodeId(String id) {
        liveNativeAdCodeId = id;
        return this;
    }

    public DPWidgetDrawParams adOffset(int offset) {
        adOffset = offset;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int type) {
        drawContentType = type;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        hideClose = hide;
        closeListener = listener;
        return this;
    }

    public DPWidgetDrawParams showGuide(boolean show) {
        showGuide = show;
        return this;
    }

    public DPWidgetDrawParams titleTopMargin(int dp) {
        titleTopMargin = dp;
        return this;
    }

    public DPWidgetDrawParams bottomOffset(int dp) {
        bottomOffset = dp;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * No ads are mixed into the feed here; the ad ids and offset only appear in this map, which is
     * shown as page text and passed to listeners.
     */
    Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("content_type", drawContentType);
        map.put("ad_offset", adOffset);
        map.put("live_ad_code_id", liveAdCodeId);
        map.put("live_native_ad_code_id", liveNativeAdCodeId);
        return map;
    }
}
