/*
 * Keeps two things in SpManager: the server's location-source choice as Gson JSON, and the last
 * good location as AMap JSON with its save time. getLastLocationInValidityTime rebuilds that
 * location only while the save time is within VALIDITY_SECONDS, so saveLocationDetail has to run
 * after each good result for reuse to work.
 */
package com.jy.common.location;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.jy.common.net.resp.LocationDetail;
import com.jy.utils.cache.SpManager;

import org.json.JSONObject;

/**
 * The server's choice of location source (LocationDetail, from the settings) and the last good
 * fix, which a new request reuses while it is younger than VALIDITY_SECONDS. Both are kept in
 * SpManager.
 */
public class LocationValidity {
    /** When set, the start of each location request is traced. */
    public static boolean isLogLocationFrom = false;
    /** How long a saved fix stays valid (LocationTool's living time). */
    public static final long VALIDITY_SECONDS = 60;
    private static final String KEY_DETAIL = "location_detail";
    private static final String KEY_FIX = "location_validity_fix";
    private static final String KEY_FIX_TIME = "location_validity_time";

    public static LocationDetail getLcoationDetail() {
        String json = SpManager.getString(KEY_DETAIL, "");
        // A missing or empty entry gives null, so callers must handle the case where the server
        // has not chosen yet.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LocationDetail.class);
    }

    public static void setlocation_detail(LocationDetail detail) {
        // A null detail is saved as null rather than as JSON.
        SpManager.save(KEY_DETAIL, detail == null ? null : new Gson().toJson(detail));
    }

    /** Keeps a successful fix with the time it was saved. */
    public static void saveLocationDetail(AMapLocation location) {
        SpManager.save(KEY_FIX, location.toJson(1).toString());
        // The age check later measures from this wall-clock save time, not from the location's own
        // time.
        SpManager.save(KEY_FIX_TIME, System.currentTimeMillis());
    }

    /** The saved fix while it is still valid, else null. */
    public static AMapLocation getLastLocationInValidityTime() {
        String saved = SpManager.getString(KEY_FIX, "");
        // A missing time reads as 0, which makes the age huge, so the entry is rejected; a
        // negative age means the clock went back, and it is rejected too. Example: saved at
        // 1,000,000 ms and read at 1,045,000 gives an age of 45,000, which is at most 60,000, so
        // the location is returned; read at 1,061,000, the result is null.
        long age = System.currentTimeMillis() - SpManager.getLong(KEY_FIX_TIME, 0L);
        if (TextUtils.isEmpty(saved) || age < 0 || age > VALIDITY_SECONDS * 1000) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(saved);
            // Copies the fields one by one into a new AMapLocation; an absent key gives the
            // org.json default: NaN for lat or lon, 0 for numbers and "" for strings.
            AMapLocation location = new AMapLocation(json.optString("provider"));
            location.setLatitude(json.optDouble("lat"));
            location.setLongitude(json.optDouble("lon"));
            location.setTime(json.optLong("time"));
            location.setErrorCode(json.optInt("errorCode"));
            location.setTrustedLevel(json.optInt("trustedLevel"));
            location.setCountry(json.optString("country"));
            location.setProvince(json.optString("province"));
            location.setCity(json.optString("city"));
            location.setCityCode(json.optString("cityCode"));
            location.setDistrict(json.optString("district"));
            location.setAdCode(json.optString("adCode"));
            location.setAddress(json.optString("address"));
            location.setStreet(json.optString("street"));
            location.setRoad(json.optString("road"));
            location.setAoiName(json.optString("aoiName"));
            location.setPoiName(json.optString("poiName"));
            return location;
        } catch (Exception e) {
            // Unreadable JSON is treated like having no saved location.
            return null;
        }
    }
}
