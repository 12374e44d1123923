/*
 * Saved and reloaded as JSON, so the field names are the stored keys; renaming one loses saved
 * locations. latitude and longitude are plain doubles, so an absent value reads as 0.0.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

/**
 * A located place as saved in JSON under "curentLoc" and "curentLoc_select". adCode carries the
 * located-city suffix; area is the AOI or POI name shown to the user.
 */
@Keep
public class LocBean {
    public String address;
    public String street;
    public String area;
    public String road;
    public String city;
    public String province;
    public String adCode;
    public String district;
    public double latitude;
    public double longitude;
}
