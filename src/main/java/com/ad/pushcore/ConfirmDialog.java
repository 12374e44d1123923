/*
 * Keeps the activity, text and callback from construction and builds the dialog only in show();
 * each way out of it, including the early return, ends in onConfirm or onCancel.
 */
package com.ad.pushcore;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.Keep;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Asks before an ad download starts: OK confirms, cancel (or closing) cancels.
 */
@Keep
public class ConfirmDialog {
    private final Activity activity;
    private final String message;
    private final DownloadConfirmCallBack callBack;

    public ConfirmDialog(Activity activity, String message, DownloadConfirmCallBack callBack) {
        this.activity = activity;
        this.message = message;
        this.callBack = callBack;
    }

    public void show() {
        // A missing or finishing activity cannot host a dialog, so the download is declined at
        // once instead of waiting on a dialog that never appears.
        if (activity == null || activity.isFinishing()) {
            callBack.onCancel();
            return;
        }
        // Built and shown on the UI thread, so show() may be called from a background callback.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("下载", (dialog, which) -> callBack.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> callBack.onCancel())
                .setOnCancelListener(dialog -> callBack.onCancel())
                .show());
    }
}
