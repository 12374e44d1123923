/*
 * Implemented by the app; A4Manager calls it for every show and click, passing "" as eCPM.
 */
package com.raltelin.interfaces;

/**
 * Told of every ad shown or clicked: ad id, platform name, ad type ("kaiping", "datu", "chaping",
 * ...) and eCPM.
 */
public interface IAdShowReport {
    void showAd(String adId, String platform, String adType, String ecpm);

    void clickAd(String adId, String platform, String adType, String ecpm);
}
