/*
 * Base for splash ("kaiping") ads. Subclasses draw through _showAd and feed platform events back
 * into the onBase* methods. Those methods report each show, click, close and show failure once and
 * forward it to an IAdSplashListener. onBaseAdClose also reports how long the ad was on screen,
 * measured from the showTime that onBaseAdShow stamps.
 */
package com.pelvonia.ad.bean;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.pelvonia.ad.i.IAdSplashListener;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.jy.common.point.AliReport;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public abstract class KaipingInfoBean extends BaseAdCacheInfoBean {

    private IAdSplashListener iAdSplashListener;

    /**
     * A private flag for show failures, so onAdShowFail fires at most once.
     */
    private boolean isError = false;

    public void setAdSplashListener(IAdSplashListener iAdSplashListener) {
        this.iAdSplashListener = iAdSplashListener;
    }

    public abstract void _showAd(ViewGroup adContainer);

    @Override
    public String getAdType() {
        return "kaiping";
    }

    @Override
    public String getAdPosition() {
        return "kaiping";
    }

    private boolean isClose;

    public void onBaseAdClick() {
        if (!isClick) {
            isClick = true;
            pointUpload("2");
            reportClick();
            if (iAdSplashListener != null) {
                iAdSplashListener.onAdClick();
            }
        }
    }

    public void onBaseAdClose() {
        if (!isClose) {
            isClose = true;
            pointUpload(AdPointContent.close);
            // showTime stays 0 if the ad never counted as shown, and then no exposure time is
            // sent. For example, shown at 2000 ms and closed at 5000 ms sends 3000.
            if (showTime != 0) {
                long l = System.currentTimeMillis() - showTime;
                JSONObject kaipingPointJSON = AdPointContent.getKaipingPointJSON(AdPointContent.close, "", getAdId(), AdUtils.oneSamePlatform(getPlatform()));
                try {
                    kaipingPointJSON.put("exposureTime", l);
                    kaipingPointJSON.put("reqId", reqId);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AliReport.reportADEvent(kaipingPointJSON);
            }
            // After a click the listener is not told of the close, so only an ad that was never
            // clicked produces onAdClosed.
            if (!isClick) {
                if (iAdSplashListener != null) {
                    iAdSplashListener.onAdClosed();
                }
            }
        }
    }

    public void onBaseAdShow() {
        if (!isShow) {
            isShow = true;
            showTime = System.currentTimeMillis();
            pointUpload("1");
            reportShow();
            if (iAdSplashListener != null) {
                iAdSplashListener.onAdShow();
            }
        }
    }

    public void showAd(ViewGroup adContainer) {
        // A null container is ignored. Exceptions from the subclass are caught and printed, so
        // they do not reach the caller.
        if (adContainer != null) {

            try {
                _showAd(adContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void onBaseAdShowFail() {
        if (!isError) {
            isError = true;
            if (iAdSplashListener != null) {
                iAdSplashListener.onAdShowFail();
            }
        }
    }
}
