/*
 * Holds one decoded server reply with a typed payload; success() looks only at code, so message
 * and data play no part in deciding it.
 */
package com.jy.utils.bean;

import androidx.annotation.Keep;

/**
 * Envelope of the app server's answers: {"code":1,"message":"...","data":{...}}.
 * code 1 is success; 401/402 (token or sign refused) and 4004/4014 (blocked) are handled in
 * CoroutineScope.http.
 */
@Keep
public class RespJson<T> {
    public int code;
    public String message;
    public T data;

    public boolean success() {
        return code == 1;
    }

    public T getData() {
        return data;
    }
}
