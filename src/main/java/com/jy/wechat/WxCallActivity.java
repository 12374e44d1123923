/*
 * Receives WeChat's answers, hands them to WeChatManager and closes. Both a new start and a reused
 * instance go through handle, so every intent is looked at once.
 */
package com.jy.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The activity WeChat opens with its answers (as <package>.wxapi.WXEntryActivity): the intent is
 * handed to the WeChat API, whose handler passes each answer to WeChatManager; then it closes.
 */
@Keep
public class WxCallActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaced so getIntent returns the latest intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            // False means the intent was not one WeChat's API could read, so the activity closes
            // at once; otherwise onReq or onResp closes it.
            if (!WeChatManager.getApi(this).handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            // A failure while reading the intent also closes the activity, so it never stays open
            // empty.
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests started from WeChat are not used here; the activity only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WeChatManager.onResp(baseResp);
        // The answer reaches the manager before the activity closes.
        finish();
    }
}
