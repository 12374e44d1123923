/*
 * Reads the device and install values that other code sends along, each through its own system
 * service. Every method catches its failures and returns a fixed fallback ("other", "", "NONE"),
 * so callers never see an exception. getUUID keeps its value in SpManager, which makes it last for
 * the whole install.
 */
package com.jy.utils.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.jy.utils.AppGlobals;
import com.jy.utils.cache.SpManager;

import java.util.UUID;

/**
 * Facts about the install and the device: channel, version, ids and network type.
 */
@Keep
public class PhoneUtils {

    /** Release channel from the manifest meta-data "CHANNEL" (e.g. huawei, xiaomi); "other" when unset. */
    public static String getChannel() {
        try {
            Context app = AppGlobals.getApplication();
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Read as Object because a manifest value can be parsed as a number; toString
                // covers both.
                Object channel = info.metaData.get("CHANNEL");
                if (channel != null && !TextUtils.isEmpty(channel.toString())) {
                    return channel.toString();
                }
            }
        } catch (Exception e) {
            // A missing package or any other failure falls through to "other".
            e.printStackTrace();
        }
        return "other";
    }

    /** versionName of the installed package; "" when unknown. */
    public static String getAppVersion() {
        try {
            Context app = AppGlobals.getApplication();
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            // versionName can be null in a package without one.
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The IMEI where the phone-state permission and the system allow it, otherwise "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        // Without the permission the system isn't asked at all.
        if (!AppGlobals.phoneStatePermission()) return "";
        try {
            TelephonyManager tm = (TelephonyManager) AppGlobals.getApplication()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The system may still refuse and throw; the catch below turns that into "".
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** "WIFI", "2G", "3G", "4G", "5G", "MOBILE" or "NONE". */
    @SuppressLint("MissingPermission")
    public static String getNetworkTypeStr() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppGlobals.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // No active network, or one not connected, counts as "NONE".
            if (info == null || !info.isConnected()) return "NONE";
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
            // Any other connected transport, such as ethernet, is reported as "MOBILE" too.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) return "MOBILE";
            // The mobile subtype picks the generation; e.g. a connected mobile network with
            // subtype LTE returns "4G".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    // Unknown or newer subtypes are reported as the plain "MOBILE".
                    return "MOBILE";
            }
        } catch (Exception e) {
            return "NONE";
        }
    }

    /** A random id made once per install and kept in SpManager. */
    public static synchronized String getUUID() {
        // Synchronized, so two first calls at once can't each make and store a different id.
        String uuid = SpManager.getString("app_install_uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // Saved at once, so every later call returns this same value.
            SpManager.save("app_install_uuid", uuid);
        }
        return uuid;
    }
}
