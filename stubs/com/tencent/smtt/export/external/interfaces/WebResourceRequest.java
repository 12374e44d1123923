// Stand-in for the Tencent X5 (TBS) browser SDK (com.tencent.smtt): a page request, as android.webkit has it.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();
}
