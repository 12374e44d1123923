package com.fennolio.weather.utils;

import java.lang.ref.WeakReference;

/**
 * Lets a city page tell the home page that its first load (and location) has finished. The home
 * page registers itself on each resume; the latest registration wins.
 */
public class HomeDataFinishRegister {

    public interface HomeDataFinishCallBack {
        void onHomeDataFinishCallback(int requestCode);
    }

    private static WeakReference<HomeDataFinishCallBack> callBack;

    public static void register(HomeDataFinishCallBack cb) {
        callBack = new WeakReference<>(cb);
    }

    /**
     * requestCode is the position of the page that finished.
     */
    public static void onHomeDataFinishCallback(int requestCode) {
        HomeDataFinishCallBack cb = callBack == null ? null : callBack.get();
        if (cb != null) {
            cb.onHomeDataFinishCallback(requestCode);
        }
    }
}
