/*
 * maxPrice has a setter but no getter, so outside code reaches it only through sort and toString.
 */
package com.raltelin.ad.video.cache;

import androidx.annotation.Keep;

import com.raltelin.ad.cache.AdPriceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One platform of a serial tier round: its price tiers (consumed in place) and its request level,
 * which orders the platforms.
 */
@Keep
public class SerialInfoBean {
    private String platform;
    /**
     * Starts empty rather than null; setList may still replace it with null.
     */
    private List<AdPriceBean> list = new ArrayList<>();
    private int maxPrice;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public List<AdPriceBean> getList() {
        return list;
    }

    public void setList(List<AdPriceBean> list) {
        this.list = list;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    /** Highest request level first; equal levels keep their order. */
    public static void sort(List<SerialInfoBean> list) {
        // Integer.compare on reversed arguments gives descending order without subtraction
        // overflow; levels 3, 5, 5 become 5, 5, 3.
        Collections.sort(list, (o1, o2) -> Integer.compare(o2.maxPrice, o1.maxPrice));
    }

    @Override
    public String toString() {
        // Prints maxPrice as level, for example "SerialInfoBean{gdt, level=5, [...]}".
        return "SerialInfoBean{" + platform + ", level=" + maxPrice + ", " + list + '}';
    }
}
