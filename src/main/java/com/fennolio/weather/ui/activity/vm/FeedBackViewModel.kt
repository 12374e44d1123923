/*
 * Sends the user's feedback text plus any extra fields as a POST to the feedback endpoint inside a
 * coroutine started by launch, and publishes the server's string reply through feedBackResult.
 * Observers get a value only when the post returns non-null.
 */
package com.fennolio.weather.ui.activity.vm

import android.app.Application

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

import com.fennolio.lib.net.HttpUtils
import com.fennolio.weather.ui.base.BaseViewModel
import com.fennolio.weather.utils.ContentUtil

import com.google.gson.reflect.TypeToken

import java.util.HashMap

@Keep
class FeedBackViewModel(val app: Application) : BaseViewModel(app) {

    val feedBackResult = MutableLiveData<String>()

    fun sendFeedBack(content: String, extra: Map<String, Any> = emptyMap()) {
        val params = HashMap<String, Any>().apply {
            this["content"] = content
            // Extra entries are added after content, so an extra key named "content" replaces the
            // text.
            putAll(extra)
        }
        val url = ContentUtil.BASE_URL + "api/feedback"
        launch {
            val typeToken = object : TypeToken<String>() {}.type
            val res = HttpUtils.post<String>(
                url, params, typeToken
            )
            res?.apply {
                feedBackResult.postValue(this)
            }
        }
    }
}
