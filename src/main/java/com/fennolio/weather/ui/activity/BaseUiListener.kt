package com.fennolio.weather.ui.activity

import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.UiError
import org.json.JSONObject

/**
 * Adapts the Tencent UI listener so that only non-empty JSON results reach the subclass through
 * doComplete. Null or empty results, errors and cancels are ignored.
 */
abstract class BaseUiListener : DefaultUiListener() {

    override fun onComplete(response: Any?) {
        if (null == response) {
            return
        }
        val jsonResponse = response as JSONObject
        if (jsonResponse.length() == 0) {
            return
        }
        doComplete(jsonResponse)
    }

    /**
     * Gets only a JSONObject with at least one key.
     */
    abstract fun doComplete(values: JSONObject)

    override fun onError(e: UiError) {}

    override fun onCancel() {}
}
