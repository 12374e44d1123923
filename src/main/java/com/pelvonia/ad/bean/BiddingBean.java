/*
 * Maps a bidding configuration JSON document onto objects through Gson's SerializedName keys. The
 * top level holds a float price, a status and a list of per-platform configs, each with a dev
 * value, a timeout and a list of ad slots. Keys missing from the JSON leave ints at 0 and lists
 * and strings null, so callers of the getters must handle null. @Keep stops shrinkers from
 * removing or renaming these classes and fields, which reflection-based mapping depends on.
 */
package com.pelvonia.ad.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BiddingBean {

    /**
     * Same key name that BiddingResult.getFloatPrice reads, though that method takes it from a
     * JSONObject rather than from this bean.
     */
    @SerializedName("float_price")
    private int float_price;
    @SerializedName("status")
    private int status;
    @SerializedName("configs")
    private List<ConfigsBean> configs;

    public List<ConfigsBean> getConfigs() {
        return configs;
    }

    public int getFloat_price() {
        return float_price;
    }

    public int getStatus() {
        return status;
    }

    public void setConfigs(List<ConfigsBean> configs) {
        this.configs = configs;
    }

    public void setFloat_price(int float_price) {
        this.float_price = float_price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Keep
    public static class ConfigsBean {

        @SerializedName("platform")
        private String platform;
        @SerializedName("dev")
        private int dev;
        @SerializedName("timeout")
        private int timeout;
        @SerializedName("ads")
        private List<AdsBean> ads;

        public List<AdsBean> getAds() {
            return ads;
        }

        public int getDev() {
            return dev;
        }

        public String getPlatform() {
            return platform;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setAds(List<AdsBean> ads) {
            this.ads = ads;
        }

        public void setDev(int dev) {
            this.dev = dev;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

    }

    @Keep
    public static class AdsBean {

        @SerializedName("id")
        private String id;
        @SerializedName("low")
        private int low;   //底价
        @SerializedName("count")
        private int count;
        /**
         * The JSON key show_num_begin is bound to the camel-case field here, so renaming the field
         * does not change the key that is read.
         */
        @SerializedName("show_num_begin")
        private int showNumBegin;
        @SerializedName("type")
        private String type;

        public int getCount() {
            return count;
        }

        public String getId() {
            return id;
        }

        public int getLow() {
            return low;
        }

        public int getShowNumBegin() {
            return showNumBegin;
        }

        public String getType() {
            return type;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLow(int low) {
            this.low = low;
        }

        public void setShowNumBegin(int showNumBegin) {
            this.showNumBegin = showNumBegin;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
