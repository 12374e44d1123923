/*
 * Initializes the GDT ad SDK once per process and, depending on a stored setting, installs a
 * download-confirmation listener on an ad's compliance interface. isCanUse reports true only after
 * init has returned normally. setDownloadConfirmListener reads "gdt_download_dialog_type" on each
 * call, so a changed value only affects listeners installed after the change. In mode 1 the
 * listener fetches app info over HTTP and shows a ConfirmDialog that is given the SDK callback. In
 * mode 2 it confirms at once.
 */
package com.raltelin.ad.gdt;

import android.app.Activity;

import androidx.annotation.Keep;

import com.raltelin.apiad.utils.HTTP;
import com.ad.pushcore.ApkInfoParser;
import com.ad.pushcore.ConfirmDialog;
import com.jy.utils.AppGlobals;
import com.jy.utils.cache.SpManager;
import com.jy.utils.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.comm.compliance.ApkDownloadComplianceInterface;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTAdSdk;

@Keep
public class GDTADManagerHolder {
    public static final String TAG = "---GDTADManagerHolder---";

    /**
     * Set only after GDTAdSdk.init returns without throwing, so a failed init leaves it false and
     * a later init call tries again.
     */
    private static volatile boolean isGdtInit;

    public static void init(String gdtid) {
        try {
            if (!isGdtInit) {
                GDTAdSdk.init(AppGlobals.getApplication(), gdtid);
                isGdtInit = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isCanUse() {
        return isGdtInit;
    }

    public static void setDownloadConfirmListener(final ApkDownloadComplianceInterface l) {
        if (l == null) {
            return;
        }

        // The default 0 behaves like any value other than 1 or 2: the switch falls through and the
        // interface is left untouched.
        final int dialogType = SpManager.getInt("gdt_download_dialog_type", 0);
        LogUtils.showLog(TAG, "setDownloadConfirmListener " + dialogType);

        switch (dialogType) {
            case 0:
                break;
            case 1:
                // Mode 1 asks the user before downloading, using the app name from the fetched
                // info.
                l.setDownloadConfirmListener(new DownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(final Activity activity, int i, String s, final DownloadConfirmCallBack callback) {
                        // The SDK-supplied URL is rewritten to its info variant before the
                        // request, and the rewritten value is what gets logged.
                        s = getApkJsonInfoUrl(s);
                        LogUtils.showLog(TAG, "setDownloadConfirmListener onDownloadConfirm " + dialogType + " " + s);
                        HTTP.get(s, new StringCallback() {
                            @Override
                            public void onError(Response<String> response) {
                                // A failed info request still confirms the download, so a network
                                // error does not hold it up.
                                super.onError(response);

                                try {
                                    callback.onConfirm();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    ApkInfoParser.ApkInfo ai = ApkInfoParser.parse(response.body());
                                    // A null parse result also confirms directly. Otherwise the
                                    // dialog is handed the callback.
                                    if (ai == null) {
                                        callback.onConfirm();
                                        return;
                                    }

                                    new ConfirmDialog(activity, "是否下载" + ai.appName, callback).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                break;
            case 2:
                // Mode 2 confirms every download immediately without showing anything.
                l.setDownloadConfirmListener(new DownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(final Activity activity, int i, String s, final DownloadConfirmCallBack callback) {
                        try {
                            LogUtils.showLog(TAG, "setDownloadConfirmListener onDownloadConfirm " + dialogType);
                            callback.onConfirm();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The parameter is appended with "&", so the URL is expected to already carry a query string;
     * for example "file?id=7" becomes "file?id=7&resType=api".
     */
    private static String getApkJsonInfoUrl(String apkUrl) {
        return apkUrl + "&resType=api";
    }
}
