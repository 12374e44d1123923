/*
 * The classes follow the nested JSON: a plain address, formatted variants, area info, and
 * references to the nearest town and street, each a Place holding only a title. Every class is
 * Serializable, so a whole answer can go into a Bundle or Intent extra as one object.
 */
package com.ad.pushcore;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the reverse-geocoding answer for a coordinate; the JSON keys are given in the
 * annotations. Parts missing from the answer stay null.
 */
public class GeocodeResponse implements Serializable {
    @SerializedName("address")
    public String address;
    @SerializedName("formatted_addresses")
    public FormattedAddresses formattedAddresses;
    @SerializedName("ad_info")
    public AdInfo adInfo;
    @SerializedName("address_reference")
    public AddressReference addressReference;

    public static class FormattedAddresses implements Serializable {
        @SerializedName("recommend")
        public String recommend;
        @SerializedName("rough")
        public String rough;
    }

    /**
     * The same area fields as the IP lookup, plus the city code.
     */
    public static class AdInfo extends IpLocationResult.AdInfo {
        /**
         * Only this key is added here; the other area fields are inherited from
         * IpLocationResult.AdInfo, and Gson fills inherited fields as well.
         */
        @SerializedName("city_code")
        public String cityCode;
    }

    public static class AddressReference implements Serializable {
        @SerializedName("town")
        public Place town;
        @SerializedName("street")
        public Place street;
    }

    public static class Place implements Serializable {
        @SerializedName("title")
        public String title;
    }
}
