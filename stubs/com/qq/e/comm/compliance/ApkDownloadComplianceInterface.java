// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): an ad that may download an app takes the
// app's confirmation listener. The stand-in's placeholders are no download ads, so it is kept only.
package com.qq.e.comm.compliance;

public interface ApkDownloadComplianceInterface {
    void setDownloadConfirmListener(DownloadConfirmListener listener);
}
