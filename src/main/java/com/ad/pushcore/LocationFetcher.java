/*
 * Turns two remote lookups into AMapLocation results for one AMapLocationListener: fetchIpLocation
 * asks the API to place the device by IP, and fetchDetailedAddress reverse-geocodes the
 * coordinates held in lastLocation. Both requests run and deliver on RxJava's IO scheduler. Each
 * passes a non-null payload to a private builder through the static apply helpers; otherwise it
 * reports a copy marked with error code -100. lastLocation is the shared state: it seeds every
 * built result and supplies the detail request's coordinates, so setLastLocation must come before
 * fetchDetailedAddress. ToastReciver announces progress and failures.
 */
package com.ad.pushcore;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jy.common.location.self.DLocationUtils;
import com.jy.common.net.CommonApiService;
import com.jy.utils.AppGlobals;
import com.jy.utils.ToastReciver;
import com.jy.utils.bean.RespJson;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LocationFetcher {
    /**
     * Receives every result, success or failure, on an IO scheduler thread rather than the main
     * thread.
     */
    public AMapLocationListener listener;
    /**
     * Provider name stamped on results from the coordinate-to-address path.
     */
    public static final String LAT_LNG_PROVIDER ="LatLng";
    /**
     * Provider name stamped on results from the IP path.
     */
    public static final String IP_PROVIDER ="ip";
    /**
     * Base copied into every built result and source of the coordinates sent by
     * fetchDetailedAddress; buildIpLocation fills it with a placeholder when it is null.
     */
    public Location lastLocation;
    /**
     * Shortens a place title by swapping a leading administrative prefix for the district plus a
     * space. It tries province+city+district, then city+district, then province+district, then the
     * district alone. Example: province "Zhejiang", city "Hangzhou", district "Xihu", title
     * "HangzhouXihu Rd" fails the first test and the second turns it into "Xihu  Rd". replace()
     * rewrites every occurrence of the prefix, not only the leading one.
     */
    private String formatAddress(String originA, AMapLocation aMapLocation){
        if(!TextUtils.isEmpty(originA)){
            if(!TextUtils.isEmpty(aMapLocation.getProvince()) && !TextUtils.isEmpty(aMapLocation.getCity()) && !TextUtils.isEmpty(aMapLocation.getDistrict())){
                String split = aMapLocation.getProvince()+aMapLocation.getCity()+aMapLocation.getDistrict();
                if(originA.startsWith(split)){
                    return originA.replace(split,aMapLocation.getDistrict() + " ");
                }
            }
            if(!TextUtils.isEmpty(aMapLocation.getCity()) && !TextUtils.isEmpty(aMapLocation.getDistrict())){
                String split = aMapLocation.getCity() + aMapLocation.getDistrict();
                if(originA.startsWith(split)){
                    return originA.replace(split,aMapLocation.getDistrict() + " ");
                }
            }
            if(!TextUtils.isEmpty(aMapLocation.getProvince()) && !TextUtils.isEmpty(aMapLocation.getDistrict())){
                String split = aMapLocation.getProvince() + aMapLocation.getDistrict();
                if(originA.startsWith(split)){
                    return originA.replace(split,aMapLocation.getDistrict() + " ");
                }
            }
            if(!TextUtils.isEmpty(aMapLocation.getDistrict())){
                String split = aMapLocation.getDistrict();
                // Spaces are stripped before this test, so "Xi hu Rd" with district "Xihu" still
                // matches and yields "Xihu Rd".
                if(originA.replace(" ","").startsWith(split)){
                    return originA.replace(" ", "").replace(split, aMapLocation.getDistrict() + " ");
                }
            }
        }
        // No prefix matched: a title that does not already start with the district gets it in
        // front, so "Wensan Rd" becomes "Xihu Wensan Rd".
        if(!TextUtils.isEmpty(originA) && !originA.startsWith(aMapLocation.getDistrict())){
            return aMapLocation.getDistrict() + " " + originA;
        }
        // An empty title falls back to the district itself; a non-empty title here already starts
        // with the district and is kept.
        return TextUtils.isEmpty(originA) ? aMapLocation.getDistrict() : originA;
    }

    /**
     * Delegates to the private IP builder, which reports its own outcome.
     */
    public static void applyIpLocation(LocationFetcher fetcher, IpLocationResult ipLocationResult){
        fetcher.buildIpLocation(ipLocationResult);
    }

    /**
     * Delegates to the private detail builder, which reports its own outcome.
     */
    public static void applyDetailLocation(LocationFetcher fetcher, GeocodeResponse adInfoResponse){
        fetcher.buildDetailLocation(adInfoResponse);
    }

    public LocationFetcher(AMapLocationListener listener) {
        this.listener = listener;
    }
    /**
     * Requests an IP-based position with the fixed argument "SystemLocation". A non-null payload
     * goes to buildIpLocation. An unsuccessful response, null data or a thrown error each shows
     * its own toast and reports a fresh AMapLocation with error code -100, trusted level -11111
     * and the IP provider.
     */
    public void fetchIpLocation(){
        CommonApiService.getApi().ipLocation("SystemLocation").subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<RespJson<IpLocationResult>>() {
            @Override
            public void accept(RespJson<IpLocationResult> ipLocationResultRespJson) throws Exception {
                AMapLocation aMapLocation = null;
                if (ipLocationResultRespJson.success()) {
                    IpLocationResult ipLocationResult = ipLocationResultRespJson.getData();
                    if (ipLocationResult != null) {
                        applyIpLocation(LocationFetcher.this,ipLocationResult);
                        // buildIpLocation has already notified the listener, so the shared failure
                        // report below is skipped.
                        return;
                    } else {
                        ToastReciver.sendToast("ip定位失败2");
                        aMapLocation = new AMapLocation("ERR");
                    }
                } else {
                    ToastReciver.sendToast("ip定位失败1");
                    aMapLocation = new AMapLocation("ERR");
                }
                // Both failure branches above converge here with the same error markers.
                aMapLocation.setErrorCode(-100);
                aMapLocation.setTrustedLevel(-11111);
                aMapLocation.setProvider(IP_PROVIDER);
                listener.onLocationChanged(aMapLocation);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                ToastReciver.sendToast("ip定位失败3");
                AMapLocation aMapLocation = new AMapLocation("ERR");
                aMapLocation.setErrorCode(-100);
                aMapLocation.setTrustedLevel(-11111);
                aMapLocation.setProvider(IP_PROVIDER);
                listener.onLocationChanged(aMapLocation);
            }
        });
    }
    /**
     * Builds the IP result on a copy of lastLocation, creating and storing a placeholder Location
     * first if none exists. It needs both adInfo and location; if either is missing or a step
     * throws, it reports the copy with error code -100 and the matching toast.
     */
    private void buildIpLocation(IpLocationResult ipLocationResult){
        if(lastLocation==null){
            // Stored in the field, so later builds and fetchDetailedAddress start from this same
            // placeholder.
            lastLocation = new Location("ERR");
        }
        AMapLocation aMapLocation = new AMapLocation(lastLocation);
        String failMessage;
        if(ipLocationResult.adInfo!=null && ipLocationResult.location!=null) {
            // Preset so that an exception inside the try reaches the failure report below with
            // this message.
            failMessage = "ip定位失败5";
            try {
                aMapLocation.setTrustedLevel(-11111);
                aMapLocation.setErrorCode(0);
                aMapLocation.setProvider(IP_PROVIDER);
                if (ipLocationResult.location != null) {
                    aMapLocation.setLatitude(ipLocationResult.location.lat);
                    aMapLocation.setLongitude(ipLocationResult.location.lng);
                }
                if (ipLocationResult.adInfo != null) {
                    aMapLocation.setProvince(ipLocationResult.adInfo.province);
                    aMapLocation.setAdCode(ipLocationResult.adInfo.adcode);
                    aMapLocation.setCity(ipLocationResult.adInfo.city);
                    aMapLocation.setDistrict(ipLocationResult.adInfo.district);
                    aMapLocation.setCountry(ipLocationResult.adInfo.nation);
                    // Aoi name takes the district, else the city; when both are present and differ
                    // it becomes "city district", so city "Hangzhou" and district "Xihu" give
                    // "Hangzhou Xihu".
                    aMapLocation.setAoiName(ipLocationResult.adInfo.district);
                    if(TextUtils.isEmpty(aMapLocation.getAoiName())){
                        aMapLocation.setAoiName(ipLocationResult.adInfo.city);
                    }
                    if (!TextUtils.isEmpty(ipLocationResult.adInfo.district) && !TextUtils.isEmpty(ipLocationResult.adInfo.city) && !TextUtils.equals(ipLocationResult.adInfo.district,ipLocationResult.adInfo.city)) {
                        aMapLocation.setAoiName(ipLocationResult.adInfo.city+" "+ipLocationResult.adInfo.district);
                    }
                }
                Bundle bundle = new Bundle();
                // Extras carry the reported IP and a boolean rendered as the string "true" or
                // "false".
                bundle.putString("IP",ipLocationResult.ip);
                // whether location permission is granted and the location switch is on
                bundle.putString("isLocEnable",""+(AppGlobals.locationPermission()&&DLocationUtils.isLocationEnabled()));
                aMapLocation.setExtras(bundle);
                aMapLocation.setTime(System.currentTimeMillis());
                ToastReciver.sendToast("ip定位成功");
                listener.onLocationChanged(aMapLocation);
                // Returning here skips the failure report below.
                return;
            }catch (Exception e){
                // reported below as a failed location
            }
        }else{
            failMessage = "ip定位失败4";
        }
        // Failure path, reached when adInfo or location is missing or the try block threw; fields
        // set before the exception stay on the reported copy.
        ToastReciver.sendToast(failMessage);
        aMapLocation.setErrorCode(-100);
        aMapLocation.setTrustedLevel(-11111);
        aMapLocation.setProvider(IP_PROVIDER);
        listener.onLocationChanged(aMapLocation);
    }
    /**
     * Reverse-geocodes lastLocation's coordinates, sent as Double.toString text such as "30.25".
     * It reads lastLocation directly, so setLastLocation must have supplied a location first.
     * Non-null data goes to buildDetailLocation. Other outcomes report a copy of lastLocation with
     * error code -100 and LAT_LNG_PROVIDER.
     */
    public void fetchDetailedAddress(){
        double latitude = lastLocation.getLatitude();
        double longitude = lastLocation.getLongitude();
        CommonApiService.getApi().location(Double.toString(latitude),Double.toString(longitude)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<RespJson<GeocodeResponse>>() {
            @Override
            public void accept(RespJson<GeocodeResponse> response) throws Exception {
                AMapLocation aMapLocation = null;
                if (response.success()) {
                    GeocodeResponse adInfoResponse = response.getData();
                    if (adInfoResponse != null) {
                        applyDetailLocation(LocationFetcher.this, adInfoResponse);
                        // buildDetailLocation notifies the listener itself, so nothing more is
                        // reported here.
                        return;
                    } else {
                        ToastReciver.sendToast("经纬度获取详情接口获取失败2");
                        aMapLocation = new AMapLocation(lastLocation);
                        aMapLocation.setErrorCode(-100);
                        aMapLocation.setProvider(LAT_LNG_PROVIDER);
                        aMapLocation.setTrustedLevel(-11111);
                    }
                } else {
                    ToastReciver.sendToast("经纬度获取详情接口获取失败");
                    aMapLocation = new AMapLocation(lastLocation);
                    aMapLocation.setProvider(LAT_LNG_PROVIDER);
                    aMapLocation.setTrustedLevel(-11111);
                    aMapLocation.setErrorCode(-100);
                }
                listener.onLocationChanged(aMapLocation);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                ToastReciver.sendToast("经纬度获取详情接口获取失败1");
                AMapLocation aMapLocation = new AMapLocation(lastLocation);
                aMapLocation.setProvider(LAT_LNG_PROVIDER);
                aMapLocation.setTrustedLevel(-11111);
                aMapLocation.setErrorCode(-100);
                listener.onLocationChanged(aMapLocation);
            }
        });
    }
    /**
     * Fills a copy of lastLocation from the geocode response and reports it with error code 0. Any
     * exception reports the same partly filled copy with error code -100 instead.
     */
    private void buildDetailLocation(GeocodeResponse adInfoResponse){
        AMapLocation aMapLocation = new AMapLocation(lastLocation);
        try {
            aMapLocation.setTrustedLevel(-11111);
            aMapLocation.setProvider(LAT_LNG_PROVIDER);
            aMapLocation.setErrorCode(0);
            if (adInfoResponse.formattedAddresses != null) {
                // Street prefers the recommended formatted address and falls back to the rough one
                // when that is empty.
                aMapLocation.setStreet(adInfoResponse.formattedAddresses.recommend);
                if (TextUtils.isEmpty(aMapLocation.getStreet())) {
                    aMapLocation.setStreet(adInfoResponse.formattedAddresses.rough);
                }
            }
            aMapLocation.setAddress(adInfoResponse.address);
            if (adInfoResponse.adInfo != null) {
                // Coordinates are set again from lastLocation, so the result keeps the queried
                // point.
                aMapLocation.setLatitude(lastLocation.getLatitude());
                aMapLocation.setLongitude(lastLocation.getLongitude());
                aMapLocation.setProvince(adInfoResponse.adInfo.province);
                aMapLocation.setAdCode(adInfoResponse.adInfo.adcode);
                aMapLocation.setCity(adInfoResponse.adInfo.city);
                aMapLocation.setDistrict(adInfoResponse.adInfo.district);
                aMapLocation.setCountry(adInfoResponse.adInfo.nation);
                aMapLocation.setCityCode(adInfoResponse.adInfo.cityCode);
            }
            Bundle bundle = new Bundle();
            // Extras become an empty Bundle, unlike the IP result, which carries the IP and the
            // permission flag.
            aMapLocation.setExtras(bundle);
            if (adInfoResponse.addressReference != null) {
                // Town title is used only while the aoi name is still empty, and a non-empty
                // street title below overrides it. Both pass through formatAddress after province,
                // city and district are set, because it reads those from this object.
                if(TextUtils.isEmpty(aMapLocation.getAoiName()) && adInfoResponse.addressReference.town!=null){
                    aMapLocation.setAoiName(formatAddress(adInfoResponse.addressReference.town.title,aMapLocation));
                }
                if (adInfoResponse.addressReference.street != null && !TextUtils.isEmpty(adInfoResponse.addressReference.street.title)) {
                    aMapLocation.setAoiName(formatAddress(adInfoResponse.addressReference.street.title,aMapLocation));
                }
            }
            // Last fallback for the aoi name: the street chosen above.
            if(TextUtils.isEmpty(aMapLocation.getAoiName())){
                aMapLocation.setAoiName(aMapLocation.getStreet());
            }
            aMapLocation.setTime(System.currentTimeMillis());
            aMapLocation.setTrustedLevel(-11111);
            ToastReciver.sendToast("经纬度获取详情接口成功");
            listener.onLocationChanged(aMapLocation);
        }catch (Exception e){
            ToastReciver.sendToast("经纬度获取详情接口获取失败4");
            aMapLocation.setErrorCode(-100);
            aMapLocation.setTrustedLevel(-11111);
            aMapLocation.setProvider(LAT_LNG_PROVIDER);
            listener.onLocationChanged(aMapLocation);
        }
    }
    /**
     * Sets the base location for both builders and the coordinates for fetchDetailedAddress; the
     * reference is stored as given.
     */
    public void setLastLocation(Location mapLocation) {
        this.lastLocation = mapLocation;
    }
}
