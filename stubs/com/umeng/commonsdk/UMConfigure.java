// Stand-in for the Umeng common SDK (com.umeng.commonsdk): keeps the app key and channel the app
// passes at pre-init/init and reports whether init ran. Nothing leaves the device. The device id
// service (OAID) does not exist on this JVM device, so getOaid answers with no id.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";
    private static volatile boolean initialized;
    private static volatile boolean logEnabled;
    private static volatile String appKey;
    private static volatile String channel;

    /** Receives the device's OAID, or null when the device has none. */
    public interface OnOaidListener {
        void onGetOaid(String oaid);
    }

    public static void preInit(Context context, String key, String channel) {
        appKey = key;
        UMConfigure.channel = channel;
        log("preInit " + key + " " + channel);
    }

    /**
     * The push secret is ignored here, unlike the Umeng SDK, which passes it to its push service.
     */
    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
        UMConfigure.channel = channel;
        initialized = true;
        log("init " + key + " " + channel + " device " + deviceType);
    }

    public static boolean getInitStatus() {
        return initialized;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Answers on the main thread, as the device id service would, after the caller returns. */
    public static void getOaid(Context context, OnOaidListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(null));
    }

    /** The channel given at pre-init or init, or null. */
    public static String getChannel() {
        return channel;
    }

    static void log(String msg) {
        if (logEnabled) Log.d(TAG, msg);
    }
}
