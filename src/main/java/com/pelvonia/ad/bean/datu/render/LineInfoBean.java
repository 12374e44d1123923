/*
 * Base class for every loaded line ad; its ad type matches the type BiddingLineManager uses.
 */
package com.pelvonia.ad.bean.datu.render;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.DatuInfoBean;

/**
 * One loaded self-rendered line (feed) ad.
 */
@Keep
public abstract class LineInfoBean extends DatuInfoBean {
    @Override
    public String getAdType() {
        return "datu_line";
    }
}
