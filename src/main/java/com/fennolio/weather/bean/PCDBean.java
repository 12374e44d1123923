/*
 * The constructor sets only name, adCode and type. The ancestor names and the three flags are set
 * afterwards, and the flags start false. type is an int, so any value outside 1 to 4 is accepted
 * without a check.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A province, city, district or town row of the city picker. type is the level (1 province, 2
 * city, 3 district, 4 town); the flags mark rows of the picker grid.
 */
@Keep
public class PCDBean implements Serializable {
    public String name;
    public String adCode;
    public int type;
    public String province;
    public String city;
    public String district;
    public String town;
    public boolean isSelectInsered;
    public boolean isClickSeleced;
    public boolean isInChildRV;

    /**
     * name, adCode and type are the only required values.
     */
    public PCDBean(String name, String adCode, int type) {
        this.name = name;
        this.adCode = adCode;
        this.type = type;
    }
}
