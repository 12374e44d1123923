// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): a load error.
package com.qq.e.comm.util;

import standin.ads.Placeholder;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** The error a load with an empty slot id gets. */
    public static AdError noSlot() {
        return new AdError(Placeholder.NO_SLOT_CODE, Placeholder.NO_SLOT_MSG);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
