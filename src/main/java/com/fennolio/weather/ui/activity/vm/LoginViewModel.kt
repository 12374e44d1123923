/*
 * Handles QQ login: getUserInfo_2 asks the Tencent SDK for the current session's profile, adds the
 * session token and open id, saves nickname, avatar and token through SpUtil, and reports the
 * outcome through userInfo. register posts a user bean to the register endpoint and ignores the
 * reply, and checkLogin returns LiveData holding true.
 */
package com.fennolio.weather.ui.activity.vm

import android.app.Application

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

import com.fennolio.lib.net.HttpUtils
import com.fennolio.lib.utils.SpUtil
import com.fennolio.weather.bean.UserInfoBean
import com.fennolio.weather.ui.activity.BaseUiListener
import com.fennolio.weather.ui.base.BaseViewModel
import com.fennolio.weather.utils.ContentUtil
import com.fennolio.weather.utils.TencentUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.connect.UserInfo
import com.tencent.tauth.UiError

import org.json.JSONObject

@Keep
class LoginViewModel(private val app: Application) : BaseViewModel(app) {
    /**
     * The first element is the success flag, and the bean is null whenever it is false.
     */
    val userInfo = MutableLiveData<Pair<Boolean, UserInfoBean?>>()

    fun checkLogin(): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>().apply {
            // postValue hands the value to the main thread later, so it cannot be read right after
            // this returns.
            postValue(true)
        }
        return data
    }

    fun register(userInfo: UserInfoBean) {
        val url = ContentUtil.BASE_URL + "api/register"
        launch {
            val typeToken = object : TypeToken<String>() {}.type
            HttpUtils.post<String>(url, userInfo, typeToken)
        }
    }

    fun getUserInfo_2() {
        val tencentUtil = TencentUtil
        val session = tencentUtil.sTencent.isSessionValid
        // With no valid session nothing is posted, so observers of userInfo get no answer.
        if (session) {
            val userInfo = UserInfo(app, tencentUtil.sTencent.qqToken)
            userInfo.getUserInfo(object : BaseUiListener() {
                override fun doComplete(jsonObject: JSONObject) {
                    // A reply without nickname is treated as a failed login.
                    if (jsonObject.has("nickname")) {
                        val userInfoBean =
                            Gson().fromJson(jsonObject.toString(), UserInfoBean::class.java)
                                .apply {
                                    // Token and open id come from the SDK session, not from the
                                    // JSON reply.
                                    token = tencentUtil.sTencent.qqToken.accessToken
                                    open_id = tencentUtil.sTencent.qqToken.openId
                                }
                        SpUtil.setAccount(app, userInfoBean.nickname)
                        SpUtil.setAvatar(
                            app,
                            userInfoBean.figureurl_qq
                        )
                        SpUtil.setToken(app, userInfoBean.token)
                        this@LoginViewModel.userInfo.postValue(Pair(true, userInfoBean))
                    } else {
                        this@LoginViewModel.userInfo.postValue(Pair(false, null))
                    }
                }

                override fun onError(e: UiError) {
                    super.onError(e)
                    this@LoginViewModel.userInfo.postValue(Pair(false, null))
                }
            })
        }
    }
}
