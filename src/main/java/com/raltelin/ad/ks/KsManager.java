/*
 * Starts KsAdSDK once with the given app id, the package name and the application's debug flag.
 * isCanUse reports whether that start has been requested.
 */
package com.raltelin.ad.ks;

import androidx.annotation.Keep;

import com.jy.common.BaseApplication;
import com.jy.common.Tools;
import com.jy.utils.AppGlobals;
import com.jy.utils.utils.LogToFile;
import com.jy.utils.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

@Keep
public class KsManager {
    private static boolean hasInited = false;

    public static void init(String ksId) {
        if (!hasInited) {
            KsAdSDK.init(AppGlobals.getApplication(), new SdkConfig.Builder()
                    .appId(ksId)
                    .appName(Tools.getPkgName())
                    .showNotification(true)
                    .debug(BaseApplication.getBaseApplication().isDebug())
                    .setInitCallback(new KsInitCallback() {
                        // Both outcomes are written only to logcat and to the cached ad log,
                        // including the SDK's error code and message on failure.
                        @Override
                        public void onFail(int i, String s) {
                            LogUtils.showLog("---App---", "KsAdSDK init onFail " + i + ":" + s);
                            LogToFile.cacheAdLog("KsAdSDK init onFail " + i + ":" + s);
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.showLog("---App---", "KsAdSDK init onSuccess");
                            LogToFile.cacheAdLog("KsAdSDK init onSuccess");
                        }
                    })
                    .build());
            // The flag is set as soon as KsAdSDK.init returns, before either callback may fire, so
            // isCanUse reports true even if onFail follows.
            hasInited = true;
        }
    }

    public static boolean isCanUse() {
        return hasInited;
    }
}
