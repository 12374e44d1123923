// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, Baidu Union ads): the feed ad object a feed load returns.
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse implements NativeResponse {
    XAdNativeResponse() {
    }
}
