/*
 * Base for two-button confirm dialogs. A subclass supplies layoutId with tvOk and tvCancel views;
 * if it overrides initUI, it calls super.initUI first so that both buttons get their handlers.
 */
package com.zd.kltq.dialog

import android.app.Activity
import android.widget.TextView
import com.fennolio.weather.R
import com.jy.common.base.BaseDialog
import com.jy.common.ext.noDoubleClick

/**
 * A dialog with a tvOk and a tvCancel button: either closes it, then block gets true from tvOk
 * and false from tvCancel.
 */
abstract class ConfirmDialog(activity: Activity, private val block: (Boolean) -> Unit) : BaseDialog(activity) {
    override fun initUI() {
        findViewById<TextView>(R.id.tvOk)!!.noDoubleClick {
            // Closing first means that a block which throws still leaves the dialog dismissed.
            dismiss()
            block.invoke(true)
        }
        findViewById<TextView>(R.id.tvCancel)!!.noDoubleClick {
            dismiss()
            block.invoke(false)
        }
    }
}
