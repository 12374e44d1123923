// Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e): the bidding outcome an ad is told.
// The real SDK reports it to its server; with no server here the notifications go nowhere.
package com.qq.e.comm.pi;

import java.util.Map;

public interface IBidding {
    default void sendWinNotification(Map<String, Object> params) {
    }

    default void sendLossNotification(Map<String, Object> params) {
    }
}
