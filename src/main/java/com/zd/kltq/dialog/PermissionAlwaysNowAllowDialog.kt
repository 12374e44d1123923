/*
 * A confirm dialog whose texts and ok label are set in code over its layout; the buttons'
 * behaviour comes from ConfirmDialog.
 */
package com.zd.kltq.dialog

import android.app.Activity
import android.widget.TextView
import com.fennolio.weather.R

/**
 * Shown when location was refused for good ("don't ask again"): block gets true from 去设置 (the
 * caller opens the app's permission page) and false from 取消.
 */
class PermissionAlwaysNowAllowDialog(activity: Activity, block: (Boolean) -> Unit) :
    ConfirmDialog(activity, block) {
    override fun layoutId(): Int = com.zd.kltq.R.layout.dialog_always_not_allow

    override fun initUI() {
        super.initUI()
        findViewById<TextView>(R.id.tv1)!!.text = "定位权限未开启"
        findViewById<TextView>(R.id.tv2)!!.text = "您已拒绝定位权限，请在设置中允许获取位置信息后再定位"
        // Only the label changes; tapping it still passes true to block, as wired by super.initUI.
        findViewById<TextView>(R.id.tvOk)!!.text = "去设置"
    }
}
