/*
 * Wraps MMKV so the app reads and writes plain values through static calls. Every call looks the
 * store up again, so nothing is held before initialization.
 */
package com.jy.utils.cache;

import androidx.annotation.Keep;

import com.tencent.mmkv.MMKV;

/**
 * App-wide key-value store on MMKV: save/get* use the default store, spSave/spGet a second store
 * kept for large JSON texts. MMKV.initialize must have run (the Application does it first).
 */
@Keep
public class SpManager {
    private static final String SP_STORE = "sp_json";

    /**
     * Looked up on each call rather than kept in a field, so loading this class needs no
     * initialized MMKV.
     */
    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    public static void save(String key, String value) {
        kv().encode(key, value);
    }

    public static void save(String key, int value) {
        kv().encode(key, value);
    }

    public static void save(String key, boolean value) {
        kv().encode(key, value);
    }

    public static void save(String key, long value) {
        kv().encode(key, value);
    }

    public static String getString(String key, String defValue) {
        return kv().decodeString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return kv().decodeBool(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return kv().decodeInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return kv().decodeLong(key, defValue);
    }

    public static void remove(String key) {
        kv().removeValueForKey(key);
    }

    public static void spSave(String key, String value) {
        // A separate store id, so keys here can't clash with keys written by save.
        MMKV.mmkvWithID(SP_STORE).encode(key, value);
    }

    /** The text saved by spSave (callers may name its type, e.g. spGet<String>), or defValue. */
    @SuppressWarnings("unchecked")
    public static <T> T spGet(String key, T defValue) {
        // Decoded with a null default so a missing key can be told apart from a stored value, even
        // an empty one.
        String value = MMKV.mmkvWithID(SP_STORE).decodeString(key, null);
        // The cast is unchecked: with erased generics a T other than String fails only where the
        // caller uses the value, as a ClassCastException.
        return value == null ? defValue : (T) value;
    }
}
