/*
 * There is one static slot. register replaces whatever was registered before, and
 * onHomeDataFinishCallback calls the listener on the caller's own thread, so a listener that needs
 * the main thread must switch to it itself.
 */
package com.fennolio.weather.utils;

import java.lang.ref.WeakReference;

/**
 * Lets the home page hear when a city page has finished loading its weather. The last registered
 * callback is held weakly, so a destroyed home page is not kept alive.
 */
public class HomeDataFinishRegister {
    private static WeakReference<HomeDataFinishCallBack> callBack;

    private HomeDataFinishRegister() {
    }

    public interface HomeDataFinishCallBack {
        /** @param requestCode the page (city index) whose data arrived */
        void onHomeDataFinishCallback(int requestCode);
    }

    public static void register(HomeDataFinishCallBack call) {
        callBack = new WeakReference<>(call);
    }

    public static void onHomeDataFinishCallback(int requestCode) {
        // Nothing happens before any register call, or once the listener has been collected.
        HomeDataFinishCallBack call = callBack == null ? null : callBack.get();
        if (call != null) {
            call.onHomeDataFinishCallback(requestCode);
        }
    }
}
