/*
 * Dialog that adds a caller-supplied view group into its rootLl layout and runs an optional close
 * callback whenever it is dismissed.
 */
package com.raltelin.ad.x5js

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.raltelin.ad.video.Call
import com.raltelin.base.R
import com.jy.common.base.BaseDialog

class X5JsChaping(activity: Activity, private val viewGroup: ViewGroup) : BaseDialog(activity) {
    override fun layoutId(): Int {
        return R.layout.jy_x5js_chaping
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the dialog is dismissed; when no callback was set, nothing extra happens.
        closeCall?.back()
    }


    override fun initUI() {
        findViewById<LinearLayout>(R.id.rootLl).apply {
            addView(viewGroup)
        }

    }

    private var closeCall: Call? = null

    fun setCloseCallBack(closeCall: Call?) {
        this.closeCall = closeCall
    }
}
