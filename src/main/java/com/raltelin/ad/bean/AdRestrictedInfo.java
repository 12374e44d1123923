/*
 * Public-field holder pairing an ad id with its count, price, low, type and platform.
 */
package com.raltelin.ad.bean;

import androidx.annotation.Keep;

@Keep
public class AdRestrictedInfo {

    public String id;
    public int count;
    public int price;
    public int low;
    public String type;
    public String platform;

}
