/*
 * Loads one Kuaishou feed ad through KsAdSDK and shows its feed view in a host container tagged
 * "1". loadAd turns adId into a numeric scene id and stores the first returned ad in nativeAd,
 * which getPrice, the bidding reports and showAd read afterwards. showAd reports a win, attaches
 * interaction callbacks that go to the inherited onBaseAd hooks, then inserts the feed view and
 * notifies DatuManager. A container with any other tag is hidden and emptied, and no feed view is
 * created for it.
 */
package com.pelvonia.ad.bean.datu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.pelvonia.ad.bean.DatuInfoBean;
import com.raltelin.ad.datu.DatuManager;
import com.jy.common.BaseApplication;
import com.jy.utils.utils.UI;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

@Keep
public class NativeKs extends DatuInfoBean {

    /**
     * Null until onFeedAdLoad delivers a non-empty list; every use sits inside a try or behind a
     * null check.
     */
    private KsFeedAd nativeAd;

    @Override
    public String getPlatform() {
        return "kuaishou";
    }

    @Override
    public void biddingFail(int ecpm) {
        log("biddingFail " + winPrice + " " + lossPrice);
        try {
            // A lost bid is reported as an exposure failure whose winning eCPM is the inherited
            // winPrice.
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            adExposureFailedReason.winEcpm = winPrice;
            nativeAd.reportAdExposureFailed(2, adExposureFailedReason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingSuccess(int ecpm) {
        log("biddingSuccess " + winPrice + " " + lossPrice);
        try {
            // The bid price sent to the SDK is the inherited lossPrice, not the ecpm argument.
            nativeAd.setBidEcpm(lossPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingTimeout() {
        log("biddingTimeout");
        try {
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            // A timeout uses the same failure report, but with an empty reason object and a
            // different code.
            nativeAd.reportAdExposureFailed(0, adExposureFailedReason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPrice() {
        try {
            if (nativeAd != null) {
                return nativeAd.getECPM();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void loadAd(Activity a) {
        log("loadAd");
        pointUpload("request");
        // A non-numeric adId leaves the scene id at 0 and the request still goes ahead; e.g. "abc"
        // fails to parse, its stack trace is printed and the scene is built with 0.
        long l = 0;
        try {
            l = Long.parseLong(adId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The width is the app's ksDatuWidth in dp converted to pixels, and only one ad is asked
        // for.
        KsScene scene = new KsScene.Builder(l)
                .width(UI.dip2px(BaseApplication.getBaseApplication().ksDatuWidth()))
                .adNum(1).build();

        KsLoadManager mAdLoadManager = KsAdSDK.getLoadManager();
        // Without a load manager the failure goes through loadError and no request is made.
        if (mAdLoadManager == null) {
            loadError("KsAdSDK.getLoadManager() == null");
            return;
        }
        mAdLoadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                String error = i + ":" + s;
                log("onError " + error);
                loadError(error);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                log("onNativeAdLoad");
                // Only the first ad is kept, and a null or empty list is reported as no fill.
                if (list != null && list.size() > 0) {
                    nativeAd = list.get(0);
                    loadSuccess();
                } else {
                    loadError("无填充");
                }
            }
        });
    }

    @Override
    public void showAd(Activity a, final ViewGroup container) {
        try {
            // A null nativeAd throws here, and the outer catch returns before the container is
            // changed.
            int ecpm = nativeAd.getECPM();
            log("showAd " + ecpm);
            biddingSuccess(ecpm);

            // The tag decides the path: "1" builds and shows the ad, any other tag hides and
            // empties the container, and a null tag throws into the outer catch.
            if (container.getTag().toString().equals("1")) {
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(UI.dip2px(BaseApplication.getBaseApplication().ksDatuWidth()),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                try {
                    // Inside a FrameLayout the params gain a 3 dp top margin and replace the plain
                    // params built above.
                    if (container instanceof FrameLayout) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(UI.dip2px(BaseApplication.getBaseApplication().ksDatuWidth()),
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = UI.dip2px(3);
                        layoutParams = params;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // respTime is stamped when the listener is attached, just before the view is
                // added.
                respTime = System.currentTimeMillis();
                nativeAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        onBaseAdClick();
                    }

                    @Override
                    public void onAdShow() {
                        onBaseAdShow(null);
                    }

                    @Override
                    public void onDislikeClicked() {
                        // Dislike empties the container and hides it as INVISIBLE, which keeps its
                        // layout space, then reports a close.
                        try {
                            if (container != null) {
                                container.removeAllViews();
                                container.setVisibility(View.INVISIBLE);
                            }

                            onBaseAdClose();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });


                try {
                    DatuManager.beforeAddAd("kuaishou", container);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The view is created from the container's context; when it is null nothing is
                // added and DatuManager is not told of a show.
                View view = nativeAd.getFeedView(container.getContext());
                if (view != null) {
                    container.addView(view, layoutParams);
                    DatuManager.datushow();
                }
            } else {
                container.setVisibility(View.GONE);
                container.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
