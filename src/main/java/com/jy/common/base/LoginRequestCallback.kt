/*
 * Handles a login response for a BaseLoginCheckAgeActivity: it hides loading and, on success,
 * passes on the data and opens the main page, through an age-check hint dialog when needed; on
 * failure it shows the message as a toast.
 */
package com.jy.common.base

import com.pelvonia.agecheck.dialog.AgeCheckHintDialog
import com.google.gson.Gson
import com.jy.common.BaseApplication
import com.jy.common.ext.showToast
import com.jy.utils.bean.RespJson
import com.jy.utils.cache.SpManager
import org.json.JSONObject

class LoginRequestCallback(private val activity: BaseLoginCheckAgeActivity): (RespJson<*>) -> Unit{
    override fun invoke(it: RespJson<*>) {
        activity.hideLoading()
        if (it.success()) {
            // A Gson round-trip turns the untyped data into a JSONObject.
            activity.loginSuccessBack(JSONObject(Gson().toJson(it.data)))
            if (BaseApplication.isNeedCheckAge() &&
                !SpManager.getBoolean("k_age_check_login_succ", false)
            ) {
                activity.showBaseDialog(AgeCheckHintDialog(activity.mActivity) { activity.startMainPage() })
            } else {
                activity.startMainPage()
            }
        } else activity.showToast(it.message)
    }
}
