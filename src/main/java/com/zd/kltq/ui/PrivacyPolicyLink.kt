package com.zd.kltq.ui

import android.view.View
import com.jy.common.ui.H5Activity

/**
 * Click handler for the privacy policy title that opens its fixed web page in `H5Activity`, using
 * the host activity's `mActivity` as context.
 */
class PrivacyPolicyLink(private val activity: ExplainActivity) : (View) -> Unit {
    override fun invoke(widget: View) {
        val url = "https://www.weather-app.example/api_v2/sett/pri?package=com.zd.kltq"
        H5Activity.jump(activity.mActivity, url)
    }

}
