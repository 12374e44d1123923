/*
 * isSuccess compares exactly, so any other status, or none at all, reads as failure.
 */
package com.fennolio.weather.resp

/**
 * A weather API answer whose status is "ok" on success, with its result.
 */
class CaiyunResp<T> : com.fennolio.lib.bean.BaseBean<T>() {
    var status: String = ""

    val isSuccess: Boolean
        get() = status == "ok"
}
