// Stand-in for the SN ads SDK (com.sntech.ads): the app's settings, read when needed.
package com.sntech.ads;

public interface SNAdConfig {
    String getAppId();

    String getUserId();

    boolean isDebug();

    String getChannel();

    String getMainProcessName();
}
