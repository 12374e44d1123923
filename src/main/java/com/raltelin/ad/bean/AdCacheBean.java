/*
 * Gson-mapped ad cache configuration: one top-level object carries request and comparison settings
 * plus a list of ConfigsBean, each ConfigsBean holds a list of AdsBean, and each AdsBean holds
 * IdsBean entries with an id, price, floor and count. Every class is a plain getter/setter holder
 * with no logic, so any rule about these values lives in the code that reads them. Serializable
 * lets a parsed tree be passed or stored by Java serialization, and SerializedName pins each JSON
 * key, so renaming a Java field does not change what is read.
 */
package com.raltelin.ad.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class AdCacheBean implements Serializable {

    /**
     * Keys absent from the JSON leave int fields at 0 and reference fields such as compareType and
     * configs at null when Gson builds this object, so readers must check for null before use.
     */
    @SerializedName("price_api")
    private int priceApi;
    @SerializedName("arpu_api")
    private int arpuApi;
    @SerializedName("compare_type")
    private String compareType;
    @SerializedName("status")
    private int status;
    @SerializedName("cache_first")
    private int cacheFirst;
    @SerializedName("request_next")
    private int requestNext;
    @SerializedName("request_num")
    private int requestNum;
    @SerializedName("request_type")
    private int requestType;
    /**
     * Top of the nesting; it is null when the key is missing and empty when the JSON gives an
     * empty array.
     */
    @SerializedName("configs")
    private List<ConfigsBean> configs;

    public int getArpuApi() {
        return arpuApi;
    }

    public void setArpuApi(int arpuApi) {
        this.arpuApi = arpuApi;
    }

    public int getPriceApi() {
        return priceApi;
    }

    public void setPriceApi(int priceApi) {
        this.priceApi = priceApi;
    }

    public String getCompareType() {
        return compareType;
    }

    public void setCompareType(String compareType) {
        this.compareType = compareType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCacheFirst() {
        return cacheFirst;
    }

    public void setCacheFirst(int cacheFirst) {
        this.cacheFirst = cacheFirst;
    }

    public int getRequestNext() {
        return requestNext;
    }

    public void setRequestNext(int requestNext) {
        this.requestNext = requestNext;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public List<ConfigsBean> getConfigs() {
        return configs;
    }

    public void setConfigs(List<ConfigsBean> configs) {
        this.configs = configs;
    }

    /**
     * One entry of configs; its ads list carries the typed groups of ids and, like the outer list,
     * is null when the key is absent.
     */
    @Keep
    public static class ConfigsBean implements Serializable {

        @SerializedName("name")
        private String name;
        @SerializedName("dev")
        private int dev;
        @SerializedName("timeout")
        private int timeout;
        @SerializedName("num")
        private int num;
        @SerializedName("ads")
        private List<AdsBean> ads;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDev() {
            return dev;
        }

        public void setDev(int dev) {
            this.dev = dev;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<AdsBean> getAds() {
            return ads;
        }

        public void setAds(List<AdsBean> ads) {
            this.ads = ads;
        }
    }

    /**
     * Groups IdsBean entries under one type string taken from the JSON.
     */
    @Keep
    public static class AdsBean implements Serializable {

        @SerializedName("type")
        private String type;
        @SerializedName("ids")
        private List<IdsBean> ids;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<IdsBean> getIds() {
            return ids;
        }

        public void setIds(List<IdsBean> ids) {
            this.ids = ids;
        }
    }

    /**
     * Leaf record for one ad id; price, low, count and iscpm are read as ints, so a fractional
     * JSON value makes Gson fail rather than round.
     */
    @Keep
    public static class IdsBean implements Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("price")
        private int price;
        @SerializedName("low")
        private int low;
        @SerializedName("count")
        private int count;
        @SerializedName("iscpm")
        private int iscpm;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getLow() {
            return low;
        }

        public void setLow(int low) {
            this.low = low;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getIscpm() {
            return iscpm;
        }

        public void setIscpm(int iscpm) {
            this.iscpm = iscpm;
        }
    }
}
