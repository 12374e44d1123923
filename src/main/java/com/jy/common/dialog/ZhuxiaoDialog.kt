/*
 * Shows a two-button confirmation dialog on BaseDialog: layoutId supplies its layout, and initUI
 * wires Cancel and OK through noDoubleClick.
 */
package com.jy.common.dialog

import android.app.Activity
import android.widget.TextView
import com.jy.common.base.BaseDialog
import com.jy.common.ext.noDoubleClick
import com.zd.kltq.R

/**
 * Asks to confirm closing the account; onConfirm runs after the dialog is gone, cancel only
 * dismisses.
 */
class ZhuxiaoDialog(activity: Activity, private val onConfirm: () -> Unit) : BaseDialog(activity) {
    override fun layoutId(): Int = R.layout.jy_dialog_zhuxiao

    override fun initUI() {
        findViewById<TextView>(R.id.tvZhuxiaoCancel).noDoubleClick { dismiss() }
        // Because of noDoubleClick, a quick double tap on OK runs onConfirm once, not twice.
        findViewById<TextView>(R.id.tvZhuxiaoOk).noDoubleClick {
            dismiss()
            onConfirm()
        }
    }
}
