/*
 * Loads one GDT unified native ad and draws it through LineGdtView in a host container. loadAd
 * stores the first NativeUnifiedADData, which getPrice, the bidding reports and showAd then read.
 * Bid reporting is gated on the inherited isBidding flag. showAd reports a win at getPrice()
 * before drawing, so a non-bidding slot reports nothing and is priced at its configured price.
 * View events go to the inherited onBaseAd hooks.
 */
package com.pelvonia.ad.bean.datu.render;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.pelvonia.ad.BiddingResult;
import com.pelvonia.ad.bean.datu.render.view.LineDatuCall;
import com.pelvonia.ad.bean.datu.render.view.LineGdtView;
import com.jy.utils.AppGlobals;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

@Keep
public class LineGdt extends LineInfoBean {

    @Override
    public String getPlatform() {
        return "gdt";
    }

    @Override
    public void biddingFail(int ecpm) {
        try {
            // Each report is skipped when isBidding is false, so non-bidding slots never reach
            // BiddingResult.
            if (isBidding) {
                log("biddingFail " + winPrice + " " + lossPrice);
                // The loss is reported with the inherited winPrice.
                BiddingResult.gdtBiddingFail(mNativeUnifiedADData, winPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingSuccess(int ecpm) {
        try {
            if (isBidding) {
                log("biddingSuccess " + ecpm + " " + lossPrice);
                BiddingResult.gdtBiddingSuccess(mNativeUnifiedADData, ecpm, lossPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void biddingTimeout() {
        try {
            if (isBidding) {
                log("biddingTimeout");
                BiddingResult.gdtBiddingTimeout(mNativeUnifiedADData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPrice() {
        try {
            // With isBidding true and data loaded, the SDK eCPM is returned. With isBidding false,
            // before a load, or when the SDK call throws, the inherited price is returned instead.
            if (isBidding && mNativeUnifiedADData != null) {
                return mNativeUnifiedADData.getECPM();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Null until onADLoaded; showAd hands it to LineGdtView as it is.
     */
    private NativeUnifiedADData mNativeUnifiedADData;

    @Override
    public void loadAd(Activity a) {
        log("loadAd");
        pointUpload("request");

        NativeUnifiedAD mAdManager = new NativeUnifiedAD(AppGlobals.getApplication().getApplicationContext(), adId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                log("onADLoaded");
                if (list != null && list.size() > 0) {
                    mNativeUnifiedADData = list.get(0);
                    loadSuccess();
                } else {
                    loadError("无填充");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                String error = adError.getErrorCode() + ":" + adError.getErrorMsg();
                log("onNoAD " + error);
                loadError(error);
            }
        });
        // Asks for one ad, and the results come back on the listener.
        mAdManager.loadData(1);
    }

    @Override
    public void showAd(Activity a, ViewGroup container) {
        try {
            // The win is reported before the view is created, and when isBidding is false this
            // call does nothing.
            biddingSuccess(getPrice());
            LineGdtView lineGdtView = new LineGdtView(a);
            lineGdtView.setLineDatuCall(new LineDatuCall() {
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

            lineGdtView.refreshUIByData(a, container, mNativeUnifiedADData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
