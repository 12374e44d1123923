/*
 * Reads and writes city and location state kept in SpManager: the located and selected LocBean as
 * Gson JSON, the current city id and name, the city shown on screen, and an AdSettDataResp
 * settings object. Most getters return null or "" when nothing is stored. getSettDataResp instead
 * builds defaults that include an invite URL. saveSettData and getSettDataResp share the static
 * adSettDataResp as an in-memory copy of the stored JSON.
 */
package com.fennolio.weather.utils;

import android.text.TextUtils;

import com.fennolio.weather.bean.LocBean;
import com.fennolio.weather.resp.AdSettDataResp;
import com.google.gson.Gson;
import com.raltelin.CommonHost;
import com.jy.common.BaseApplication;
import com.jy.utils.AppGlobals;
import com.jy.utils.cache.SpManager;
import com.zd.kltq.bean.CityInfoBean;

public class CityUtils {

    @SuppressWarnings("ConstantConditions")
    private static void filterKeyNUll(LocBean bean) {
        if (TextUtils.isEmpty(bean.address)) {
            bean.address = "";
        }
        if (TextUtils.isEmpty(bean.street)) {
            bean.street = "";
        }
        if (TextUtils.isEmpty(bean.area)) {
            bean.area = "";
        }
        if (TextUtils.isEmpty(bean.road)) {
            bean.road = "";
        }
        if (TextUtils.isEmpty(bean.city)) {
            bean.city = "";
        }
        if (TextUtils.isEmpty(bean.province)) {
            bean.province = "";
        }
        if (TextUtils.isEmpty(bean.adCode)) {
            bean.adCode = "";
        }
        if (TextUtils.isEmpty(bean.district)) {
            bean.district = "";
        }
    }

    /**
     * Returns the snapshot that saveCurrentSelect copied from the located position, or null if
     * none was saved.
     */
    public static LocBean getCurrentSelect() {
        String cache = SpManager.getString("curentLoc_select", "");
        if (!TextUtils.isEmpty(cache)) {
            Gson gson = new Gson();
            LocBean bean = gson.fromJson(cache, LocBean.class);
            filterKeyNUll(bean);
            return bean;
        }
        return null;
    }

    public static LocBean getCurrentLoc() {
        String cache = SpManager.getString("curentLoc", "");
        if (!TextUtils.isEmpty(cache)) {
            Gson gson = new Gson();
            LocBean bean = gson.fromJson(cache, LocBean.class);
            filterKeyNUll(bean);
            return bean;
        }
        return null;
    }

    /**
     * Copies the current location JSON into the selection key; does nothing if no location has
     * been stored.
     */
    public static final void saveCurrentSelect() {
        String cache = SpManager.getString("curentLoc", "");
        if (!TextUtils.isEmpty(cache)) {
            SpManager.save("curentLoc_select", cache);
        }
    }

    public static String getCurrentCityID() {
        return SpManager.getString("currentCityId", "");
    }

    public static String getCurrentCityName() {
        // The name key is built from the id, for example id "101" gives the key "mCityId=101Name".
        return SpManager.getString("mCityId=" + getCurrentCityID() + "Name", "");
    }


    /**
     * 获取当前选中的城市
     */
    public static CityInfoBean getCurShowCity() {
        try {
            // The default is null, which isEmpty also catches; a parse failure is caught below and
            // also yields null.
            String s = SpManager.getString("h_cur_show_city", null);
            if (!TextUtils.isEmpty(s)) {
                Gson g = new Gson();
                return g.fromJson(s, CityInfoBean.class);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void updateCurShowCity(CityInfoBean cityInfoBean) {
        if (cityInfoBean != null) {
            try {
                String s = new Gson().toJson(cityInfoBean);
                SpManager.save("h_cur_show_city", s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 标题超过7个字符时，截取到“(”之前（位于前7个字符内时），否则截取前7个字符
     */
    public static String titleFilter(String str) {
        // Null returns the four-letter string "null", since "" + null is "null", while "" returns
        // "".
        if (TextUtils.isEmpty(str)) {
            return "" + str;
        }
        // For example, "Abc(defghij)" has "(" at index 3 and returns "Abc"; "Abcdefghij(k)" has it
        // at 10 and returns "Abcdefg".
        if (str.length() > 7) {
            int index = str.indexOf("(");
            if (index < 7 && index != -1) {
                return str.substring(0, index);
            }
            return str.substring(0, 7);
        }
        return "" + str;
    }

    public static String[] splitStr(String str, String replace) {
        // replace is read as a regular expression, so characters such as "." or "|" need escaping.
        return str.split(replace);
    }

    public static void saveCurrentCityID(String currentCityId) {
        SpManager.save("currentCityId", currentCityId);
    }

    /**
     * Set by saveSettData or by the first read in getSettDataResp that finds stored JSON.
     */
    public static AdSettDataResp adSettDataResp;

    public static void saveSettData(AdSettDataResp adSettDataResp) {
        CityUtils.adSettDataResp = adSettDataResp;
        Gson gson = new Gson();
        SpManager.save("AdSettDataResp", gson.toJson(adSettDataResp));
    }

    private static String getIviteUrl() {
        // Release builds use CommonHost.serverUrl on the base address, and debug builds use the
        // fixed debug address; both end with the package name.
        String url = CommonHost.serverUrl("http://203.0.113.10/api_v2/invite/share?package=") + AppGlobals.getApplication().getPackageName();
        final String url_debug_http = "http://www.share-host.example/api_v2/invite/share?package=" + AppGlobals.getApplication().getPackageName();
        if (BaseApplication.getBaseApplication().isDebug()) {
            url = url_debug_http;
        }
        return url;
    }

    public static AdSettDataResp getSettDataResp() {
        // Once cached, SpManager is not read again until saveSettData replaces the value.
        if (adSettDataResp != null) {
            return adSettDataResp;
        }
        String s = SpManager.getString("AdSettDataResp", "");
        if (!TextUtils.isEmpty(s)) {
            Gson gson = new Gson();
            AdSettDataResp resp = gson.fromJson(s, AdSettDataResp.class);
            // Gson returns null for stored text such as "null", so an empty response object is
            // used instead.
            if (resp == null) {
                resp = new AdSettDataResp();
            }
            if (resp != null && resp.ad_data == null) {
                AdSettDataResp.AdSettDataBean adSettDataBean = new AdSettDataResp.AdSettDataBean();
                // The defaults are 3000 ms for page_stay_millisecond and 800 ms for
                // slide_stay_millisecond.
                adSettDataBean.page_stay_millisecond = 3000;
                adSettDataBean.slide_stay_millisecond = 800;
                adSettDataBean.invite_url = getIviteUrl();
                resp.ad_data = adSettDataBean;
            }
            try {
                // Fills a blank invite_url; any exception is swallowed and the response is still
                // returned.
                if (TextUtils.isEmpty(resp.ad_data.invite_url)) {
                    resp.ad_data.invite_url = getIviteUrl();
                }
            } catch (Exception e) {
            }
            adSettDataResp = resp;
            return resp;
        }
        // With nothing stored, the defaults are built anew on each call and are not cached in
        // adSettDataResp.
        AdSettDataResp resp = new AdSettDataResp();
        AdSettDataResp.AdSettDataBean adSettDataBean = new AdSettDataResp.AdSettDataBean();
        adSettDataBean.page_stay_millisecond = 3000;
        adSettDataBean.slide_stay_millisecond = 800;
        adSettDataBean.invite_url = getIviteUrl();
        resp.ad_data = adSettDataBean;
        return resp;
    }

}
