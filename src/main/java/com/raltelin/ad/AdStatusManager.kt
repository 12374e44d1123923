/*
 * Loads the ad switch config for this app's package name, with a timeout of timeInt milliseconds
 * running alongside the request. The first of three events settles the result: a response, a
 * request error or the timer firing. Each of them calls callback(), which saves the switch values
 * to SpManager and passes success to the stored consumer. isTimered lets only the first call
 * through, so the consumer gets one result per instance.
 */
package com.raltelin.ad

import androidx.annotation.Keep
import com.ad.pushcore.AppSwitchBean
import com.jy.common.net.CommonApiService
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@Keep
class AdStatusManager(val timeInt: Int) {

    /**
     * Set by fetchData and cleared after the first accepted callback, so it is called at most
     * once.
     */
    var customer: Consumer<Boolean>? = null
    var disposable: Disposable? = null
    var timerStart: Long = 0

    /**
     * Set on the first callback and never reset, so every later fetchData on this instance reports
     * nothing to its consumer.
     */
    var isTimered = AtomicBoolean(false)

    private fun cancleTimer() {
        disposable?.dispose()
    }

    @Throws(Exception::class)
    @Synchronized
    fun callback(success: Boolean, switchBean: AppSwitchBean?) {
        if (!isTimered.getAndSet(true)) {

            switchBean?.let {
                SpManager.save("a4_is_need_init", switchBean.status)
                SpManager.save("a4_switch", switchBean.switchX)
                SpManager.save("s_app_id", switchBean.appId)
            }
            customer?.accept(success)
            customer = null
        }
    }

    fun fetchData(customer: Consumer<Boolean>) {

        this.customer = customer

        val requestStart = System.currentTimeMillis()

        CommonApiService.getApi().xxconfig(AppGlobals.getApplication().packageName)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ stringRespJson ->
                cancleTimer()
                LogUtils.showLog("AdStatusManager", "result=" + stringRespJson.success())
                // If the timer already fired, this call is ignored.
                callback(stringRespJson.success(), stringRespJson.data)

                if (stringRespJson.success()) {
                    LogUtils.showLog(
                        "AdStatusManager", "result=" + stringRespJson.success()
                                + "  status=" + stringRespJson.data.status
                                + "  1启用，2不启用  switch= " + stringRespJson.data.switchX
                                + "  appid=" + stringRespJson.data.appId +
                                " 请求配置时长 " + (System.currentTimeMillis() - requestStart) +
                                "   当前超时时长" + (System.currentTimeMillis() - timerStart)
                    )
                }
                // Runs after callback, so the config is still saved when the timeout has already
                // reported false.
                stringRespJson.data?.let {
                    SpManager.save("a4_is_need_init", it.status)
                    SpManager.save("a4_switch", it.switchX)
                    SpManager.save("s_app_id", it.appId)
                }

            }) { throwable -> callback(false, null) }

        // Started after the request is subscribed. If the response has already arrived, this timer
        // still fires later, but its callback is then ignored.
        timer()
    }

    fun timer() {
        // Disposes any earlier timer, so repeated fetchData calls leave only one pending timeout.
        cancleTimer()
        timerStart = System.currentTimeMillis()

        // Example: with timeInt 3000, callback(false, null) runs about 3 s after this line unless
        // a response disposes the timer first.
        disposable = Observable.timer(timeInt.toLong(), TimeUnit.MILLISECONDS).observeOn(
            Schedulers.newThread()
        ).subscribeOn(Schedulers.newThread()).subscribe({
            LogUtils.showLog(
                "AdStatusManager",
                "超时了 " + (System.currentTimeMillis() - timerStart)
            )
            cancleTimer()
            callback(false, null)
        }, { throwable ->
            cancleTimer()
            LogUtils.showLog("AdStatusManager", "超时 崩溃了 " + throwable.message)
            callback(false, null)
        })
    }

}
