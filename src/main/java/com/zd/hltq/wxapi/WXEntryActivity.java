/*
 * WeChat callback activity with no code of its own; @Keep protects it from code shrinking.
 */
package com.zd.hltq.wxapi;

import androidx.annotation.Keep;

import com.jy.wechat.WxCallActivity;

@Keep
public class WXEntryActivity extends WxCallActivity {

}
