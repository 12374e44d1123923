// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, Baidu Union ads): the feed loader. An empty slot id fails
// through onNativeFail; any other fills with one placeholder ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.ads.Placeholder;

public class BaiduNativeManager {
    static final String NETWORK = "Baidu";
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        Placeholder.load(adPlaceId, () -> listener.onNativeFail(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG),
                () -> listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(adPlaceId))));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        Placeholder.load(adPlaceId, () -> listener.onNativeFail(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG),
                () -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId))));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
