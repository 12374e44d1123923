// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): dislike (close) callback.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
