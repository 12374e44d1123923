/*
 * Holds the Application set by init, falling back to BaseApplication, and runs ContextCompat
 * permission checks against it. It also answers consent checks that combine KEY_PRIVACY_AGREED
 * with server flags stored in SpManager.
 */
package com.jy.utils

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.jy.common.BaseApplication
import com.jy.utils.cache.SpManager

/**
 * The running Application for code without a Context, and the permission/consent checks that
 * decide which device facts may be read.
 */
object AppGlobals {
    /** SpManager flag set once the user has accepted the privacy policy. */
    const val KEY_PRIVACY_AGREED = "app_privacy_agreed"

    @Volatile
    private var application: Application? = null

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    /**
     * Throws when called before init and before BaseApplication exists.
     */
    @JvmStatic
    fun getApplication(): Application =
        application ?: BaseApplication.getBaseApplication()
        ?: throw IllegalStateException("Application not created yet")

    /**
     * This is an unchecked cast, so asking for the wrong subclass fails with a ClassCastException
     * where the result is used.
     */
    @JvmStatic
    @JvmName("getApplicationTyped")
    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T = getApplication() as T

    /**
     * Every check runs against the Application, so it reports the app-wide grant state.
     */
    private fun granted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(getApplication(), permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Either fine or coarse location permission is enough.
     */
    @JvmStatic
    fun locationPermission(): Boolean =
        granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic
    fun sdcardPermission(): Boolean = granted(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    fun phoneStatePermission(): Boolean = granted(Manifest.permission.READ_PHONE_STATE)

    /** OAID may be read after privacy consent unless the server's list ("qz_oaid") says 0. */
    @JvmStatic
    fun oaidPermission(): Boolean =
        SpManager.getBoolean(KEY_PRIVACY_AGREED, false) && SpManager.getInt("qz_oaid", 1) != 0

    /** Android id may be read after privacy consent unless the server's list ("qz_android_id") says 0. */
    @JvmStatic
    fun androidIDPermission(): Boolean =
        SpManager.getBoolean(KEY_PRIVACY_AGREED, false) && SpManager.getInt("qz_android_id", 1) != 0
}
