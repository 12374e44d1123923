/*
 * A contact dialog with two actions: close it, or copy the displayed contact to the system
 * clipboard, confirm with a toast and then close.
 */
package com.zd.kltq.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import com.jy.common.base.BaseDialog
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.showToast
import com.zd.kltq.R

/**
 * "Contact us": shows the QQ contact; copy puts it on the clipboard.
 */
class LianxiwomenDialog(activity: Activity) : BaseDialog(activity) {
    override fun layoutId(): Int = R.layout.dialog_lianxiwomen

    override fun initUI() {
        findViewById<TextView>(R.id.tvClose).noDoubleClick { dismiss() }
        findViewById<TextView>(R.id.tvCopy).noDoubleClick {
            // The copied value is whatever tvContactQQ currently displays, so changing the layout
            // text changes what is copied.
            val contact = findViewById<TextView>(R.id.tvContactQQ).text
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "qq" is only the clip's label; the clip's text is the contact read above.
            clipboard.setPrimaryClip(ClipData.newPlainText("qq", contact))
            context.showToast("复制成功")
            dismiss()
        }
    }
}
