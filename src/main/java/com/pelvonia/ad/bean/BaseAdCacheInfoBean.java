/*
 * Holds the state of one ad load and reports its lifecycle as tracking events. The constructor
 * takes a request id and start time. Subclasses implement loadAd and call loadSuccess or
 * loadError, which set status, upload a "request_success" or "request_failed" event and notify the
 * optional IAdLoadListener. pointUpload builds one JSON event from these fields and device data
 * and posts it to the bidding, plain or GM endpoint. reportShow and reportClick, like pointUpload,
 * switch to the network data of getGMAdEcpmInfo when a subclass returns one.
 */
package com.pelvonia.ad.bean;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Keep;

import com.pelvonia.ad.i.IAdLoadListener;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.raltelin.ad.AdUtils;
import com.raltelin.ad.ICall;
import com.raltelin.ad.ReqIdManager;
import com.raltelin.ad.sdkbridge.A4;
import com.raltelin.apiad.utils.HTTP;
import com.jy.common.Tools;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.utils.LogUtils;
import com.jy.utils.utils.PhoneUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public abstract class BaseAdCacheInfoBean {//金额单位:分
    public static final String TAG = "BaseAdInfoBean";//广告信息
    public boolean isReward;
    public boolean isBidding = true;
    public boolean isError;
    public String adId;
    public boolean isShow;
    public boolean isClick;
    public int price = 0;//上报服务端的金额
    /**
     * Lifetime after a successful load: 1000*60*30 = 1,800,000 ms, which loadSuccess adds to the
     * load time.
     */
    public long timeout = 1000 * 60 * 30;   //半小时
    /**
     * Stays 0 until loadSuccess or setExpireTime runs, and while it is 0 isExpired never reports
     * true.
     */
    public long expireTime;
    public int low;
    public int adNum = 1;
    public int count;
    public int status = -1;//-1初始, 1请求成功，2请求失败
    public IAdLoadListener loadListener;
    //    竞价
    public int lossPrice = 0;
    public int winPrice = 0;
    public final String reqId;

    /**
     * Sent as ad_page in every tracked event.
     */
    private String adPosition = "cache";

    public long reqTime = 0;
    public long showTime = 0;
    /**
     * Set when a request_success or request_failed event is built, and used as the base for
     * pv_time in exposure events.
     */
    public long respTime = 0;


    public void loadError(String errMsg) {
        status = 2;
        // Only the first failure uploads an event and reaches the listener, because of the isError
        // flag, while status is set to 2 on every call.
        if (!isError) {
            isError = true;
            pointUpload("request_failed", errMsg);
            if (loadListener != null) {
                loadListener.error(errMsg);
            }
        }

    }

    public BaseAdCacheInfoBean() {
        // reqTime starts at construction, so re_time covers the time since the bean was made
        // unless a "request" event resets it.
        reqId = ReqIdManager.getInstance().getReqId();
        reqTime = System.currentTimeMillis();
    }

    public void loadSuccess() {
        // pointUpload runs before status and expireTime change, and this event is what records
        // respTime for a later pv_time.
        pointUpload("request_success");
        status = 1;
        expireTime = System.currentTimeMillis() + timeout;
        if (loadListener != null) {
            loadListener.success();
        }
    }

    public void log(String msg) {
        LogUtils.showLog(TAG, getPlatform() + " " + getAdType() + " " + adId + " " + msg + " " + reqId);
    }

    public void tryCatch(ICall execute) {
        // Does nothing for a null callback, and prints any exception instead of throwing it.
        try {
            if (execute != null) {
                execute.back();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseAdCacheInfoBean setLoadListener(IAdLoadListener loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    public BaseAdCacheInfoBean setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public BaseAdCacheInfoBean setPrice(int price) {
        this.price = price;
        return this;
    }

    public void setWinPrice(int winPrice) {
        this.winPrice = winPrice;
    }

    public void setLossPrice(int lossPrice) {
        this.lossPrice = lossPrice;
    }

    public BaseAdCacheInfoBean setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public abstract String getPlatform();

    public abstract String getAdType();


    public boolean isExpired() {
        // E.g. an ad loaded at time t expires once the clock passes t + 1,800,000 ms.
        return expireTime > 0 && System.currentTimeMillis() > expireTime;
    }

    public boolean isLlfp() {
        return false;
    }

    public int getWinPrice() {
        return winPrice;
    }

    public int getLossPrice() {
        return lossPrice;
    }

    public int getPrice() {
        return price;
    }

    public String getAdId() {
        return adId;
    }


    public void isBidding(boolean b) {
        isBidding = b;
    }

    public boolean isBidding() {
        return isBidding;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getReqId() {
        return reqId;
    }

    public BaseAdCacheInfoBean setAdPosition(String adPosition) {
        this.adPosition = adPosition;
        return this;
    }

    @Override
    public String toString() {
        return "BaseAdCacheInfoBean{" +
                "isBidding=" + isBidding +
                ", adId='" + adId + '\'' +
                ", price=" + price +
                ", low=" + low +
                ", count=" + count +
                '}';
    }

    /**
     * Returns null here, so base reports use getPlatform and adId; a subclass that returns a value
     * switches reporting to the network data in it.
     */
    public GMAdEcpmInfo getGMAdEcpmInfo() {
        return null;
    }

    public abstract void loadAd(Activity activity);


    public abstract void biddingFail(int gdtPrice);

    public abstract void biddingTimeout();

    public abstract void biddingSuccess(int expectCostPrice);

    public void reportShow() {
        try {
            GMAdEcpmInfo bestEcpm = getGMAdEcpmInfo();
            if (bestEcpm != null) {
                A4.showGM(null, bestEcpm.getAdNetworkPlatformName(), bestEcpm.getAdNetworkRitId(), bestEcpm.getPreEcpm());
            } else {
                A4.showAd(null, getPlatform(), adId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportClick() {
        try {
            GMAdEcpmInfo bestEcpm = getGMAdEcpmInfo();
            if (bestEcpm != null) {
                A4.clickGM(bestEcpm.getAdNetworkPlatformName(), bestEcpm.getAdNetworkRitId());
            } else {
                A4.clickAd(getPlatform(), adId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pointUpload(String action) {
        pointUpload(action, "");
    }

    public void pointUpload(String action, String message) {
        JSONObject params = new JSONObject();
        GMAdEcpmInfo bestEcpm = getGMAdEcpmInfo();
        try {
            String platform = AdUtils.oneSamePlatform(getPlatform());
            String adId = getAdId();
            String price = getPrice() + "";
            // Bidding prices are sent as price/100 with int division, e.g. 1550 becomes 15, while
            // the message field carries the raw 1550.
            if (isBidding()) {
                params.put("price", getPrice() / 100);
            } else {
                if (bestEcpm != null) {
                    try {
                        // E.g. a pre-ecpm of "1550" becomes 15.5; if it is not a number, the raw
                        // string is sent.
                        params.put("price", Double.parseDouble(bestEcpm.getPreEcpm()) / 100.0);
                    } catch (Exception e) {
                        params.put("price", bestEcpm.getPreEcpm());
                    }
                    // With ecpm data, the event takes the network slot and platform from that
                    // data, and a "pangle" name is recorded as "csj".
                    adId = bestEcpm.getAdNetworkRitId();
                    platform = bestEcpm.getAdNetworkPlatformName();
                    if (platform == null) {
                        platform = AdUtils.oneSamePlatform(getPlatform());
                    }
                    if (platform.equals("pangle")) {
                        platform = "csj";
                    }
                    price = bestEcpm.getPreEcpm();
                } else {
                    // Without ecpm data, the non-bidding price is sent undivided, with negatives
                    // raised to 0.
                    params.put("price", Math.max(getPrice(), 0));
                }
            }
            params.put("ad_page", adPosition);
            params.put("ad_action", action);
            params.put("message", message);
            params.put("ad_source", platform);
            String type = getAdType();
            // Two ad type names are rewritten for the report; all others pass unchanged.
            if (type.equals("datu_line")) {
                type = "datu";
            }
            if (type.equals("shipin")) {
                type = "激励视频";

            }
            params.put("ad_type", type);
            params.put("reqId", reqId);
            params.put("ad_id", adId);
            try {
                // "toutiao_new" shares the app id of "toutiao". A JSONException here is caught
                // locally, so the rest of the event is still built.
                if (getPlatform().equalsIgnoreCase("toutiao_new")) {
                    params.put("appid", AdUtils.getAppId("toutiao"));
                } else {
                    params.put("appid", AdUtils.getAppId(getPlatform()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Timing fields default to 0, and only the cases below override them.
            params.put("re_time", 0);
            params.put("pv_time", 0);

            switch (action) {
                case "request_success":
                    // E.g. a reqTime of 1000 and a response at 1800 give re_time 800; the same
                    // expression also stores respTime.
                    params.put("re_time", (respTime = System.currentTimeMillis()) - reqTime);
                    params.put("pv_time", 0);
                    params.put("message", price);
                    break;
                case "click":
                case "2":
                    params.put("message", price);
                    break;
                case "1":
                case "exposure":
                    params.put("re_time", 0);
                    params.put("pv_time", (System.currentTimeMillis() - respTime));
                    params.put("message", price);
                    break;
                case "request_failed":
                    params.put("re_time", (respTime = System.currentTimeMillis()) - reqTime);
                    params.put("pv_time", 0);
                    break;
                case "request": {
                    // Restarts the clock so that the next success or failure measures from this
                    // request.
                    reqTime = System.currentTimeMillis();
                    break;
                }
            }

            Date now = new Date();
            // Day and timestamp are formatted with Locale.CHINA in the device's default time zone.
            params.put("log_day", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));
            params.put("full_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
            params.put("member_id", CacheManager.getUserId());
            params.put("system", "android");
            params.put("system_version", Build.VERSION.RELEASE);
            params.put("manufacturer", Build.BRAND);
            params.put("model", Build.MODEL);
            params.put("imei", PhoneUtils.getIMEI());
            params.put("channel", PhoneUtils.getChannel());
            params.put("package", Tools.getPkgName());
            params.put("app_version", PhoneUtils.getAppVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        log("pointUpload " + params + " \n " + bestEcpm);
        // isBidding defaults to true, so events go to the bidding endpoint unless isBidding(false)
        // was called; otherwise ecpm data selects the GM endpoint over the plain one.
        if (isBidding) {
            HTTP.biddingPointUpload(params.toString());
        } else {
            String json = params.toString();
            if (bestEcpm == null) {
                HTTP.pointUpload(json);
            } else {
                HTTP.gmPointUpload(json);
            }
        }
    }


    public abstract void destory();
}
