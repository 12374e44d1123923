// Stand-in for the ByteDance short-video/content SDK (com.bytedance.sdk.dp): a news item the user
// liked or saved.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    boolean isFavor();

    boolean isLike();
}
