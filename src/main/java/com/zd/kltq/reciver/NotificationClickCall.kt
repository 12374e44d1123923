/*
 * One-method callback contract; implementers decide what a click on the given city does.
 */
package com.zd.kltq.reciver

/**
 * What NotificationReceiver hands a notification click on to: the city to broadcast and whether
 * it is the located city.
 */
interface NotificationClickCall {
    fun call(isLocal: Boolean, cityId: String)
}
