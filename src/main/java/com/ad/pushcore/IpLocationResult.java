/*
 * Holds an IP-location payload that Gson maps from JSON: the reported IP, an administrative
 * breakdown from nation down to district with an area code, and a latitude/longitude pair.
 * LocationFetcher copies these fields into an AMapLocation.
 */
package com.ad.pushcore;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IpLocationResult implements Serializable{
    @SerializedName("ad_info")
    public AdInfo adInfo;
    @SerializedName("ip")
    public String ip;
    @SerializedName("location")
    public LatLngPoint location;

    public static class AdInfo implements Serializable {
        @SerializedName("nation")
        public String nation;
        @SerializedName("province")
        public String province;
        @SerializedName("city")
        public String city;
        @SerializedName("district")
        public String district;
        @SerializedName("adcode")
        public String adcode;
    }
    public static class LatLngPoint implements Serializable {
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
    }
}
