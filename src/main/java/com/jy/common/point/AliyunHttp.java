/*
 * Registers one LogProducerClient for each listed log store that AliReport does not hold yet, then
 * replays the events AliLogQueue held back, routing each by its "key". The method is synchronized
 * and skips stores already present, so calling it again adds no second client for a store.
 */
package com.jy.common.point;

import androidx.annotation.Keep;

import com.ad.pushcore.AliLogQueue;
import com.aliyun.sls.android.producer.LogProducerClient;

import java.util.Map;

/**
 * Opens the Aliyun log stores that AliReport sends to (once per process): one AliyunPoint with
 * its producer client per store; the events queued before then (AliLogQueue) are sent now.
 */
@Keep
public class AliyunHttp {
    /**
     * Only stores named here get a client from this method.
     */
    private static final String[] LOG_STORES = {
            AliReport.AD, AliReport.app_start_log, AliReport.reportTaskEvent, AliReport.reportDeepLinkUrl,
            AliReport.AD_TT_UPLOAD_PKLIST, AliReport.CACHE_CHECK, AliReport.AD_CONFIG_SETTING,
            AliReport.SDK_INIT, AliReport.PACK_REMOVE, AliReport.ADTIME, AliReport.APP_ALIVE_TIME,
            AliReport.ARPU_SHOW_NUM, AliReport.APK_LIST, AliReport.APP_DEVICE_INFO,
            AliReport.APP_DEVICE_INFO2, AliReport.APP_EVENT_WORK, AliReport.APP_LOCATION_EVENT,
            AliReport.APP_MEMBER_LOCATION, AliReport.AD_EVENT_TAG,
    };

    public static synchronized void retquestHttpGetToken() {
        for (String store : LOG_STORES) {
            if (!AliReport.aliyunPointHashMap.containsKey(store)) {
                AliReport.addClient(new AliyunPoint(store, new LogProducerClient(store)));
            }
        }
        // Each queued event is a map holding "key", "id" and "msg".
        for (Map<String, String> event : AliLogQueue.drain()) {
            String store = event.get("key");
            String id = event.get("id");
            String msg = event.get("msg");
            // Location and member-location events go to their own report methods, and every other
            // key, including a null one, goes through reportAppEvent.
            if (AliReport.APP_LOCATION_EVENT.equals(store)) {
                AliReport.reportLocationEvent(id, msg);
            } else if (AliReport.APP_MEMBER_LOCATION.equals(store)) {
                AliReport.reportCitys(id, msg);
            } else {
                AliReport.reportAppEvent(id, msg);
            }
        }
    }
}
