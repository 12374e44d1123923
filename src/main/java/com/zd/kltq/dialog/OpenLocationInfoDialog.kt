/*
 * Reuses a confirm layout and rewrites its title and body text in initUI, inheriting the button
 * handling from ConfirmDialog.
 */
package com.zd.kltq.dialog

import android.app.Activity
import android.widget.TextView
import com.fennolio.weather.R

/**
 * Tells the user that the device's location service is off: block gets true from 确定 (the caller
 * opens the location settings) and false from 取消.
 */
class OpenLocationInfoDialog(activity: Activity, block: (Boolean) -> Unit) : ConfirmDialog(activity, block) {
    override fun layoutId(): Int = com.zd.kltq.R.layout.dialog_open_loc_info

    override fun initUI() {
        // super.initUI must run so tvOk and tvCancel get their handlers; the texts set next
        // replace what the layout holds.
        super.initUI()
        findViewById<TextView>(R.id.tvStartTitle)!!.text = "开启定位服务"
        findViewById<TextView>(R.id.tv1)!!.text = "手机的定位服务未开启，开启后才能获取您所在城市的天气"
    }
}
