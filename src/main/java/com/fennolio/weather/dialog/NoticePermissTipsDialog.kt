/*
 * Shows a centered dialog with an animated GIF about notification permission. OK closes it and,
 * 200 ms later, opens the system screen through NotificationPermissUtil; cancel or a tap outside
 * only closes it.
 */
package com.fennolio.weather.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.fennolio.lib.dialog.BaseDialog
import com.fennolio.weather.R
import com.fennolio.weather.databinding.DialogNoticeConfirm2Binding
import com.fennolio.weather.utils.NotificationPermissUtil
import com.bumptech.glide.Glide
import com.jy.utils.utils.UI

class NoticePermissTipsDialog(
    context: Context
) : BaseDialog<DialogNoticeConfirm2Binding>(context, 1f, 1f) {


    fun setTitle(title: String) {

    }

    fun setContent(content: String) {

    }

    fun setRightBtn(btnMsg: String) {

    }

    override fun initEvent() {
        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        mBinding.btnOk.setOnClickListener {
            dismiss()
            // The system-settings jump is posted with a 200 ms delay after dismiss instead of
            // running right away.
            UI.runOnUIThread({
                NotificationPermissUtil.jumpToSystemToGetPermiss()
            }, 200)
        }

    }

    override fun initView() {
        setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.CENTER)
        // asGif makes Glide decode the drawable as an animated GIF into the iumg view.
        Glide.with(context).asGif().load(R.drawable.notice_gif).into(mBinding.iumg)
        // The window attributes are changed so the dialog wraps its content and stays centered
        // instead of using other dimensions.
        window?.run {
            attributes.also {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.CENTER
            }
        }
        window?.setWindowAnimations(R.style.botominBottomOut);
        immersionStatusBar()
    }

    override fun bindView(): DialogNoticeConfirm2Binding =
        DialogNoticeConfirm2Binding.inflate(layoutInflater)


}

