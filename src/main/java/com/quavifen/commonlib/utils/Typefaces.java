/*
 * Keeps one Typeface per asset path in a static map for the life of the process.
 */
package com.quavifen.commonlib.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts from assets, loaded once each; the default font where an asset cannot be read.
 */
public class Typefaces {
    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Synchronized because the HashMap is not thread-safe and the check and the put must not
     * interleave. A failed load caches DEFAULT, so a missing asset is tried only once.
     */
    public static synchronized Typeface get(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
