/*
 * A display-only dialog: its layout is its whole content.
 */
package com.zd.kltq.dialog

import android.app.Activity
import com.jy.common.base.BaseDialog

/**
 * The banner at the top of the screen that says why location is asked for; it stays up while the
 * system permission prompt is open and the caller dismisses it with the answer.
 */
class PermissExplainDialog(activity: Activity) : BaseDialog(activity) {
    override fun layoutId(): Int = com.zd.kltq.R.layout.permiss_explain_dialog

    /**
     * No view here gets a handler, so nothing in the layout itself closes the dialog.
     */
    override fun initUI() {
    }
}
