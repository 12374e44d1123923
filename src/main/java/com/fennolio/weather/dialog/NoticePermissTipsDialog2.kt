/*
 * Reuses a generic confirm layout and fills its title, body and OK label in code. Cancel just
 * dismisses. OK dismisses and, after a short delay, asks NotificationPermissUtil to open the
 * system's notification settings.
 */
package com.fennolio.weather.dialog

import android.app.Activity
import android.widget.TextView
import com.fennolio.weather.R
import com.fennolio.weather.utils.NotificationPermissUtil
import com.jy.common.base.BaseDialog
import com.jy.utils.utils.UI

/**
 * The home page's one-time prompt to allow notifications: "agree and set" opens the system's
 * notification settings for the app, cancel only closes it.
 */
class NoticePermissTipsDialog2(activity: Activity) : BaseDialog(activity) {
    override fun layoutId(): Int = R.layout.dialog_notice_confirm

    override fun initUI() {
        // The layout's own texts are overwritten here, so the strings set in code are what the
        // user sees.
        findViewById<TextView>(R.id.title_name).text = "开启天气通知"
        findViewById<TextView>(R.id.text_view).text = "我们会根据您的位置，为您即使发送天气相关通知提醒"
        findViewById<TextView>(R.id.btn_ok).text = "同意并设置"
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            dismiss()
            // The settings page opens once this prompt has gone.
            UI.runOnUIThread({ NotificationPermissUtil.jumpToSystemToGetPermiss() }, 200)
        }
    }
}
