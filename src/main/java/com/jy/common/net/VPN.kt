/*
 * Reports proxy and VPN use from JVM properties and network interfaces, and answers false whenever
 * it cannot tell.
 */
package com.jy.common.net

import java.net.NetworkInterface

/**
 * Proxy and VPN state of the device, sent with every request as the swp/svp headers.
 */
object VPN {

    /** True when a system HTTP proxy is set. */
    fun isWifiProxy(): Boolean {
        val host = System.getProperty("http.proxyHost")
        // A missing or non-numeric port such as "abc" becomes -1, so a proxy counts only with both
        // a host and a port.
        val port = System.getProperty("http.proxyPort")?.toIntOrNull() ?: -1
        return !host.isNullOrEmpty() && port != -1
    }

    /** True when a network interface of a VPN (tun/ppp) is up. */
    fun isVpnUsed(): Boolean {
        return try {
            // A null interface list counts as empty, and any exception counts as no VPN.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().any {
                it.isUp && (it.name.startsWith("tun") || it.name.startsWith("ppp"))
            }
        } catch (e: Exception) {
            false
        }
    }
}
