/*
 * Main-thread Handler that handles each dispatched message normally and then calls one registered
 * callback. setDisPatchCallBack must run before the first message arrives, because dispatchMessage
 * calls the callback without a null check.
 */
package com.fennolio.weather.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class CheckHandler extends Handler {
    public interface DisPatchCallBack{
        void callback();
    };
    public DisPatchCallBack disPatchCallBack;
    public CheckHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void dispatchMessage(@NonNull Message msg) {
        super.dispatchMessage(msg);
        disPatchCallBack.callback();
    }

    public void setDisPatchCallBack(DisPatchCallBack disPatchCallBack) {
        this.disPatchCallBack = disPatchCallBack;
    }
}
