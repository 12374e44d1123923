/*
 * Static helpers that send custom events and error reports to the analytics SDK. Each method does
 * nothing until UmengManager has finished init(), so calls made before then are dropped rather
 * than queued.
 */
package com.jy.utils.um;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.jy.utils.AppGlobals;
import com.jy.utils.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

@Keep
public class Report {
    private static boolean classForNameErr;

    public static void onEvent(String string) {
        // Empty or null ids are skipped, and newlines are stripped from the id before sending.
        if (!UmengManager.isCanUse()) return;
        if (TextUtils.isEmpty(string)) return;
        try {
            MobclickAgent.onEvent(AppGlobals.getApplication(), string.replace("\n", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEvent(String eventId, String eventLabel) {
        if (!UmengManager.isCanUse()) return;
        if (TextUtils.isEmpty(eventId)) return;
        LogUtils.showLog("---onEvent---", eventId + ":" + eventLabel);
        // Only a null label is replaced by the event id; an empty label is sent as it is. For
        // example, ("login", null) is sent as "login":"login".
        if (eventLabel == null) {
            eventLabel = eventId;
        }
        try {
            // The label is read only after the null check above, so the replace call cannot throw
            // on a missing label.
            MobclickAgent.onEvent(AppGlobals.getApplication(), eventId.replace("\n", ""), eventLabel.replace("\n", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportError(Exception e) {
        if (!UmengManager.isCanUse()) return;
        if (e == null) return;
        // Unlike onEvent, this call is not wrapped in try/catch, so an SDK exception reaches the
        // caller.
        MobclickAgent.reportError(AppGlobals.getApplication(), e);
    }

    public static void reportError(String e) {
        if (!UmengManager.isCanUse()) return;
        if (TextUtils.isEmpty(e)) return;
        MobclickAgent.reportError(AppGlobals.getApplication(), e);
    }

    private static ReportOnEventInterface reportOnEventInterface;

    @Keep
    public interface ReportOnEventInterface {
        void onEvent(String string, String jsonString);
    }

}
