/*
 * Shows a dismissible alert with a title and a body; callers fill both through setContent, and the
 * close icon or a tap outside closes it.
 */
package com.fennolio.weather.dialog

import android.content.Context
import com.fennolio.lib.dialog.BaseDialog
import com.fennolio.weather.databinding.DialogAlarmBinding

class AlarmDialog(
    context: Context
) : BaseDialog<DialogAlarmBinding>(context, 1f, 0f) {


    override fun initEvent() {
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        setCanceledOnTouchOutside(true)
    }

    /**
     * Writes straight into the bound text views and keeps no copy, so a later call replaces the
     * earlier text.
     */
    fun setContent(title: String, content: String) {
        mBinding.tvTitle.text = title
        mBinding.tvContent.text = content
    }

    override fun bindView(): DialogAlarmBinding =
        DialogAlarmBinding.inflate(layoutInflater)
}
