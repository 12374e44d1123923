/*
 * Wraps one Kuaishou feed ad for the native price-tier cache. load requests a single ad through
 * the base class's Kuaishou load manager. The width comes from the app's ksDatuWidth setting,
 * converted by UI.dip2px. The first ad is kept and reported loaded at once, since there is no
 * separate render step. showAd sets the frame, attaches the listener, and places a feed view built
 * for that activity.
 */
package com.raltelin.ad.cache.datu.bean;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.jy.common.BaseApplication;
import com.jy.utils.utils.UI;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

/**
 * Kuaishou feed ad in the native tier cache.
 */
@Keep
public class KsCacheDatuBean extends BaseCacheDatuBean {
    private KsFeedAd ad;

    @Override
    public String getAdSource() {
        return "kuaishou";
    }

    public void load() {
        KsLoadManager loadManager = ksLoadManager();
        // Nothing is requested when the base class gives no load manager.
        if (loadManager == null) {
            return;
        }
        // The ad id must be a decimal number. Other text throws NumberFormatException before the
        // request is made.
        long posId = Long.parseLong(adId);
        KsScene scene = new KsScene.Builder(posId)
                .width(UI.dip2px(BaseApplication.getBaseApplication().ksDatuWidth())).adNum(1).build();
        loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                onCacheLoadFail(code + ":" + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> ads) {
                // A null or empty list counts as a load failure with a no-fill message.
                if (ads == null || ads.isEmpty()) {
                    onCacheLoadFail("无填充");
                    return;
                }
                ad = ads.get(0);
                onCacheLoaded();
            }
        });
    }

    public boolean isCanUse() {
        return ad != null && isCacheBeanCanUse();
    }

    public void showAd(Activity activity, ViewGroup container) {
        viewGroup = container;
        // The listener is attached before the view is built and placed, so the first exposure is
        // caught.
        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                onCacheClicked();
            }

            @Override
            public void onAdShow() {
                onCacheShown();
            }

            // The dislike button closes the ad and empties its frame.
            @Override
            public void onDislikeClicked() {
                onCacheClosed();
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
        });
        // A new feed view is built for the given activity on each show.
        place(ad.getFeedView(activity));
    }
}
