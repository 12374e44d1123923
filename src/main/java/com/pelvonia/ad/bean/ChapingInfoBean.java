/*
 * Links one interstitial's display to its reporting. show waits the configured delay and then
 * calls the subclass's _showAd; the subclass is expected to call onBaseAdShow, onBaseAdClick and
 * onBaseAdClose as the SDK reports those events. Each event is counted once per bean by its flag,
 * and the close also reports how long the ad was on screen and then calls the close callback.
 */
package com.pelvonia.ad.bean;

import android.app.Activity;

import androidx.annotation.Keep;

import com.jy.common.Tools;
import com.jy.common.point.AliReport;
import com.jy.utils.utils.UI;
import com.raltelin.ad.AdPointContent;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.chaping.ChapingCloseCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One loaded interstitial. show waits the configured interstitial delay, then subclasses show the
 * SDK ad; the onBase* methods turn its events into points and the close callback.
 */
@Keep
public abstract class ChapingInfoBean extends BaseAdCacheInfoBean {
    /**
     * Set by the caller before showing; it may stay null, and then close only reports.
     */
    private ChapingCloseCallBack chapingCloseCallBack;
    /**
     * Makes onBaseAdClose run once even when the SDK reports close more than once.
     */
    private boolean isClose;

    @Override
    public String getAdType() {
        return "chaping";
    }

    @Override
    public String getAdPosition() {
        return "chaping";
    }

    public void setChapingCloseCallBack(ChapingCloseCallBack chapingCloseCallBack) {
        this.chapingCloseCallBack = chapingCloseCallBack;
    }

    public abstract void _showAd(Activity activity);

    /** Shows after AdUtils.getChapingDelayTime; skipped when the activity is gone or pauses first. */
    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        long delay = AdUtils.getChapingDelayTime(getPlatform(), adId);
        Runnable show = () -> {
            // Checked when the runnable runs, since the activity may have finished during the
            // delay.
            if (activity.isFinishing()) {
                return;
            }
            try {
                // A failed pre-exposure point is printed and doesn't stop the ad from showing.
                AdPointContent.aliPreExposure(reqId, AdUtils.oneSamePlatform(getPlatform()), getAdType(), adId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            _showAd(activity);
        };
        if (delay <= 0) {
            // With no delay the ad shows at once, or is posted when called off the main thread.
            UI.runOnUIThread(show);
        } else {
            // The delayed show is dropped if the activity pauses first, so no ad opens over a
            // screen the user left.
            Tools.delayCancelOnPause(delay, () -> {
                show.run();
                // Returns null to satisfy the callback's return type.
                return null;
            }, activity);
        }
    }

    public void onBaseAdShow() {
        // Repeated show events count once; showTime is kept for the exposure time reported at
        // close.
        if (!isShow) {
            isShow = true;
            showTime = System.currentTimeMillis();
            pointUpload("1");
            reportShow();
        }
    }

    public void onBaseAdClick() {
        // Only the first click is uploaded and reported.
        if (!isClick) {
            isClick = true;
            pointUpload("2");
            reportClick();
        }
    }

    public void onBaseAdClose() {
        if (isClose) {
            return;
        }
        isClose = true;
        pointUpload(AdPointContent.close);
        // showTime stays 0 when the ad never showed, so no exposure is reported then. Example:
        // shown at 10000 ms and closed at 25000 ms gives exposureTime 15000.
        if (showTime != 0) {
            JSONObject json = AdPointContent.getChapingPointJSON(AdPointContent.close, "", getAdId(), AdUtils.oneSamePlatform(getPlatform()));
            try {
                json.put("exposureTime", System.currentTimeMillis() - showTime);
                json.put("reqId", reqId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AliReport.reportADEvent(json);
        }
        // Called after the points, and only on the first close.
        if (chapingCloseCallBack != null) {
            chapingCloseCallBack.back();
        }
    }
}
