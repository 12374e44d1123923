// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk): the manager that makes ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
