/*
 * Sends bidding outcome reports through an IBidding object and scales bid prices by a shared float
 * percentage. Each report fills a fresh map of keys and passes it to sendWinNotification or
 * sendLossNotification. The percentage is read from the "bidding" config of AdUtils.getAdInfos(),
 * cached in a static field and used by getFloatLossPrice and getFloatWinPrice.
 */
package com.pelvonia.ad;

import androidx.annotation.Keep;

import com.raltelin.ad.AdUtils;
import com.jy.utils.utils.LogToFile;
import com.jy.utils.utils.LogUtils;
import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;

import org.json.JSONObject;

@Keep
public class BiddingResult {

    public static void logBidding(String msg) {
        LogUtils.showLog("---BaseAdInfoBean---", msg);
        LogToFile.write("bidding", msg);
    }


    /**
     * 汇报竞胜
     */
    public static void gdtBiddingSuccess(IBidding iBidding, int bidPrice, int winBidPrice) {
        final HashMap<String, Object> extParams = new HashMap<>();
        extParams.put("expectCostPrice", bidPrice);
        extParams.put("highestLossPrice", winBidPrice);
        iBidding.sendWinNotification(extParams); // 在这里汇报胜利，竞胜
    }

    /**
     * 汇报竞败
     */
    public static void gdtBiddingFail(IBidding iBidding, int gdtPrice) {
        final HashMap<String, Object> extParams = new HashMap<>();
        extParams.put("winPrice", gdtPrice);
        // The three loss reports differ only in reason code, adnId value and whether winPrice is
        // sent; the codes are passed through as given.
        extParams.put("lossReason", 1);//竞败原因类型
        extParams.put("adnId", "2");//其他ADN ID
        iBidding.sendLossNotification(extParams); //在这里汇报竞败
    }

    public static void gdtBiddingNoAd(IBidding iBidding) {
        final HashMap<String, Object> extParams = new HashMap<>();
        extParams.put("lossReason", 2);//竞败原因类型
        extParams.put("adnId", "WinAdnID");//其他ADN ID
        iBidding.sendLossNotification(extParams);  //当没有广告填充时，在这里汇报竞败的原因
    }

    public static void gdtBiddingTimeout(IBidding iBidding) {
        final HashMap<String, Object> extParams = new HashMap<>();
        extParams.put("lossReason", 10001);//竞败原因类型
        extParams.put("adnId", "WinAdnID");//其他ADN ID
        iBidding.sendLossNotification(extParams);  //当没有竞价回调时，在这里汇报竞败的原因
    }

    /**
     * Cached percentage; 0 means not loaded yet, so getFloatPrice keeps retrying until a value in
     * 1..99 is stored.
     */
    private static int float_price;

    public static int getFloatLossPrice(int price) {
        // Uses truncating int math, e.g. a price of 333 with a percentage of 10 gives 333*90/100 =
        // 299.
        return price * (100 - getFloatPrice()) / 100;
    }

    /**
     * 获取浮动的系数
     */
    public static int getFloatPrice() {
        try {
            if (float_price <= 0) {
                JSONObject configs = AdUtils.getAdInfos();
                if (configs != null) {
                    JSONObject json = configs.optJSONObject("bidding");
                    if (json != null) {
                        float_price = json.optInt("float_price", 10);
                    }
                }
                // Out-of-range values fall back to 10, and so does a missing config, which leaves
                // the field at 0; this keeps getFloatLossPrice positive for a positive price.
                if (float_price >= 100 || float_price <= 0) {
                    float_price = 10;
                }
                logBidding("float_price " + float_price);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return float_price;
    }

    public static int getFloatWinPrice(int winPrice) {
        // Multiplies before dividing, e.g. 500 with a percentage of 10 gives 500 + 10*500/100 =
        // 550.
        return winPrice + getFloatPrice() * winPrice / 100;
    }

}
