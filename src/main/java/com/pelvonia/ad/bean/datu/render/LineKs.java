/*
 * Wraps one native ad from the Ks SDK as a LineInfoBean. loadAd requests a single ad, keeps the
 * first result in mKsNativeAd and reports loadSuccess or loadError to the base class. showAd
 * reports a bidding win, then hands the stored ad to a LineKsView whose click, close and show
 * callbacks are routed to the base ad events. The bidding callbacks act only when isBidding is set
 * and an ad has been loaded, and in that case getPrice switches from the configured price to the
 * ad's own ECPM. showAd relies on loadAd having succeeded first, since mKsNativeAd is assigned
 * only in the load callback.
 */
package com.pelvonia.ad.bean.datu.render;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.pelvonia.ad.bean.datu.render.view.LineDatuCall;
import com.pelvonia.ad.bean.datu.render.view.LineKsView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

@Keep
public class LineKs extends LineInfoBean {
    /**
     * Set only in onNativeAdLoad and null until a load succeeds, which is why the bidding methods
     * and getPrice check it before use.
     */
    private KsNativeAd mKsNativeAd;

    @Override
    public void biddingFail(int age) {
        try {
            if (!isBidding) {
                return;
            }
            log("biddingFail " + winPrice + " " + lossPrice);
            if (mKsNativeAd != null) {
                AdExposureFailedReason mAdExposureFailedReason = new AdExposureFailedReason();
                // A loss is reported with the winning price carried in winEcpm; the timeout path
                // below sends a different code and an empty reason.
                mAdExposureFailedReason.winEcpm = winPrice;
                mKsNativeAd.reportAdExposureFailed(2, mAdExposureFailedReason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingSuccess(int age) {
        try {
            if (!isBidding) {
                return;
            }
            log("biddingSuccess " + winPrice + " " + lossPrice);
            if (mKsNativeAd != null) {
                // On a win the ad is given the lossPrice field as its bid ECPM; the method
                // argument is not read.
                mKsNativeAd.setBidEcpm(lossPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingTimeout() {
        try {
            if (!isBidding) {
                return;
            }
            log("biddingTimeout");
            if (mKsNativeAd != null) {
                AdExposureFailedReason mAdExposureFailedReason = new AdExposureFailedReason();
                mKsNativeAd.reportAdExposureFailed(0, mAdExposureFailedReason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPlatform() {
        return "kuaishou";
    }

    @Override
    public int getPrice() {
        try {
            // Non-bidding entries, and bidding entries with no ad yet, fall back to the configured
            // price field; an exception from the SDK also ends at that fallback.
            if (isBidding && mKsNativeAd != null) {
                return mKsNativeAd.getECPM();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    @Override
    public void loadAd(Activity activity) {
        log("loadAd");
        pointUpload("request");
        // An adId that is not a valid number leaves this at 0, which skips the request and falls
        // through to the loadError below; for example, "abc" fails parseLong and ends with the
        // message ending in " 0".
        long adId = 0;
        try {
            adId = Long.parseLong(this.adId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
        if (mLoadManager != null && adId != 0) {
            KsScene scene = new KsScene.Builder(adId)
                    .adNum(1)
                    .build();
            mLoadManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {

                // 请求广告失败回调
                @Override
                public void onError(int code, String msg) {
                    String cmd = code + ":" + msg;
                    log("onError " + cmd);
                    loadError(cmd);
                }

                @Override
                public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                    log("onNativeAdLoad");
                    // 请求广告成功回调
                    if (adList != null && adList.size() > 0) {
                        // Only the first ad is kept because the scene was built with adNum(1).
                        mKsNativeAd = adList.get(0);
                        loadSuccess();
                        return;
                    }
                    loadError("无填充");
                }
            });
            return;
        }
        loadError("KsAdSDK.getLoadManager() == null " + adId);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        try {
            // Reports the bidding win before rendering; for non-bidding entries this returns at
            // once.
            biddingSuccess(getPrice());
            LineKsView lineKsView = new LineKsView(activity);
            lineKsView.setLineDatuCall(new LineDatuCall() {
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
            lineKsView.refreshUIByData(activity, container, mKsNativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
