// Stand-in for the AMap location SDK (com.amap.api.location): a fix (android.location.Location) with
// the result code and the reverse-geocoded address fields. Text fields start empty, not null.
package com.amap.api.location;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "";
    private String locationDetail = "";
    private int trustedLevel;
    private String country = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String address = "";
    private String street = "";
    private String road = "";
    private String aoiName = "";
    private String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public int getTrustedLevel() {
        return trustedLevel;
    }

    public void setTrustedLevel(int trustedLevel) {
        this.trustedLevel = trustedLevel;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    /** The result as JSON; type 1 is the full form (fix, code and address). */
    public JSONObject toJson(int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("provider", getProvider());
            json.put("lat", getLatitude());
            json.put("lon", getLongitude());
            json.put("accuracy", getAccuracy());
            json.put("time", getTime());
            json.put("errorCode", errorCode);
            json.put("errorInfo", errorInfo);
            json.put("trustedLevel", trustedLevel);
            if (type == 1) {
                json.put("country", country);
                json.put("province", province);
                json.put("city", city);
                json.put("cityCode", cityCode);
                json.put("district", district);
                json.put("adCode", adCode);
                json.put("address", address);
                json.put("street", street);
                json.put("road", road);
                json.put("aoiName", aoiName);
                json.put("poiName", poiName);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson(1).toString();
    }
}
