package com.fennolio.weather.dialog

import android.content.Context
import android.view.Gravity
import com.fennolio.lib.dialog.BaseDialog
import com.fennolio.weather.databinding.PermissPhoneStateExplainDialogBinding

/**
 * Says at the top of the screen why the device-information permission is asked for, while the
 * system's own request is showing.
 */
class PhoneStatePermissExplainDialog(
    context: Context
) : BaseDialog<PermissPhoneStateExplainDialogBinding>(context, 1f, 0f) {

    override fun initEvent() {
    }

    override fun initView() {
        setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.TOP)
    }

    override fun bindView(): PermissPhoneStateExplainDialogBinding =
        PermissPhoneStateExplainDialogBinding.inflate(layoutInflater)
}
