package com.jy.common.net;

import com.jy.utils.cache.CacheManager;
import com.jy.utils.cache.SpManager;

/**
 * The server refused this device (codes 401/402/4004/4014): it is marked as black-listed, which
 * turns ads off, and its refused token is dropped.
 */
public class BlackTool {
    private static final String KEY_BLACK = "app_is_black";

    public static void blalck() {
        SpManager.save(KEY_BLACK, true);
        CacheManager.clearToken();
    }

    public static boolean isBlack() {
        return SpManager.getBoolean(KEY_BLACK, false);
    }
}
