/*
 * Plain Gson bean with public fields. When ad_data is present but omits a number, Gson leaves it
 * at 0: the stay times become zero, and an is_extra_datu other than 2 keeps the news area shown.
 */
package com.fennolio.weather.resp;

import androidx.annotation.Keep;

import com.jy.common.net.resp.LocationDetail;

/**
 * The app server's settings: which location source to use and the ad/page settings. Saved as JSON
 * and read back with defaults when ad_data is missing.
 */
@Keep
public class AdSettDataResp {
    /**
     * Chooses the location source; null when the answer has no location_detail.
     */
    public LocationDetail location_detail;
    public AdSettDataBean ad_data;
    /** Ad positions allowed to load (PublicUtils.checkAdCanLoad); none when absent. */
    public java.util.List<String> start_page;

    /**
     * ttk is the weather API token; invite_url is put in share QR codes; wn_url is the almanac
     * page; radio_apid/radio_token serve the voice broadcast. The stay times are milliseconds, and
     * is_extra_datu 2 hides the news area.
     */
    @Keep
    public static class AdSettDataBean {
        public String ttk;
        public String invite_url;
        public String wn_url;
        public String radio_apid;
        public String radio_token;
        public int page_stay_millisecond;
        public int slide_stay_millisecond;
        public int is_extra_datu;
    }
}
