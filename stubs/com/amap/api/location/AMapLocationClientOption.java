// Stand-in for the AMap location SDK (com.amap.api.location): the positioning options. The client
// reads the one-shot flag, the interval and whether an address is wanted; the rest only tune the
// real SDK's network positioning and are kept as given.
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * Only Battery_Saving exists here, and it is the default. The AMap SDK's mode enum also has
     * Hight_Accuracy and Device_Sensors, and its default is Hight_Accuracy.
     */
    public enum AMapLocationMode {
        Battery_Saving
    }

    /**
     * Only HTTP exists here; the AMap SDK also offers HTTPS.
     */
    public enum AMapLocationProtocol {
        HTTP
    }

    /**
     * Only DEFAULT exists here; the AMap SDK also has ZH and EN.
     */
    public enum GeoLanguage {
        DEFAULT
    }

    private static volatile AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;

    AMapLocationMode locationMode = AMapLocationMode.Battery_Saving;
    boolean gpsFirst;
    long httpTimeOut = 30000;
    long interval = 2000;
    boolean needAddress = true;
    boolean onceLocation;
    boolean onceLocationLatest;
    boolean sensorEnable;
    boolean wifiScan = true;
    boolean locationCacheEnable = true;
    GeoLanguage geoLanguage = GeoLanguage.DEFAULT;

    public static void setLocationProtocol(AMapLocationProtocol locationProtocol) {
        protocol = locationProtocol;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long millis) {
        httpTimeOut = millis;
        return this;
    }

    public AMapLocationClientOption setInterval(long millis) {
        interval = millis;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        sensorEnable = enable;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean scan) {
        wifiScan = scan;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        locationCacheEnable = enable;
        return this;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage language) {
        geoLanguage = language;
        return this;
    }
}
