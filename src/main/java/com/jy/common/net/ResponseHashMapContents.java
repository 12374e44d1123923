/*
 * Keeps at most MAX_ENTRIES raw responses in insertion order, and every access is synchronized on
 * the class.
 */
package com.jy.common.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Raw JSON of recent responses, filled by the Gson converters and keyed by
 * System.identityHashCode of the parsed object as a string: for a RespJson the "data" object
 * and the JSON of its "data" field, for any other bean the bean and the whole body.
 */
public class ResponseHashMapContents {
    private static final int MAX_ENTRIES = 64;

    private static final Map<String, String> RESPONSES = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            // LinkedHashMap calls this after each put, so once a put makes 65 entries the oldest
            // key is removed. Putting an existing key again replaces its JSON but keeps its old
            // place in that order.
            return size() > MAX_ENTRIES;
        }
    };

    public static synchronized void put(String key, String json) {
        RESPONSES.put(key, json);
    }

    /** The raw JSON recorded for the key, or null. */
    public static synchronized String getResponse(String key) {
        return RESPONSES.get(key);
    }
}
