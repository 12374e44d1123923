// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, Baidu Union ads): one self-rendered feed ad (its data; the app
// draws it).
package com.baidu.mobads.sdk.api;

public interface NativeResponse {
}
