/*
 * blalck only clears the stored token and isBlack only reads the black-list flag; neither method
 * sets that flag.
 */
package com.jy.common.net;

import com.jy.utils.cache.CacheManager;

/**
 * The server refused this device (codes 401/402/4004/4014): its refused token is dropped, and the
 * TokenInvalidEvent that follows marks it as black-listed (CacheManager.isPullBlack), which turns
 * ads off.
 */
public class BlackTool {

    public static void blalck() {
        CacheManager.clearToken();
    }

    public static boolean isBlack() {
        return CacheManager.isPullBlack();
    }
}
