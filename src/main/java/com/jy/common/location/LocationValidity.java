package com.jy.common.location;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.jy.common.net.resp.LocationDetail;
import com.jy.utils.cache.SpManager;

import org.json.JSONObject;

/**
 * The server's choice of location source (LocationDetail) and the last good fix, which is reused
 * for 3 minutes instead of locating again.
 */
@Keep
public class LocationValidity {
    /** Log where each fix came from. */
    public static boolean isLogLocationFrom = false;

    private static final long VALIDITY_MS = 3 * 60 * 1000L;
    private static final String KEY_DETAIL = "location_detail";
    private static final String KEY_LAST = "location_last_fix";
    private static LocationDetail detail;

    public static synchronized LocationDetail getLcoationDetail() {
        if (detail == null) {
            String json = SpManager.getString(KEY_DETAIL, null);
            if (!TextUtils.isEmpty(json)) {
                detail = new Gson().fromJson(json, LocationDetail.class);
            }
        }
        return detail;
    }

    public static synchronized void setlocation_detail(LocationDetail locationDetail) {
        if (locationDetail == null) return;
        detail = locationDetail;
        SpManager.save(KEY_DETAIL, new Gson().toJson(locationDetail));
    }

    /** Keeps a successful fix with the time it was taken. */
    public static void saveLocationDetail(AMapLocation loc) {
        if (loc == null || loc.getErrorCode() != 0) return;
        try {
            JSONObject o = new JSONObject();
            o.put("time", System.currentTimeMillis());
            o.put("provider", loc.getProvider());
            o.put("lat", loc.getLatitude());
            o.put("lng", loc.getLongitude());
            o.put("province", loc.getProvince());
            o.put("city", loc.getCity());
            o.put("district", loc.getDistrict());
            o.put("adCode", loc.getAdCode());
            o.put("address", loc.getAddress());
            SpManager.save(KEY_LAST, o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The last saved fix while it is younger than 3 minutes, otherwise null. */
    public static AMapLocation getLastLocationInValidityTime() {
        String json = SpManager.getString(KEY_LAST, null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject o = new JSONObject(json);
            if (System.currentTimeMillis() - o.optLong("time") >= VALIDITY_MS) return null;
            AMapLocation loc = new AMapLocation(o.optString("provider", "cache"));
            loc.setLatitude(o.optDouble("lat"));
            loc.setLongitude(o.optDouble("lng"));
            loc.setProvince(o.optString("province"));
            loc.setCity(o.optString("city"));
            loc.setDistrict(o.optString("district"));
            loc.setAdCode(o.optString("adCode"));
            loc.setAddress(o.optString("address"));
            loc.setTime(o.optLong("time"));
            return loc;
        } catch (Exception e) {
            return null;
        }
    }
}
