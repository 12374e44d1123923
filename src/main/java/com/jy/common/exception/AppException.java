/*
 * Wraps a failure as a checked exception that carries a Chinese user-facing message in errorMsg.
 * The message is either passed in directly or chosen from the type of the cause.
 */
package com.jy.common.exception;

import android.net.ParseException;

import androidx.annotation.Keep;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import kotlinx.coroutines.TimeoutCancellationException;

/**
 * 统一异常处理
 */
@Keep
public class AppException extends Exception {
    private String errorMsg;

    private AppException() {
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public AppException(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * The cause is only inspected for its type; it is not passed to super, so getCause() and
     * getMessage() stay null and callers must read getErrorMsg(). The checks run in order and the
     * first matching type wins, for example a SocketTimeoutException gets the timeout message. Any
     * unlisted type gets the generic message.
     */
    public AppException(Throwable e) {
        String ERROR_MSG = "操作失败，请稍后再试~";
        if (e instanceof UnknownHostException) {
            errorMsg = "网络异常，请检查你的网络设置~";
        } else if ((e instanceof SocketTimeoutException
                || e instanceof TimeoutException
                || e instanceof TimeoutCancellationException)) {
            errorMsg = "连接超时,请稍后再试~";
        } else if (e instanceof ConnectException) {
            errorMsg = "网络不给力，请稍候重试~";
        } else if (e instanceof JsonSyntaxException
                || e instanceof ParseException
              ) {
            errorMsg = "数据解析异常，请稍后再试~";
        } else {
            errorMsg = ERROR_MSG;
        }

    }


}
