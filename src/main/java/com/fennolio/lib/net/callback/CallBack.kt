/*
 * Both code and msg are nullable strings, as is the raw session body.
 */
package com.fennolio.lib.net.callback

/**
 * Answer of an HTTP call: onSuccess with the parsed result, onNext with the raw body.
 */
interface CallBack<T> {
    fun onSuccess(result: T, code: String?, msg: String?)

    fun onNext(session: String?)
}
