/*
 * Permission result handler for the city screen. Both outcomes set MyApp.isAllowFinish, report an
 * event and dismiss the explanation dialog if one is shown. Granting starts location; denial
 * records the choice and asks for manual selection.
 */
package com.zd.kltq.ui

import com.fennolio.weather.MyApp
import com.fennolio.weather.utils.AliLogEvent
import com.hjq.permissions.OnPermissionCallback
import com.jy.common.ext.showToast
import com.zd.kltq.utils.PublicUtils

class PermissionCallback(private val activity: AddAndSearchCityActivity) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String?>, isAllGranted: Boolean) {
        MyApp.isAllowFinish = true
        AliLogEvent.report("dingweiyes")
        activity.permissExplainDialog?.dismiss()
        activity.locationStart(true)
    }

    override fun onDenied(permissions: MutableList<String?>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        //授权被拒绝
        MyApp.isAllowFinish = true
        // Records doNotAskAgain, which is true when the system will no longer show the prompt.
        PublicUtils.updateAlwaysNotAllow(0, doNotAskAgain)
        AliLogEvent.report("dingweino")
        activity.permissExplainDialog?.dismiss()
        activity.showToast("请手动选择您所在的位置")
    }

}
