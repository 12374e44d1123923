/*
 * Loads one Baidu feed ad and hands it to LineBdView for drawing in a host container. loadAd keeps
 * the first NativeResponse from the callback and reports success or failure to the base class.
 * showAd casts the response to XAdNativeResponse and lets the view forward click, close and show
 * events to the inherited onBaseAd hooks. All three bidding callbacks are empty, so this source
 * sends no bid reports.
 */
package com.pelvonia.ad.bean.datu.render;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.datu.render.view.LineBdView;
import com.pelvonia.ad.bean.datu.render.view.LineDatuCall;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.jy.utils.AppGlobals;

import java.util.List;

@Keep
public class LineBd extends LineInfoBean {

    @Override
    public String getPlatform() {
        return "baidu";
    }

    @Override
    public void biddingFail(int ecpm) {

    }

    @Override
    public void biddingSuccess(int ecpm) {

    }

    @Override
    public void biddingTimeout() {

    }


    /**
     * Filled by onNativeLoad and read by showAd, so a successful load must come first.
     */
    private NativeResponse mNativeResponse;

    @Override
    public void loadAd(Activity a) {
        log("loadAd");
        pointUpload("request");

        RequestParameters parameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(3)
                .build();


        // The manager is built on the application context; the Activity argument is not used for
        // loading.
        BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(AppGlobals.getApplication().getApplicationContext(), adId);
        mBaiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // Only the first response is kept, and a null or empty list becomes a no-fill
                // error.
                if (list != null && list.size() > 0) {
                    mNativeResponse = list.get(0);
                    loadSuccess();
                } else {
                    loadError("无填充");
                }
            }

            @Override
            public void onNoAd(int p1, String p2) {
                // Both failure callbacks build the same code:message text, e.g. 0 and "none" give
                // "0:none".
                String error = p1 + ":" + p2;
                log("onNoAd " + error);
                loadError(error);
            }

            @Override
            public void onNativeFail(int p1, String p2) {
                String error = p1 + ":" + p2;
                log("onError " + error);
                loadError(error);
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });
    }

    @Override
    public void showAd(Activity a, ViewGroup container) {

        try {
            // The view is built on the Activity, and any Exception here, including a failed cast
            // below, is caught, so showAd does not throw one.
            LineBdView lineBdView = new LineBdView(a);

            lineBdView.setLineDatuCall(new LineDatuCall() {
                @Override
                public void click() {
                    onBaseAdClick();
                }

                @Override
                public void close() {
                    onBaseAdClose();
                }

                @Override
                public void show() {
                    onBaseAdShow(null);
                }
            });

            // The cast needs the loaded response to be an XAdNativeResponse; any other type throws
            // ClassCastException into the catch.
            lineBdView.refreshUIByData(a, container, (XAdNativeResponse) mNativeResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
