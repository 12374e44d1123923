/*
 * The constructor stores the list reference as given, so later changes to that list show here.
 */
package com.zd.kltq.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * A list of cities as JSON {"list":[...]}: the saved cities under "all_city" and the bundled hot
 * cities. list may be null after parsing.
 */
@Keep
public class AllCityDataBean {
    public ArrayList<CityInfoBean> list;

    public AllCityDataBean(ArrayList<CityInfoBean> list) {
        this.list = list;
    }
}
