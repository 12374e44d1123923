/*
 * One eagerly created instance asks CacheManager whether the first-video rule still applies, while
 * getFirstVideo reads the id list from the ad settings.
 */
package com.raltelin.ad.video.cache;

import androidx.annotation.Keep;

import com.jy.utils.cache.CacheManager;
import com.raltelin.ad.AdUtils;

import org.json.JSONObject;

/**
 * The first rewarded video of a fresh install: the ids (settings "first_video", comma separated)
 * preferred while the first video round has not ended.
 */
@Keep
public class VideoCacheManager {
    private static final VideoCacheManager instance = new VideoCacheManager();

    public static VideoCacheManager getInstance() {
        return instance;
    }

    public boolean isCanUseFirstVideo() {
        return CacheManager.isVideoFirst();
    }

    public static String getFirstVideo() {
        JSONObject info = AdUtils.getAdInfos();
        JSONObject settings = info == null ? null : info.optJSONObject("settings");
        // Missing ad info or settings give "", and optString also gives "" for a missing key, so
        // callers never get a null reference.
        return settings == null ? "" : settings.optString("first_video");
    }
}
