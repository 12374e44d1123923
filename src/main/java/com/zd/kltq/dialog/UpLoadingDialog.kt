/*
 * Loading dialog that shows the given message beside a rotating icon, closes on any click, and
 * records when it was shown.
 */
package com.zd.kltq.dialog

import android.app.Activity
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.fennolio.weather.R
import com.jy.common.base.BaseDialog

class UpLoadingDialog(context: Activity, val nsg:String): BaseDialog(context) {
    override fun layoutId(): Int {
       return com.zd.kltq.R.layout.dialog_location_loading
    }

    override fun initUI() {
        findViewById<TextView>(R.id.msg).text = nsg
        val animation = AnimationUtils.loadAnimation(context, com.zd.kltq.R.anim.anim_rotate)
        findViewById<ImageView>(R.id.icon).startAnimation(animation)
        setOnClickListener {
            dismiss() }
    }

    /**
     * Set in onShow and stays 0 until the dialog has been shown once.
     */
    var showTime: Long = 0L
    override fun onShow() {
        super.onShow()
        showTime = System.currentTimeMillis()
    }

    override fun dismiss() {
        super.dismiss()
    }
}
