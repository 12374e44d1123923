/*
 * A text-only explanation dialog: the layout carries the wording and initUI has nothing to set up,
 * so showing and dismissing it is left to the caller.
 */
package com.fennolio.weather.dialog

import android.app.Activity
import com.fennolio.weather.R
import com.jy.common.base.BaseDialog

/**
 * Says why the device-information permission is asked for, while the system's own request is
 * showing; the home page closes it when the answer comes.
 */
class PhoneStatePermissExplainDialog(activity: Activity) : BaseDialog(activity) {
    override fun layoutId(): Int = R.layout.permiss_phone_state_explain_dialog

    override fun initUI() {
    }
}
