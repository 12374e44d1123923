// Stand-in for the AMap location SDK (com.amap.api.location): the positioning device and its cloud.
// A start reports, on the main thread, the newest last-known fix of Android's LocationManager (which
// a test sets through Robolectric's ShadowLocationManager), with the address fields that Android's
// Geocoder gives for it (ad code and city code from that Address's extras "adcode"/"citycode"; empty
// when it gives none). Without a location permission, or without any
// fix, the result carries a non-zero error code. Repeats at the option's interval unless one-shot.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    /** No location permission granted to the app. */
    static final int ERROR_NO_PERMISSION = 12;
    /** The device has no fix from any provider. */
    static final int ERROR_NO_FIX = 13;

    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final Runnable locate = this::locate;

    public static void updatePrivacyShow(Context context, boolean containsPrivacy, boolean shown) {
        privacyShown = containsPrivacy && shown;
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    /** Refuses to work before the user has been shown, and has agreed to, the privacy terms. */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("privacy terms not shown or not agreed");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        if (!started) return;
        AMapLocation result = currentLocation();
        if (option.onceLocation) {
            started = false;
        } else {
            handler.postDelayed(locate, Math.max(1000, option.interval));
        }
        if (listener != null) listener.onLocationChanged(result);
    }

    private AMapLocation currentLocation() {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return failure(ERROR_NO_PERMISSION, "missing location permission");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        if (manager != null) {
            for (String provider : manager.getAllProviders()) {
                Location fix;
                try {
                    fix = manager.getLastKnownLocation(provider);
                } catch (SecurityException | IllegalArgumentException e) {
                    fix = null;
                }
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) newest = fix;
            }
        }
        if (newest == null) {
            return failure(ERROR_NO_FIX, "no location fix available");
        }
        AMapLocation location = new AMapLocation(newest);
        location.setErrorCode(0);
        location.setTrustedLevel(LocationManager.GPS_PROVIDER.equals(newest.getProvider()) ? 1 : 2);
        if (option.needAddress) fillAddress(location);
        return location;
    }

    private void fillAddress(AMapLocation location) {
        if (!Geocoder.isPresent()) return;
        List<Address> found;
        try {
            found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (Exception e) {
            location.setLocationDetail("reverse geocoding failed: " + e.getMessage());
            return;
        }
        if (found == null || found.isEmpty()) return;
        Address address = found.get(0);
        location.setCountry(orEmpty(address.getCountryName()));
        location.setProvince(orEmpty(address.getAdminArea()));
        location.setCity(orEmpty(address.getLocality()));
        location.setDistrict(orEmpty(address.getSubLocality()));
        location.setStreet(orEmpty(address.getThoroughfare()));
        location.setRoad(orEmpty(address.getThoroughfare()));
        location.setAoiName(orEmpty(address.getPremises()));
        location.setPoiName(orEmpty(address.getFeatureName()));
        location.setAddress(orEmpty(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null));
        if (address.getExtras() != null) {
            location.setAdCode(orEmpty(address.getExtras().getString("adcode")));
            location.setCityCode(orEmpty(address.getExtras().getString("citycode")));
        }
    }

    private AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        location.setLocationDetail(info);
        return location;
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
