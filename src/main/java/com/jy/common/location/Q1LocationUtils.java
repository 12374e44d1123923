/*
 * Records listeners that outside code registers on AMapLocationClient objects in a static map
 * keyed by each client's toString(). When isStartLocation is called for a recorded client, it
 * removes that entry and serves the listener through a new LocationTool instead, getting its
 * caching, queueing and fallbacks, and returns true. A false result means nothing was recorded for
 * that client. Instances only forward results to the stored listener.
 */
package com.jy.common.location;

import android.location.Address;

import androidx.annotation.Keep;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.ad.pushcore.GaodeLocationListener;
import com.ad.pushcore.LocationReporter;
import com.jy.common.BaseApplication;
import com.jy.common.location.self.AdCodeGetInterface;
import com.jy.common.location.self.OnLocationChangeListener;

import java.util.HashMap;

import org.json.JSONObject;

@Keep
public class Q1LocationUtils implements AMapLocationListener, AdCodeGetInterface {
    public static final String TAG = "----定位-----";
    public AMapLocationListener aMapLocationListener;

    /**
     * Lookups only work if toString() differs between clients. A second registration for the same
     * client replaces the first.
     */
    public static HashMap<String, AMapLocationListener> isStartHaset = new HashMap<>();

    /**
     * Each recorded listener is used at most once, since it is removed before the location starts.
     * The new LocationTool answers it through a Q1LocationUtils adapter.
     */
    public static boolean isStartLocation(AMapLocationClient client) {
        if (!isStartHaset.containsKey(client.toString())) {
            return false;
        }
        AMapLocationListener mAMapLocationListener = isStartHaset.remove(client.toString());
        LocationTool manager = new LocationTool(BaseApplication.getBaseApplication());
        Q1LocationUtils qLocationUtils = new Q1LocationUtils();
        qLocationUtils.setaMapLocationListener(mAMapLocationListener);
        manager.setProxyLocationListener(qLocationUtils);
        manager.startLocation();
        return true;
    }


    /**
     * 记录外部监听，内部定位使用的监听不记录
     */
    public static void setLocationListener(AMapLocationClient client, AMapLocationListener locationListener) {
        // Skips the listeners that LocationTool wires up itself, so they are not recorded and
        // routed back into a new LocationTool. Two classes are matched exactly and three
        // interfaces by instanceof; Q1LocationUtils implements AdCodeGetInterface, so its own
        // adapters are skipped too.
        if (locationListener.getClass() == GaodeLocationListener.class
                || locationListener.getClass() == LocationTool.LocationResultListener.class
                || locationListener instanceof GaoDeLocationErrCallback
                || locationListener instanceof AdCodeGetInterface
                || locationListener instanceof OnLocationChangeListener) {
            return;
        }
        if (locationListener != null) {
            isStartHaset.put(client.toString(), locationListener);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // setaMapLocationListener must have been called first, or this call fails with a
        // NullPointerException.
        aMapLocationListener.onLocationChanged(aMapLocation);
    }

    @Override
    public String getAdCode(Address addresse) {
        return null;
    }

    public JSONObject getAmpLocationJSONObject(AMapLocation mAMapLocation) {
        return LocationReporter.toJson(mAMapLocation);
    }

    public void setaMapLocationListener(AMapLocationListener aMapLocationListener) {
        this.aMapLocationListener = aMapLocationListener;
    }
}
