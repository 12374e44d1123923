// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): v1 dislike (close) callback.
package com.bytedance.msdk.api;

public interface TTDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
