// Stand-in for the svkj track SDK (com.svkj.lib_track), an attribution service: there is no track
// server here, so once init has run the switch callback is answered on the main thread with no
// switch value (empty); ad impressions are written to the Android log.
package com.svkj.lib_track;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TrackManager {
    private static final String TAG = "TrackManager";
    private static final TrackManager instance = new TrackManager();

    private boolean debug;
    private boolean initialized;
    private AdChannel channel;
    private TrackSwitchCallback switchCallback;

    /** Receives the switch value pulled from the track server ("" when there is none). */
    public interface TrackSwitchCallback {
        void onSwitch(String switchValue);
    }

    public static TrackManager getInstance() {
        return instance;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public synchronized void init(Application application, AdChannel channel) {
        this.channel = channel;
        initialized = true;
        deliverSwitch();
    }

    public synchronized void setTrackSwitchCallback(TrackSwitchCallback callback) {
        switchCallback = callback;
        deliverSwitch();
    }

    public void showAd(String adId, AdPlatform platform, AdType type, String ecpm) {
        if (!initialized) return;
        if (debug) Log.d(TAG, "show " + platform + " " + type + " " + adId + " ecpm " + ecpm + " channel " + channel);
    }

    private void deliverSwitch() {
        if (!initialized || switchCallback == null) return;
        TrackSwitchCallback callback = switchCallback;
        switchCallback = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSwitch(""));
    }
}
