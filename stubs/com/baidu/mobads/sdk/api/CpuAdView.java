// Stand-in for the Baidu content (news feed) SDK in com.baidu.mobads.sdk.api: the content feed view. requestData() fails
// an empty app id through loadDataError; otherwise its WebView (held, as the app reads by
// reflection, in the private field mAdProd) shows a page naming network and channel, and
// onContentImpression follows with that page's MD5. No network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.internal.cq;

import java.util.Map;

import standin.ads.Placeholder;

public class CpuAdView extends FrameLayout {
    private final String appsid;
    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;
    private final cq mAdProd;

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appsid = appsid;
        this.channelId = channelId;
        this.listener = listener;
        mAdProd = new cq(context);
        addView(mAdProd.v(), new LayoutParams(-1, -1));
    }

    public void requestData() {
        if (Placeholder.noSlot(appsid)) {
            Placeholder.post(() -> listener.loadDataError("empty app id"));
            return;
        }
        String md5 = mAdProd.show("Baidu news · channel " + channelId);
        Placeholder.post(() -> listener.onContentImpression(md5));
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> data);
    }
}
