/*
 * Global switches for general logging and ad-request logging, both off by default.
 */
package com.yy.xmd;

public class Log {
    public static boolean isLog =false;
    public static boolean isADReqLog =false;
}
