/*
 * Static bridge from the app's ad code to SNAdSdk: it feeds the SDK application lifecycle calls
 * and privacy consent, reports ad shows, clicks, registration and withdrawals to its event
 * manager, and relays the risk-user check through a local callback interface. Platform names
 * arrive either as the AdPlatform enum or as free strings and are mapped to SNEvent.AdPlatform,
 * with unlisted values reported as CSJ. Event reporting catches and prints any Exception, so such
 * a failure does not reach the caller; the lifecycle, consent and risk calls do not catch.
 */
package com.raltelin.ad.sdkbridge;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;

import com.raltelin.ad.AdUtils;
import com.jy.common.BaseApplication;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.PhoneUtils;
import com.sntech.ads.SNAdConfig;
import com.sntech.ads.SNAdSdk;
import com.sntech.ads.api.event.SNEvent;

@Keep
public class A4 {
    public static final String TAG = "A4";

    /**
     * toString returns the stored key, which here matches each constant's name.
     */
    @Keep
    public enum AdPlatform {
        gromore("gromore"), csj("csj"), ylh("ylh"), bqt("bqt"), kuaishou("kuaishou");
        private String name;

        AdPlatform(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Enum mapping: csj and any other unlisted constant fall to the default CSJ.
     */
    private static SNEvent.AdPlatform changeToXEvent(AdPlatform adPlatform) {
        switch (adPlatform) {

            case gromore:
                return SNEvent.AdPlatform.GROMORE;
            case ylh:
                return SNEvent.AdPlatform.YLH;
            case kuaishou:
                return SNEvent.AdPlatform.KUAISHOU;
            case bqt:
                return SNEvent.AdPlatform.BQT;
            default:
                return SNEvent.AdPlatform.CSJ;
        }
    }

    private static SNEvent.AdPlatform changeToXEvent(String adPlatform) {
        // Accepts several spellings per platform, e.g. "gdt", "YLH" and "ylh" all map to YLH;
        // anything unlisted, including "csj", returns CSJ, and a null string throws, which the
        // callers' try blocks catch.
        switch (adPlatform) {

            case "gromore":
                return SNEvent.AdPlatform.GROMORE;
            case "gdt":
            case "YLH":
            case "ylh":
                return SNEvent.AdPlatform.YLH;
            case "kuaishou":
            case "KS":
            case "ks":
                return SNEvent.AdPlatform.KUAISHOU;
            case "baidu":
            case "BQT":
            case "bqt":
                return SNEvent.AdPlatform.BQT;
            default:
                return SNEvent.AdPlatform.CSJ;

        }
    }

    public static void initSDK(String appId) {

    }

    /**
     * Registration is reported as a user event; failures are printed and swallowed.
     */
    public static void onUserRegisterEvent() {
        try {
            SNAdSdk.getEventManager().onUserEvent(SNEvent.UserEvent.REGISTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onWithdraw(String orderId, float amount, String reason) {
        try {
            // Every withdrawal is reported with the same fixed channel constant, whatever the
            // caller passes.
            SNAdSdk.getEventManager().onWithdraw(orderId, amount, SNEvent.WithdrawChannel.WECHAT, reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAd(View bannerContainer, String platform, String adId) {
        try {
            LogUtils.showLog(TAG,"showAd "+ adId +", "+platform);
            // The value sent with the show is looked up by ad id through
            // AdUtils.getArpuByJsonConfig.
            SNAdSdk.getEventManager().onAdShow(
                    changeToXEvent(platform),
                    adId,
                    AdUtils.getArpuByJsonConfig(adId)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAd(View bannerContainer, AdPlatform platform, String adId) {
        try {
            LogUtils.showLog(TAG,"showAd "+ adId +", "+platform);
            SNAdSdk.getEventManager().onAdShow(
                    changeToXEvent(platform),
                    adId,
                    AdUtils.getArpuByJsonConfig(adId)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示gm广告
     * @param bannerContainer 广告容器
     * @param platform 平台
     * @param adId 广告ID
     * @param arpu cpm
     */
    public static void showGM(View bannerContainer, String platform, String adId, String arpu) {
        try {
            LogUtils.showLog(TAG,"showAd "+ adId +", "+platform);
            // arpu is parsed here, so a null or non-numeric string throws inside the try and the
            // show is not reported.
            SNAdSdk.getEventManager().onAdShow(
                    changeToXEvent(platform),
                    adId,
                    Float.parseFloat(arpu)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clickAd(AdPlatform platform, String adId) {
        try {
            LogUtils.showLog(TAG,"clickAd "+ adId +", "+platform);
            // Clicks carry only platform and id, no value.
            SNAdSdk.getEventManager().onAdClick(
                    changeToXEvent(platform),
                    adId
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clickAd(String platform, String adId) {
        try {
            LogUtils.showLog(TAG,"clickAd "+ adId +", "+platform);
            SNAdSdk.getEventManager().onAdClick(
                    changeToXEvent(platform),
                    adId
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clickGM(String platform, String adId) {
        try {
            LogUtils.showLog(TAG,"clickAd "+ adId +", "+platform);
            SNAdSdk.getEventManager().onAdClick(
                    changeToXEvent(platform),
                    adId
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserId(String userId) {

    }

    public static void attachBaseContext(Application application) {
        LogUtils.showLog(TAG,"attachBaseContext");
        // When a token is cached, consent is granted before the SDK attach call rather than after
        // it.
        if (!TextUtils.isEmpty(CacheManager.getToken())) {
            updatePrivacyAgreed(application);
        }
        // The config answers through methods, so app id, user id and channel are looked up each
        // time one is called, not copied now.
        SNAdSdk.onApplicationAttachBaseContext(application, new SNAdConfig() {
            @Override
            public String getAppId() {
                return BaseApplication.getBaseApplication().getXAppID();
            }

            @Override
            public String getUserId() {
                return CacheManager.getUserId();
            }

            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public String getChannel() {
                return PhoneUtils.getChannel();
            }

            @Override
            public String getMainProcessName() {
                return null;
            }
        });
    }

    public static void onLowMemory(Application application) {
        LogUtils.showLog(TAG,"onLowMemory");
        SNAdSdk.onApplicationLowMemory(application);
    }

    public static void onApplicationCreate(Application application) {
        LogUtils.showLog(TAG,"onApplicationCreate");
        SNAdSdk.onApplicationCreate(application);
    }

    /**
     * Always passes true; no call in this class withdraws consent.
     */
    public static void updatePrivacyAgreed(Context context) {
        LogUtils.showLog(TAG,"updatePrivacyAgreed");
        // 打开隐私开关
        SNAdSdk.updatePrivacyAgreed(context, true);
    }

    public static void isRiskUser(RiskUserCallback riskUserCallback) {
        // Adapts the SDK callback to the local RiskUserCallback; with a null callback the result
        // is dropped.
        SNAdSdk.getAdManager().isRiskUser(new com.sntech.ads.api.callback.RiskUserCallback() {
            @Override
            public void callback(boolean isRiskUser) {
                if (riskUserCallback != null) {
                    riskUserCallback.callback(isRiskUser);
                }
            }
        });
    }

    /**
     * Mirrors the SDK callback with one boolean method.
     */
    public interface RiskUserCallback {
        void callback(boolean isRiskUser);
    }
}
