/*
 * Integer codes for the two ad kinds, compared against an ad view's adType.
 */
package com.fennolio.weather.view.childViewlifeForScrollView;

public class AdLifeType {
    public static final int LINE_DATU = 1;
    public static final int NOMAL_DATU = 2;

}
