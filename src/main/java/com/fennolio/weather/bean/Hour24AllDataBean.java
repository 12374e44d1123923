/*
 * Bundles a list of Hour24TrendBean entries with two string arrays; it has no logic of its own.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Hour24AllDataBean {
    public List<Hour24TrendBean> hour24TrendBeanList;
    public String[] bottomDateArray;
    public String[] leftArray;
}
