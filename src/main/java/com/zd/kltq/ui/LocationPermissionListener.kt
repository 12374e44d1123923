/*
 * Reacts to the user's answer about location permission. Yes opens the permission screen for fine
 * location; no asks, by toast, for manual selection.
 */
package com.zd.kltq.ui

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jy.common.ext.showToast

@Suppress("deprecation")
class LocationPermissionListener(private val activity: AddAndSearchCityActivity) : Function1<Boolean, Unit> {
    override fun invoke(isAllow: Boolean) {
        if (isAllow) {
            XXPermissions.startPermissionActivity(
                activity.mActivity,
                *arrayOf(Permission.ACCESS_FINE_LOCATION)
            )
        } else {
            activity.showToast("请手动选择您所在的位置")
        }
    }
}
