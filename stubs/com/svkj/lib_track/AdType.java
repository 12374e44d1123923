// Stand-in for the svkj track SDK (com.svkj.lib_track): the ad format of a reported impression.
package com.svkj.lib_track;

public enum AdType {
    SPLASH,
    NATIVE,
    INTERSTITIAL,
    REWARD
}
