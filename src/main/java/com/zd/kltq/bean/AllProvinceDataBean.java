/*
 * No constructor: list is filled only by deserialization or direct assignment.
 */
package com.zd.kltq.bean;

import androidx.annotation.Keep;

import com.fennolio.weather.bean.PCDBean;

import java.util.List;

/**
 * The bundled province list as JSON {"list":[...]}.
 */
@Keep
public class AllProvinceDataBean {
    public List<PCDBean> list;
}
