/*
 * Builds one flat JSON object per location result and sends it as a string under the "location"
 * event, with the fields added here alongside those from toJson(1). typeName sorts a result by
 * error code first and then by the provider string that LocationFetcher sets on its own results.
 */
package com.ad.pushcore;

import com.amap.api.location.AMapLocation;
import com.jy.common.point.AliReport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location results as report JSON (the fix and address of AMapLocation.toJson plus typeName, the
 * source that gave it) and their report to the location log.
 */
public class LocationReporter {
    public static final String EVENT_LOCATION = "location";

    /** The source of a result: IP lookup, system fix with server geocoding, AMap, or a failure. */
    private static String typeName(AMapLocation location) {
        // Failure is checked before the provider, so an IP or system result with a nonzero error
        // code still counts as "fail".
        if (location == null || location.getErrorCode() != 0) {
            return "fail";
        }
        if (LocationFetcher.IP_PROVIDER.equals(location.getProvider())) {
            return "ip";
        }
        if (LocationFetcher.LAT_LNG_PROVIDER.equals(location.getProvider())) {
            return "system";
        }
        return "amap";
    }

    public static JSONObject toJson(AMapLocation location) {
        // A null result still yields a JSON object, holding only typeName "fail" plus whatever
        // reportLocation adds.
        JSONObject json = location == null ? new JSONObject() : location.toJson(1);
        try {
            json.put("typeName", typeName(location));
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * Reports one result with the source the request chose, the time it took and, when a provider
     * failed first, how long after the start that was.
     */
    public static void reportLocation(AMapLocation location, long startTime, long errorTime,
                                      String locationType, boolean systemLocTimeOut) {
        JSONObject json = toJson(location);
        long now = System.currentTimeMillis();
        try {
            json.put("locationType", locationType);
            // Milliseconds from the start to this report, or 0 when no start was recorded; a start
            // at 1 000 and now at 4 500 give 3 500.
            json.put("locTime", startTime == 0 ? 0 : now - startTime);
            // Zero unless both times are set; a start at 1 000 and a first failure at 2 200 give 1
            // 200.
            json.put("errorAfter", startTime == 0 || errorTime == 0 ? 0 : errorTime - startTime);
            json.put("systemLocTimeOut", systemLocTimeOut);
        } catch (JSONException ignored) {
        }
        AliReport.reportLocationEvent(EVENT_LOCATION, json.toString());
    }
}
