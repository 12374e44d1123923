/*
 * Gson model of an IP location lookup response: the queried ip, its coordinates and its
 * administrative region.
 */
package com.zd.kltq.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class IPLocationResp implements Serializable{

    /**
     * location : {"lat":39.90869,"lng":116.41589}
     * ad_info : {"nation":"中国","province":"北京市","city":"北京市","district":"东城区","adcode":110101}
     */

    @SerializedName("ip")
    public String ip;
    /**
     * Stays null when the response lacks this key, because Gson leaves absent fields at their
     * defaults.
     */
    @SerializedName("location")
    public LocationBean location;
    @SerializedName("ad_info")
    public AdInfoBean adInfo;

    /**
     * Latitude and longitude as doubles; if the JSON lacks them they keep Java's default of 0.0.
     */
    public static class LocationBean implements Serializable{
        /**
         * lat : 39.90869
         * lng : 116.41589
         */

        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
    }

    public static class AdInfoBean implements Serializable{
        /**
         * nation : 中国
         * province : 北京市
         * city : 北京市
         * district : 东城区
         * adcode : 110101
         */

        @SerializedName("nation")
        public String nation;
        @SerializedName("province")
        public String province;
        @SerializedName("city")
        public String city;
        @SerializedName("district")
        public String district;
        /**
         * Declared as String although the sample value is a number; Gson's String reading accepts
         * a JSON number and keeps its text.
         */
        @SerializedName("adcode")
        public String adcode;
    }
}
