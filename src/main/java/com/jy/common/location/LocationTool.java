/*
 * Produces a single location fix for a caller-supplied AMap listener. startLocation first checks
 * permissions and providers and reuses a cached fix still inside its validity window. Otherwise it
 * queues the caller in a static list, so concurrent requests share one fix, and starts either
 * system location (DLocationUtils) or AMap location, depending on the cached LocationDetail type.
 * Failures come back through the retry callbacks, which switch to system, AMap or IP lookup.
 * LocationResultListener receives every result: it caches it, persists it to SpManager, reports
 * it, and drains the queue to every waiting listener.
 */
package com.jy.common.location;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.Keep;
import androidx.core.content.PermissionChecker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ad.pushcore.GaodeLocationListener;
import com.ad.pushcore.LocationFetcher;
import com.ad.pushcore.LocationReporter;
import com.ad.pushcore.LocationResolver;
import com.jy.common.location.self.DLocationUtils;
import com.jy.common.net.resp.LocationDetail;
import com.jy.utils.AppGlobals;
import com.jy.utils.ToastReciver;
import com.jy.utils.cache.CacheManager;
import com.jy.utils.cache.SpManager;
import com.jy.utils.cache.LocationCacheKeys;
import com.jy.utils.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

@Keep
public class LocationTool implements GaoDeLocationErrCallback, LocationChoseCallback {
    public static final String TAG = "---定位---";
    public static final String GAODE_TYPE = "高德";
    public static final String SYSTEM_TYPE = "系统";
    /**
     * Static, so it holds the latest result from any instance. That can be a failed fix or null,
     * not only a success.
     */
    public static AMapLocation aMapLocations;
    public static volatile boolean isTestLocation = false;
    public static boolean isOPENGaoDe = false;
    public AMapLocationListener proxyLocationListener;
    private LocationResultListener locationListener = new LocationResultListener();
    // 定位请求列表，处理并发回调
    private static List<AMapLocationListener> listeners = Collections.synchronizedList(new ArrayList<AMapLocationListener>());
    /**
     * Set by startLocationRetry and passed to the report, marking results that arrived after a
     * fallback.
     */
    private boolean systemLocTimeOut = false;
    /**
     * Records which path startLocation chose, and is sent with the report.
     */
    private String locationType;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Blocks a second start on this instance while a request runs; onLocationChanged() clears it.
     */
    private volatile boolean isLocation = false;
    public boolean isGaodeLocationErr = false;

    public void destroyLocation() {
        try {
            if (null != locationClient) {
                locationClient.onDestroy();
                locationClient = null;
                locationOption = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getLivingTime() {
        return 60;
    }


    /**
     * The single result sink for system, AMap and IP results. It reads the tool field, so
     * setLocationTool must run before any callback arrives.
     */
    public static class LocationResultListener implements AMapLocationListener {
        public LocationTool tool;
        public DLocationUtils locationUtils;
        public long startTime;
        public long errorTime;
        public AMapLocationListener proxyListener;


        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }


        public void setProxyListener(AMapLocationListener listener) {
            this.proxyListener = listener;
        }

        public void setLocationTool(LocationTool tool) {
            this.tool = tool;
        }

        public void setLocationUtils(DLocationUtils locationUtils) {
            this.locationUtils = locationUtils;
        }

        public void setErrorTime(long errorTime) {
            this.errorTime = errorTime;
        }

        @Override
        public void onLocationChanged(AMapLocation loc) {
            // The system listener is unregistered and the success toast sent only when the trusted
            // level is neither of the two excluded values.
            if (loc != null && loc.getTrustedLevel() != -11111 && loc.getTrustedLevel() != 0) {
                if (locationUtils != null) {
                    locationUtils.unregister();
                }
                ToastReciver.sendToast("高德定位成功");

            }
            // Cached even when null or failed, so getaMapLocations returns the latest attempt.
            aMapLocations = loc;
            // Releases the start guard on whichever tool was set most recently.
            tool.isLocation = false;
            if (null != loc) {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                //错误码返回0才需要解析，否则定位失败
                if (loc.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    CacheManager.updateCityName(loc.getCity());
                    // City name and code go to CacheManager; the JSON and the individual keys
                    // below go to SpManager, with location_time in seconds.
                    CacheManager.updateCityCode(loc.getAdCode());
                    try {
                        JSONObject object = new JSONObject();
                        object.put("lat", loc.getLatitude());
                        object.put("lng", loc.getLongitude());
                        object.put("address", loc.getAddress());
                        object.put("city", loc.getCity());
                        SpManager.save(LocationCacheKeys.location_des, object.toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    LocationValidity.saveLocationDetail(loc);
                    SpManager.save("location_time", System.currentTimeMillis() / 1000);
                    SpManager.save("lat", "" + loc.getLatitude());
                    SpManager.save("lng", "" + loc.getLongitude());

                    SpManager.save("address", loc.getAddress());
                    SpManager.save("city", loc.getCity());
                    SpManager.save("province", loc.getProvince());
                    SpManager.save("district", loc.getDistrict());
                    SpManager.save("amap_code", loc.getAdCode());
                    ToastReciver.sendToast("打点----系统定位结果：" + loc.toJson(1));
                } else {
                    //定位失败
                    sb.append("定位失败\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                }
                // loc is non-null on this branch, so aMapLocations is non-null here.
                LogUtils.showLog(TAG, "定位：" + aMapLocations.toJson(1));
                try {
                    tool.stopLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.showLog(TAG, "定位失败，loc is null");
            }
            // The report is sent for failures and null results too, but only while both
            // permissions are held and a provider is enabled.
            if (isHavePermiss()) {
                LocationReporter.reportLocation(loc, startTime, errorTime, tool.locationType, tool.systemLocTimeOut);
            }
            LogUtils.showLog(TAG, "定位失败，loc is null");

            //解决并发涉及的回调问题
            try {
                // Removes and calls listeners from the front, so a listener added during the drain
                // is still answered. An exception from any listener ends the drain and is
                // swallowed.
                while (!listeners.isEmpty()) {
                    listeners.remove(0).onLocationChanged(loc);
                }
                listeners.clear();
            } catch (Exception e) {

            }
        }
    }

    /**
     * True only when fine and coarse permission are both granted and either GPS or network
     * location is enabled.
     */
    private static boolean isHavePermiss() {
        boolean isHavePer = hasPermission(AppGlobals.getApplication(),
                Manifest.permission.ACCESS_FINE_LOCATION) &&
                hasPermission(AppGlobals.getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION);
        return isHavePer && checkGPSOpen();
    }

    /**
     * 判断是否开启GPS定位
     *
     * @return 是否开启GPS定位
     */
    public static boolean checkGPSOpen() {
        LocationManager lm = (LocationManager) AppGlobals.getApplication().getSystemService(Context.LOCATION_SERVICE);
        boolean mIsGPS = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean mIsNetwork = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return mIsGPS || mIsNetwork;
    }

    /**
     * An empty argument list returns false. Otherwise every listed permission must be granted.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        if (permissions.length == 0) {
            return false;
        }
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The AMap privacy flags are set before the client is created, because the client constructor
     * throws without them. Any failure is printed and leaves locationClient null.
     */
    public LocationTool(Context context) {
        DLocationUtils.init(AppGlobals.getApplication());
        try {
            //初始化定位
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            locationClient = new AMapLocationClient(context.getApplicationContext());
            if (null != locationClient) {
                //设置定位参数
                locationOption = getDefaultOption();
                locationClient.setLocationOption(locationOption);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a single battery-saving fix with a reverse-geocoded address, a 15 s network timeout
     * and cached results allowed. The protocol setter is static, so it applies to every AMap
     * client in the process.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //低功耗定位模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(15000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔

        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息

        //单次定位
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选，设置定位协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true);//可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true);//可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }

    /**
     * 设置定位回调监听
     *
     * @param listener
     */
    public void setProxyLocationListener(AMapLocationListener listener) {
        this.proxyLocationListener = listener;
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // Per-instance guard: a second call on the same tool is ignored until a result clears it.
        // It has no effect across instances.
        if (isLocation) {
            return;
        }
        isLocation = true;
        // 启动定位
        if (!isHavePermiss()) {
            LogUtils.showLog(TAG, "当前没有定位权限，不定位了");
            isLocation = false;
            return;
        }
        locationClient.setLocationOption(locationOption);
        //设置定位回调监听
        locationListener.setProxyListener(proxyLocationListener);
        locationListener.setLocationTool(this);
        if (LocationValidity.isLogLocationFrom) {
            new Exception("发起定位");
        }
        // A fix still inside its validity window is returned synchronously on the caller's thread.
        // It bypasses the queue, and proxyLocationListener must be non-null.
        AMapLocation mAMapLocation = LocationValidity.getLastLocationInValidityTime();
        if (mAMapLocation != null) {
            LogUtils.showLog("DLocationUtils", "当前定位有缓存，使用缓存定位");
            isLocation = false;
            proxyLocationListener.onLocationChanged(mAMapLocation);
            return;
        }
        //如果当前listeners内部有值，则加入到回调接口中一并回调
        if (!listeners.isEmpty()) {
            listeners.add(proxyLocationListener);
            ToastReciver.sendToast("当前有定位未完成，将回调加入回调接口中");
            return;
        }

        // 将定位的回调接口加入监听队列中
        if (listeners.isEmpty()) {
            listeners.add(proxyLocationListener);
        }

        // The start time is recorded before either path begins, and the report carries it.
        locationListener.setStartTime(System.currentTimeMillis());
        LocationDetail detail = LocationValidity.getLcoationDetail();
        // Detail type 1 selects AMap. A missing detail or any other type uses system location
        // wrapped in a LocationResolver, which has this tool as its error callback.
        if (detail == null || detail.getType() != 1) {
            locationType = SYSTEM_TYPE;
            LogUtils.showLog("DLocationUtils", "当前是系统定位");
            DLocationUtils locationUtils = new DLocationUtils();
            locationListener.setLocationUtils(locationUtils);
            locationListener.setLocationTool(this);
            locationUtils.register(new LocationResolver(locationListener, this));
        } else {
            LogUtils.showLog("DLocationUtils", "当前是高德定位");
            locationType = GAODE_TYPE;
            // The AMap result goes through GaodeLocationListener, which is given this tool as its
            // error callback.
            GaodeLocationListener gaodeListener = new GaodeLocationListener(locationListener, this);
            locationClient.setLocationListener(gaodeListener);
            gaodeListener.start();
            locationClient.startLocation();
        }
    }

    /**
     * 在高德定位错误之后我们需要做其他兜底操作
     */
    @Override
    public void startLocationRetry() {
        // Called after a failed attempt; it re-arms the guard. The error time is only set here if
        // AMap has not already failed, because startLocationRetryBySystem records it in that case.
        isLocation = true;
        if (!isGaodeLocationErr) {
            locationListener.setErrorTime(System.currentTimeMillis());
        }
        systemLocTimeOut = true;
        LocationDetail detail = LocationValidity.getLcoationDetail();
        if (detail != null && !isGaodeLocationErr) {
            // overtime_use_type 1 retries with AMap and attaches locationListener directly,
            // without the GaodeLocationListener wrapper used in startLocation.
            if (detail.getOvertime_use_type() == 1) {//配置了使用高德定位
                LogUtils.showLog("DLocationUtils", "location.getProvider()==ERR  startByGaode");
                locationClient.setLocationOption(locationOption);
                //设置定位回调监听
                locationListener.setProxyListener(proxyLocationListener);
                locationClient.setLocationListener(locationListener);
                locationClient.startLocation();
                return;
            }
        }
        // In every other case, including after AMap has already failed, an IP-based lookup is
        // used, and its result is delivered to the same result listener.
        LogUtils.showLog("DLocationUtils", "location.getProvider()==ERR  startByIp");
        LocationFetcher lf = new LocationFetcher(locationListener);
        lf.fetchIpLocation();
    }

    /**
     * 高德定位失败后改用系统定位
     */
    @Override
    public void startLocationRetryBySystem() {
        // Runs at most once per instance, because nothing in this class resets isGaodeLocationErr.
        if (isGaodeLocationErr) {
            return;
        }
        isGaodeLocationErr = true;
        LogUtils.showLog("DLocationUtils", "高德定位失败后走系统定位");
        DLocationUtils locationUtils = new DLocationUtils();
        locationListener.setLocationUtils(locationUtils);
        locationListener.setLocationTool(this);
        locationListener.setErrorTime(System.currentTimeMillis());
        locationUtils.register(new LocationResolver(locationListener, this));
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        try {
            if (null != locationClient) {
                locationClient.stopLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the latest result from any instance, which can be a failure or null.
     */
    public static AMapLocation getaMapLocations() {
        return aMapLocations;
    }

}
