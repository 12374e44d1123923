/*
 * Pairs one Aliyun log-store name with its producer client, both fixed at construction, and reads
 * the device ANDROID_ID for reports.
 */
package com.jy.common.point;

import android.provider.Settings;

import androidx.annotation.Keep;

import com.aliyun.sls.android.producer.LogProducerClient;
import com.jy.utils.AppGlobals;
import com.jy.utils.cache.SpManager;

/**
 * One Aliyun log store and the producer client that writes to it (AliReport keys them by store).
 */
@Keep
public class AliyunPoint {
    /**
     * Final, so an AliyunPoint always writes to the store it was made for.
     */
    private final String logStore;
    private final LogProducerClient client;

    public AliyunPoint(String logStore, LogProducerClient client) {
        this.logStore = logStore;
        this.client = client;
    }

    public String getLogStore() {
        return logStore;
    }

    public LogProducerClient getClient() {
        return client;
    }

    /** The device's ANDROID_ID, read only after the privacy policy was accepted ("" before). */
    public static String androidId() {
        // Before consent the id is never read and the answer is "", the same answer as when
        // Settings returns null or throws, so callers cannot tell these cases apart.
        if (!SpManager.getBoolean(AppGlobals.KEY_PRIVACY_AGREED, false)) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(AppGlobals.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
