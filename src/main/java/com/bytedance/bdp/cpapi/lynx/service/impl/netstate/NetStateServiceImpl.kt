/*
 * Tracks the connection flag and network type and pushes an onNetworkStatusChange event to Lynx
 * when they change. A broadcast schedules a check 500 ms later, collapsing bursts into one.
 * checkNetworkState compares each reading with the cached state and stays silent on the first
 * reading. It sends changes at once, except a switch to "none", which waits one second and is
 * cancelled if a later non-"none" reading arrives first.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.netstate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.bytedance.bdp.BaseNetService
import com.bytedance.bdp.ServiceContext
import com.bytedance.bdp.bdlynxapi.BDLynxApiContext
import com.bytedance.bdp.bdpbase.util.NetUtil
import org.json.JSONObject

class NetStateServiceImpl(serviceContext: ServiceContext) : BaseNetService(serviceContext) {
    init {
        NetStateMonitor(serviceContext)
        NetworkBroadcastReceiver()
    }

    /**
     * The payload is a two-element list: the event name, then JSON carrying isConnected and
     * networkType; apiContext must be a BDLynxApiContext for the cast.
     */
    private fun sendNetworkStatus(newNetworkType: String, newIsConnected: Boolean) {
        val result = JSONObject()
        result.put("isConnected",newIsConnected)
        result.put("networkType",newNetworkType )
        val eventList = arrayListOf<String>("onNetworkStatusChange").apply {
            add(result.toString())
        }
        (apiContext as BDLynxApiContext).sendEvent(eventList)

    }

    /**
     * Remembers the most recently scheduled delayed "none" event so a later reading can cancel it.
     */
    private var pendingRunnable:Runnable? = null
    val mainHandler = Handler(Looper.getMainLooper())

    // 定义防抖时间间隔（单位：毫秒）
    private val debounceIntervalMillis = 1000L

    // 记录上一次网络状态检查的时间，用于防抖
    private var lastEventTimeMillis: Long = 0

    // 缓存上一次的网络状态和网络类型
    private var isConnected: Boolean = false
    private var lastNetworkType: String? = null

    val netStateChecker = NetStateChecker()
    override fun getNetworkType(): String {
        val context = apiContext.context
        val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Cellular is tested before wifi, so a network reporting both transports returns the
        // cellular generation rather than "wifi".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            val nc = connectivityManager.getNetworkCapabilities(activeNetwork)

            return when {
                nc == null -> "none"
                nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetUtil.getNetGeneration(context)
                nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                else -> "unknown"
            }
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo == null || !networkInfo.isAvailable) {
                return "none"
            }
            return when (networkInfo.type) {

                ConnectivityManager.TYPE_WIFI -> "wifi"
                ConnectivityManager.TYPE_MOBILE -> {
                    NetUtil.getNetGeneration(context)
                }

                else -> "unknown"
            }
        }
    }

    inner class NetStateChecker : Runnable {
        override fun run() {
            checkNetworkState()
        }
    }

    fun checkNetworkState() {
        val newIsConnected = NetUtil.isNetConnected(apiContext.context)
        val newNetworkType = getNetworkType()
        val currentTime = System.currentTimeMillis()



        // Also passes when more than 1000 ms separate this reading from lastEventTimeMillis, so
        // unchanged state can be re-sent. Example: last event at 10000, unchanged readings at
        // 10400 and 11300 only refresh the timestamp, while one at 12500 (gap 1200) re-sends the
        // same status.
        if (isConnected != newIsConnected || newNetworkType != lastNetworkType || currentTime - lastEventTimeMillis > debounceIntervalMillis) {
            val oldNetworkType = lastNetworkType
            isConnected = newIsConnected
            lastNetworkType = newNetworkType

            // On the first reading the cache is filled but lastEventTimeMillis stays unchanged.
            if (oldNetworkType != null) {
                lastEventTimeMillis = currentTime
                // 第一次注册不发送事件
                if (newNetworkType == "none") {
                    // 疑似断网，延迟发送
                    pendingRunnable = Runnable { sendNetworkStatus(newNetworkType, newIsConnected) }
                    // The runnable keeps the values read now and fires 1000 ms later unless
                    // removeCallbacks cancels it first.
                    mainHandler.postDelayed(pendingRunnable!!, debounceIntervalMillis)
                }else{
                    // 网络已恢复，取消尚未发送的疑似断网事件
                    mainHandler.removeCallbacks(pendingRunnable)
                    // 网络状态在预期范围内，正常发送
                    sendNetworkStatus(newNetworkType, newIsConnected)
                }
            }
        } else {
            lastEventTimeMillis = currentTime
        }
    }

    inner class NetworkBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Removing before reposting debounces: broadcasts at 0, 200 and 400 ms lead to a
            // single check at 900 ms.
            mainHandler.removeCallbacks(netStateChecker)
            mainHandler.postDelayed(netStateChecker, 500)
        }
    }
}
