/*
 * Starts the Pangle SDK at most once per process and gives out its ad manager. The init flag is
 * set right after the init call, without waiting for the SDK's result. Because of that, get can
 * return a manager even when init failed. isCanLoadCsjAd also asks the SDK whether init succeeded.
 */
package com.raltelin.ad.csj;

import android.content.Context;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jy.common.Tools;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.LogUtils;

/**
 * Holds the Pangle (toutiao) SDK: started once with the app id of the ad config.
 */
@Keep
public class TTAdManagerHolder {
    public static final String TAG = "---TTAdManagerHolder---";
    /**
     * The field is volatile so that get and isCanLoadCsjAd see the flag without taking the lock
     * that init holds.
     */
    private static volatile boolean sInit;

    public static synchronized void init(Context context, String appId) {
        // Later calls return here, so a different app id passed after the first call is ignored.
        if (sInit) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).appName(Tools.getPkgName()).build(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        LogUtils.showLog(TAG, "init success");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        LogUtils.showLog(TAG, "init fail " + code + ":" + msg);
                    }
                });
        // This is set whether the callback later reports success or failure.
        sInit = true;
    }

    /** The SDK's manager, or null before init. */
    public static TTAdManager get() {
        return sInit ? TTAdSdk.getAdManager() : null;
    }

    public static boolean isCanLoadCsjAd() {
        // Both conditions must hold: init has been called, and the SDK reports success.
        return sInit && TTAdSdk.isInitSuccess();
    }

    /** Download confirm type for the slots (saved setting "csj_download_type", default 1). */
    public static int getDownloadType() {
        return SpManager.getInt("csj_download_type", 1);
    }
}
