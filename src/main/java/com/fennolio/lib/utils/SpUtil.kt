package com.fennolio.lib.utils

import android.content.Context

/**
 * The signed-in account (name, avatar, token) in the "user_info" preferences.
 */
object SpUtil {
    private const val FILE = "user_info"
    private const val KEY_ACCOUNT = "account"
    private const val KEY_AVATAR = "avatar"
    private const val KEY_TOKEN = "token"

    private fun prefs(context: Context) = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun setAccount(context: Context, account: String?) =
        prefs(context).edit().putString(KEY_ACCOUNT, account).apply()

    @JvmStatic
    fun setAvatar(context: Context, avatar: String?) =
        prefs(context).edit().putString(KEY_AVATAR, avatar).apply()

    @JvmStatic
    fun setToken(context: Context, token: String?) =
        prefs(context).edit().putString(KEY_TOKEN, token).apply()

    @JvmStatic
    fun getAccount(context: Context): String = prefs(context).getString(KEY_ACCOUNT, "") ?: ""

    @JvmStatic
    fun logout(context: Context) = prefs(context).edit().clear().apply()
}
