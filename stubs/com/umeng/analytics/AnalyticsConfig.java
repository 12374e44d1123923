// Stand-in for the Umeng analytics SDK (com.umeng.analytics): the channel is the one given to
// UMConfigure, else the manifest's UMENG_CHANNEL meta-data, else null.
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;

public class AnalyticsConfig {
    public static String getChannel(Context context) {
        String channel = UMConfigure.getChannel();
        if (!TextUtils.isEmpty(channel)) return channel;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get("UMENG_CHANNEL");
                return value == null ? null : value.toString();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }
}
