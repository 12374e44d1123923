// Stand-in for the svkj track SDK (com.svkj.lib_track): the ad network of a reported impression.
package com.svkj.lib_track;

public enum AdPlatform {
    YLH,
    BQT,
    GROMORE,
    KUAISHOU,
    CSJ
}
