/*
 * Base class for native ads in the price-tier cache. Subclasses load an ad and, when showing, set
 * the inherited viewGroup before calling place. place moves the ad view into that frame. Exposure,
 * click and close then reach three places: the base class's reports, DatuManager, and the
 * IDatuStateCall given through setDatuStateCall.
 */
package com.raltelin.ad.cache.datu.bean;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Keep;

import com.pelvonia.ad.i.IDatuStateCall;
import com.raltelin.ad.cache.OneCacheBean;
import com.raltelin.ad.datu.DatuManager;

/**
 * One native (big image) ad held by the price-tier cache; shown into the frame DatuManager gives
 * it (viewGroup), reporting to the frame's state callback.
 */
@Keep
public abstract class BaseCacheDatuBean extends OneCacheBean {
    /**
     * This callback is optional. Every report checks it for null.
     */
    private IDatuStateCall iDatuStateCall;

    @Override
    public String getAdType() {
        return "datu";
    }

    public void setDatuStateCall(IDatuStateCall iDatuStateCall) {
        this.iDatuStateCall = iDatuStateCall;
    }

    /** Puts the ad view into the frame, if the frame still holds an ad slot (tag "1"). */
    protected void place(View adView) {
        ViewGroup container = viewGroup;
        // A frame whose tag reads anything but "1" is left untouched; a missing tag becomes "null"
        // and is refused as well.
        if (container == null || adView == null || !"1".equals(String.valueOf(container.getTag()))) {
            return;
        }
        // Android refuses to add a view that already has a parent, so the view is first detached
        // from any earlier frame.
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        // Old content is cleared and the frame made visible before DatuManager.beforeAddAd runs
        // and the view is added.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        DatuManager.beforeAddAd(getAdSource(), container);
        container.addView(adView);
    }

    @Override
    protected void onCacheShown() {
        // A bean with status 2 makes no shown report at all: not the base report, not
        // DatuManager.datushow, and not the callback.
        if (status == 2) {
            return;
        }
        super.onCacheShown();
        DatuManager.datushow();
        if (iDatuStateCall != null) {
            iDatuStateCall.onAdShow();
        }
    }

    @Override
    protected void onCacheClicked() {
        super.onCacheClicked();
        if (iDatuStateCall != null) {
            iDatuStateCall.onAdClick();
        }
    }

    @Override
    protected void onCacheClosed() {
        // Closing empties and hides the frame, so the space collapses.
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            viewGroup.setVisibility(View.GONE);
        }
        if (iDatuStateCall != null) {
            iDatuStateCall.onAdClose();
        }
    }
}
