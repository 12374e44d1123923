/*
 * Loads one GDT (com.qq.e) native express ad, feeds its eCPM into the shared bidding flow and
 * places the rendered view into a host container. loadAd builds the request and its listener. A
 * successful load stores the first returned view in nativeExpressADView, which getPrice, the three
 * bidding reports, showAd and both release paths then read. showAd reports a win at the view's own
 * eCPM before adding and rendering the view, and render success notifies DatuManager. Exposure,
 * click and close callbacks go to the inherited onBaseAd hooks, and showAd needs a successful load
 * first.
 */
package com.pelvonia.ad.bean.datu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.DatuInfoBean;
import com.pelvonia.ad.i.IReleaseDatu;
import com.raltelin.ad.datu.DatuManager;
import com.raltelin.ad.gdt.GDTADManagerHolder;
import com.jy.utils.AppGlobals;
import com.jy.utils.cache.CacheManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

@Keep
public class NativeGdt extends DatuInfoBean implements IReleaseDatu {

    /**
     * Set only by onADLoaded, to the first loaded view, and null until then; readers guard it with
     * a null check or a surrounding catch.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * Holds the loader built in loadAd, so a reference to it remains after loadAd returns.
     */
    private NativeExpressAD nativeExpressAD;

    @Override
    public String getPlatform() {
        return "gdt";
    }

    @Override
    public int getPrice() {
        // Returns the loaded view's eCPM, or 0 when nothing has loaded or the SDK call throws, so
        // an unfilled slot bids zero.
        try {
            if (nativeExpressADView != null) {
                return nativeExpressADView.getECPM();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void biddingFail(int ecpm) {
        // The loss report uses the inherited winPrice as the winning price rather than the ecpm
        // argument.
        log("biddingFail " + winPrice + " " + lossPrice);
        try {
            BiddingResult.gdtBiddingFail(nativeExpressADView, winPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingSuccess(int ecpm) {
        log("biddingSuccess " + ecpm + " " + lossPrice);
        try {
            // Passes this ad's own eCPM together with the inherited lossPrice to the shared win
            // reporter.
            BiddingResult.gdtBiddingSuccess(nativeExpressADView, ecpm, lossPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingTimeout() {
        log("biddingTimeout");
        try {
            BiddingResult.gdtBiddingTimeout(nativeExpressADView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseDatu() {
        try {
            if (nativeExpressADView != null) {
                nativeExpressADView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void destory() {
        // destory runs the base cleanup before destroying the view, while releaseDatu destroys the
        // same view without it.
        super.destory();
        try {
            if (nativeExpressADView != null) {
                nativeExpressADView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAd(Activity a) {
        log("loadAd");
        pointUpload("request");
        // The ad width is read from CacheManager's cached width at request time, so it follows
        // whatever width was stored before this call.
        ADSize adSize = new ADSize(CacheManager.getDatuWidth(),
                -2);
        // The loader is built on the application context, so the Activity argument is not used for
        // loading.
        nativeExpressAD = new NativeExpressAD(AppGlobals.getApplication().getApplicationContext(), adSize, adId,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        log("onADLoaded");
                        // Only the first view is kept, and a null or empty list is reported
                        // through loadError as no fill.
                        if (list != null && list.size() > 0) {
                            nativeExpressADView = list.get(0);
                            loadSuccess();
                        } else {
                            loadError("无填充");
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        log("onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        log("onRenderSuccess");
                        // Render success, not load success, is the point where DatuManager is told
                        // an ad is showing.
                        DatuManager.datushow();
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        log("onADExposure");
                        // Exposure passes the view itself to the base show hook, whereas the click
                        // and close hooks take no argument.
                        onBaseAdShow(nativeExpressADView);
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        log("onADClicked");
                        onBaseAdClick();
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        log("onADLeftApplication");
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        log("onADClosed");
                        try {
                            // Clears the inherited viewGroup and leaves it INVISIBLE, so it still
                            // takes its layout space.
                            if (viewGroup != null) {
                                viewGroup.removeAllViews();
                                viewGroup.setVisibility(View.INVISIBLE);
                            }

                            onBaseAdClose();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // Error text is code:message, e.g. code 100 with message "x" gives
                        // "100:x".
                        String error = adError.getErrorCode() + ":" + adError.getErrorMsg();
                        log("onNoAD " + error);
                        loadError(error);
                    }
                });
        nativeExpressAD.setVideoOption(getVideoOption());
        // Requests one ad, and the listener above receives the result later.
        nativeExpressAD.loadAD(1);
    }

    private VideoOption getVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        return builder.setAutoPlayPolicy(2)
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false)
                .build();
    }

    @Override
    public void showAd(Activity a, final ViewGroup container) {
        try {
            // A null view throws here, and the outer catch ends the method before the container is
            // touched.
            int ecpm = nativeExpressADView.getECPM();
            log("showAd " + ecpm);
            // The win is reported at this ad's own eCPM before the view is added, so it is
            // reported even when the tag check below hides the container.
            biddingSuccess(ecpm);
            GDTADManagerHolder.setDownloadConfirmListener(nativeExpressADView);
            try {
                // Failures in the pre-add hook are caught on their own so the ad is still added.
                DatuManager.beforeAddAd("gdt", container);
            } catch (Exception e) {
                e.printStackTrace();
            }

            container.setVisibility(View.VISIBLE);
            // Clearing first leaves the ad as the only child of the container.
            container.removeAllViews();
            container.addView(nativeExpressADView);
            // Rendering starts before the tag check below, and a null tag makes that check throw
            // into the catch with the view already added.
            nativeExpressADView.render();

            // Only a container tagged "1" keeps the ad visible
            if (!container.getTag().toString().equals("1")) {
                container.setVisibility(View.GONE);
                container.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
