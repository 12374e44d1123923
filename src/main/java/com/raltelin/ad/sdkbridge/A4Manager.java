/*
 * Each public entry point fixes an ad type string ("kaiping", "chaping" or "datu") and passes it
 * to show or click. Those forward to A4 only when isOpen holds, and always report to the app's
 * IAdShowReport. The switch is read from SpManager on every call, so a value saved there takes
 * effect on the next show or click with no setup in this class.
 */
package com.raltelin.ad.sdkbridge;

import android.view.View;

import androidx.annotation.Keep;

import com.jy.common.BaseApplication;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.cache.SpManager;
import com.raltelin.interfaces.IAdShowReport;

/**
 * Gate in front of A4: shows and clicks reach the SN SDK only while the remote switch saved by
 * AdStatusManager ("a4_is_need_init" and "a4_switch" both 1) is on; the app's own IAdShowReport
 * hears every one.
 */
@Keep
public class A4Manager {

    /**
     * Both flags default to 0, so a missing value keeps A4 off; only 1 counts, and any other
     * number also means off.
     */
    private static boolean isOpen() {
        return SpManager.getInt("a4_is_need_init", 0) == 1 && SpManager.getInt("a4_switch", 0) == 1;
    }

    /**
     * Null while the application instance is not available; the callers then skip reporting
     * instead of failing.
     */
    private static IAdShowReport report() {
        BaseApplication app = BaseApplication.getBaseApplication();
        return app == null ? null : app.getAdShowReport();
    }

    private static void show(String adId, A4.AdPlatform platform, View view, String adType) {
        if (isOpen()) {
            A4.showAd(view, platform, adId);
        }
        // Reporting happens even while the switch is off, with an empty eCPM; platform must be
        // non-null because its toString is taken.
        IAdShowReport report = report();
        if (report != null) {
            report.showAd(adId, platform.toString(), adType, "");
        }
    }

    private static void click(String adId, A4.AdPlatform platform, String adType) {
        if (isOpen()) {
            A4.clickAd(platform, adId);
        }
        IAdShowReport report = report();
        if (report != null) {
            report.clickAd(adId, platform.toString(), adType, "");
        }
    }

    public static void csjSplshShow(String adId, A4.AdPlatform platform, View view) {
        show(adId, platform, view, "kaiping");
    }

    public static void csjSplshClick(String adId, A4.AdPlatform platform) {
        click(adId, platform, "kaiping");
    }

    public static void csjChapingShow(String adId, A4.AdPlatform platform, View view) {
        show(adId, platform, view, "chaping");
    }

    public static void csjChapingClick(String adId, A4.AdPlatform platform) {
        click(adId, platform, "chaping");
    }

    public static void csjDatuShow(String adId, A4.AdPlatform platform, View view) {
        show(adId, platform, view, "datu");
    }

    public static void csjDatuClick(String adId, A4.AdPlatform platform) {
        click(adId, platform, "datu");
    }

    /** A new member registered. */
    public static void onUserEvent() {
        if (isOpen()) {
            A4.onUserRegisterEvent();
        }
    }

    /**
     * Not gated by the switch: the cached user id goes to A4 whenever this is called.
     */
    public static void setUserId() {
        A4.setUserId(CacheManager.getUserId());
    }

    /** Asks the SN SDK whether the user is a risk user; answers false while the switch is off. */
    public static void isRiskUser(A4.RiskUserCallback callback) {
        // When the switch is off, a non-null callback is answered at once on the calling thread
        // and A4 is never asked.
        if (!isOpen()) {
            if (callback != null) {
                callback.callback(false);
            }
            return;
        }
        A4.isRiskUser(callback);
    }
}
