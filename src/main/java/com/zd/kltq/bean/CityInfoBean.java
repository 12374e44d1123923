/*
 * Four chained constructors each add fields to the one before: first names and code, then index,
 * local and address, then coordinates, then managerPageLoc. Anything not passed keeps its Java
 * default, so the shortest form gives index 0, local false and coordinates 0.0. The remaining
 * flags are set only through setters or direct field access.
 */
package com.zd.kltq.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A saved or offered city. code is the area code (a located city's code carries the located-city
 * suffix); the names come in pairs as in the city data: areacn/areaen, citycn/cityen,
 * procn/proen. index is the level (0 located, 1 province, 2 city, 3 district, 4 town). The list of
 * saved cities is kept as JSON of AllCityDataBean, so the field names are that JSON's keys.
 */
@Keep
public class CityInfoBean implements Serializable {
    public String code;
    public String areacn;
    public String areaen;
    public String district;
    public String citycn;
    public String cityen;
    public String procn;
    public String proen;
    /**
     * 0 is the default, so a city made with the eight-argument constructor reads as level 0.
     */
    public int index;
    /**
     * Only the longer constructors set local together with index; setLocal changes local alone.
     */
    public boolean local;
    public String address;
    /**
     * Stays 0.0 until a coordinate constructor or a direct assignment sets it.
     */
    public double lat;
    public double lon;
    public boolean selected;
    public boolean notify;
    public boolean firstCity;
    public boolean managerPageLoc;
    public boolean ipLocation;

    /**
     * Parameter order differs from field order: district comes second and code sixth, after the
     * city names, so swapped arguments still compile.
     */
    public CityInfoBean(String areacn, String district, String areaen, String citycn, String cityen,
                        String code, String procn, String proen) {
        this.areacn = areacn;
        this.district = district;
        this.areaen = areaen;
        this.citycn = citycn;
        this.cityen = cityen;
        this.code = code;
        this.procn = procn;
        this.proen = proen;
    }

    public CityInfoBean(String areacn, String district, String areaen, String citycn, String cityen,
                        String code, String procn, String proen, int index, boolean local, String address) {
        // Reuses the base constructor, so the eight name and code fields are assigned in one
        // place.
        this(areacn, district, areaen, citycn, cityen, code, procn, proen);
        this.index = index;
        this.local = local;
        this.address = address;
    }

    public CityInfoBean(String areacn, String district, String areaen, String citycn, String cityen,
                        String code, String procn, String proen, int index, boolean local, String address,
                        double lat, double lon) {
        this(areacn, district, areaen, citycn, cityen, code, procn, proen, index, local, address);
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * The only way to set managerPageLoc, which has no setter.
     */
    public CityInfoBean(String areacn, String district, String areaen, String citycn, String cityen,
                        String code, String procn, String proen, int index, boolean local, String address,
                        double lat, double lon, boolean managerPageLoc) {
        this(areacn, district, areaen, citycn, cityen, code, procn, proen, index, local, address, lat, lon);
        this.managerPageLoc = managerPageLoc;
    }

    public String getCode() {
        return code;
    }

    public String getAreacn() {
        return areacn;
    }

    /**
     * Coordinates as text, as the weather request joins them into "lon,lat".
     */
    public String getLon() {
        // String.valueOf gives "116.4" for 116.4, and "0.0" when no coordinate was set.
        return String.valueOf(lon);
    }

    public String getLat() {
        return String.valueOf(lat);
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public boolean isFirstCity() {
        return firstCity;
    }

    public void setFirstCity(boolean firstCity) {
        this.firstCity = firstCity;
    }

    public boolean isManagerPageLoc() {
        return managerPageLoc;
    }

    public boolean isIpLocation() {
        return ipLocation;
    }

    public void setIpLocation(boolean ipLocation) {
        this.ipLocation = ipLocation;
    }
}
