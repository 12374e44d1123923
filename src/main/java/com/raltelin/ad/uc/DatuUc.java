package com.raltelin.ad.uc;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.raltelin.ad.AdUtils;
import com.jy.common.Tools;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.utils.PhoneUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * UC大图显示管理类
 */
public class DatuUc {

    private Activity activity;
    private ViewGroup container;
    private Call callback;

    private String appId;

    public static final String DATU_LABEL = "---UC大图---";
    private boolean active = true;

    public DatuUc(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * 构建上报参数JSON
     *
     * @param adId 广告ID
     * @return JSONObject
     */
    private JSONObject buildReportJson(String adId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ad_page", "datu");
            obj.put("ad_source", "uc");
            obj.put("ad_type", "datu");
            obj.put("appid", appId);
            obj.put("ad_id", appId);
            obj.put("plan_id", adId);
            obj.put("member_id", CacheManager.getUserId());
            obj.put("system", "android");
            obj.put("system_version", Build.VERSION.RELEASE);
            obj.put("manufacturer", Build.BRAND);
            obj.put("model", Build.MODEL);
            obj.put("imei", PhoneUtils.getIMEI());
            obj.put("channel", PhoneUtils.getChannel());
            obj.put("package", Tools.getPkgName());
            obj.put("app_version", PhoneUtils.getAppVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 用当前的应用ID显示广告
     *
     * @param ad 广告数据
     */
    private void showCurrent(Ad ad) {
        show(appId, ad);
    }

    /**
     * 设置回调接口
     *
     * @param callback 回调接口
     */
    public void setCallback(Call callback) {
        this.callback = callback;
    }

    /**
     * 显示广告
     *
     * @param appId 应用ID
     * @param ad 广告数据
     */
    public void show(String appId, Ad ad) {
        try {
            if (activity == null || activity.isFinishing() || !active) {
                dismiss();
                return;
            }
            if (ad == null) {
                dismiss();
                return;
            }
            this.appId = appId;
            JSONObject reportJson = buildReportJson(ad.getAdId());
            UcDatuView ucDatuView = new UcDatuView(activity);
            ucDatuView.showAd(container, ad, reportJson, true);
            if (!active) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 尝试显示广告
     *
     * @return 是否成功显示
     */
    public boolean tryShow() {
        try {
            if (activity == null || activity.isFinishing() || !active) {
                dismiss();
                return false;
            }
            Map<String, Object> adMap = UcDatuManager.getInstance().pollRandomAd(true);
            if (adMap == null) {
                if (callback != null) {
                    callback.noAd();
                }
                dismiss();
                return false;
            }
            appId = adMap.get("name").toString();
            Ad ad = (Ad) adMap.get("ad");
            AdUtils.showDatu("uc", "", () -> showCurrent(ad));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 关闭广告
     */
    public void dismiss() {
        try {
            callback = null;
            container.removeAllViews();
            container.setVisibility(View.GONE);
            active = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Keep
    public interface Call {
        void noAd();
    }
}
