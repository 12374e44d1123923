/*
 * Controls the analytics and share SDK lifecycle for the app. preInit registers the key and
 * channel early, and init does the full setup from the application's key, channel and share
 * credentials. init also flips the isInited flag that Report checks before sending anything.
 * getOaid fetches a device identifier once and caches it through CacheManager. Nothing is set up
 * when CacheManager reports the device as blacklisted.
 */
package com.jy.utils.um;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.jy.common.BaseApplication;
import com.jy.utils.AppGlobals;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.LogToFile;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.PhoneUtils;
import com.jy.utils.utils.Toast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

@Keep
public class UmengManager {
    private static boolean isInited = false;

    /**
     * When true, init shows a toast as it starts.
     */
    public static boolean isShowInitToast = false;

    /**
     * Preinit runs even without the android ID permission; only the blacklist flag stops it.
     */
    public static void preInit(Context context, String key, String channel) {
        boolean isPullBlack = CacheManager.isPullBlack();
        LogUtils.showLog("---AppClient---", "preInit " + key + " " + channel + " " + isPullBlack);
        if (isPullBlack) return;
        UMConfigure.preInit(context, key, channel);
    }

    public static void init() {
        if (CacheManager.isPullBlack()) return;
        if (!AppGlobals.androidIDPermission()) return;
        // Returns early when the SDK already reports itself initialized, so repeated calls do no
        // setup twice.
        if (UMConfigure.getInitStatus()) return;
        try {
            LogUtils.showLog("---AppClient---", "初始化友盟");
            if (isShowInitToast) {
                Toast.show("友盟初始化");
            }
            String channel = PhoneUtils.getChannel();
            LogToFile.cacheAdLog("---友盟初始化--- UMConfigure.init()");
            UMConfigure.init(AppGlobals.getApplication(),
                    BaseApplication.getBaseApplication().getUmengKey(),
                    channel, UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setLogEnabled(BaseApplication.getBaseApplication().isDebug());
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(false);
            UMShareAPI.get(AppGlobals.getApplication()).setShareConfig(config);
            //设置微信
            PlatformConfig.setWeixin(BaseApplication.getBaseApplication().getWeixinAppId(),
                    BaseApplication.getBaseApplication().getWeixinAppSecret());
            //友盟页面统计
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            // isInited is set only after every configuration step above has returned. If any step
            // throws, it stays false and Report keeps ignoring calls.
            isInited = true;
            // Must come after isInited is set, because Report.onEvent drops events until then. The
            // stored flag defaults to true, so only the first successful init on an install sends
            // "newstart".
            if (SpManager.getBoolean("is_first_open_app", true)) {
                SpManager.save("is_first_open_app", false);
                Report.onEvent("newstart", "用户安装后第一次启动");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the SDK only when permission is granted and no identifier is cached yet. The result
     * arrives in a callback, and an empty value is not stored, so a later call tries again.
     */
    public static void getOaid(Context context) {
        if (AppGlobals.oaidPermission() && TextUtils.isEmpty(CacheManager.getOaid())) {
            UMConfigure.getOaid(context, oaid -> {
                LogUtils.showLog("---AppClient---", "getOaid " + oaid);
                if (!TextUtils.isEmpty(oaid)) {
                    CacheManager.updateOaid(oaid);
                }
            });
        }
    }

    /**
     * True only after init() has finished its configuration without an exception in this process.
     */
    public static boolean isCanUse() {
        return isInited;
    }

}
