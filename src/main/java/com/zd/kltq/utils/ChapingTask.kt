/*
 * Decides, each time an activity resumes, whether an interstitial ("chaping") ad may be loaded and
 * shown, and polls until one is ready. onResume keeps the activity only through a weak reference
 * and waits for ad config if none is present. dealAd then applies the gating rules in isCanLoad.
 * If a request is already pending it starts a 500 ms timer. Otherwise checkCache either hands
 * control to mCall or starts caching and the timer. Each timer tick classifies the state with
 * getShowType and then waits, shows through showAd, or restarts dealAd; onPause stops the timer.
 */
package com.zd.kltq.utils

import android.app.Activity

import com.pelvonia.ad.manager.BiddingChapingManager
import com.pelvonia.ad.manager.LlfpManager
import com.raltelin.ad.AdUtils
import com.raltelin.ad.ICall
import com.raltelin.ad.cache.chaping.ChapingCacheManager
import com.raltelin.ad.chaping.ChapingManager
import com.jy.utils.cache.CacheManager
import com.jy.utils.utils.LogUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

object ChapingTask {
    private const val TAG = "ChapingTask"

    /**
     * Callback run by checkCache when a cached ad already exists; if it is null, nothing is shown
     * on that path.
     */
    var mCall: ICall? = null

    /**
     * Set true just before ChapingManager.show and reset only by the callback passed to it.
     */
    var isAdShowing = false
    private var checkTimer: Disposable? = null
    private var checkAdConfigNum = 0
    /**
     * Weak so this singleton does not keep a finished activity alive; a cleared reference makes
     * ticks wait and makes checkCache return.
     */
    private var weakReference: WeakReference<Activity>? = null
    private var lastStep = 0

    private var adConfigTask: Disposable? = null
    private var isFirstEnter = true

    /**
     * Cleared by onPause so a tick that is already queued returns "wait" instead of showing over a
     * paused screen.
     */
    private var isActive = false

    /**
     * Disposes any earlier timer first, so repeated calls never leave two timers running.
     */
    private fun startTimer() {
        checkTimer?.dispose()
        checkTimer = Observable.interval(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                timerTick(it)
            }, {
                timerError(it)
            })
    }

    fun onPause() {
        LogUtils.showLog(TAG, "onPause")
        isActive = false
        checkTimer?.dispose()
        if (isRequesting()) {
            PublicUtils.reportAppEvent("out-chaping")
        }
    }

    fun onResume(activity: Activity) {
        log("onResume")
        weakReference = WeakReference(activity)
        isActive = true
        checkTimer?.dispose()
        checkHasAdConfig()
    }

    private fun checkHasAdConfig() {
        if (AdUtils.getAdInfos() == null) {
            showToast("广告配置不存在 先请求配置")
            adConfigTask?.dispose()
            adConfigTask =
                Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The counter is checked after the config test, so polling stops once it
                        // exceeds 10, which is the eleventh one-second tick on a fresh counter.
                        checkAdConfigNum++
                        if (AdUtils.getAdInfos() != null) {
                            adConfigTask?.dispose()
                            dealAd()
                        } else if (checkAdConfigNum > 10) {
                            adConfigTask?.dispose()
                        }
                    }, {
                        it.printStackTrace()
                    })
        } else {
            dealAd()
        }
    }

    /**
     * Disposes the config poll so that path cannot call dealAd a second time.
     */
    internal fun dealAd() {
        adConfigTask?.dispose()
        if (isCanLoad()) {
            if (isRequesting()) {
                showToast("请求中... 开启定时检测")
                LogUtils.showLog(TAG, "dealAd 存在正在请求的广告 开启定时检测")
                startTimer()
            } else {
                checkCache()
            }
        } else {
            LogUtils.showLog(TAG, "dealAd 不符合插屏展示条件")
        }
    }

    /**
     * Stops the polling timer first, so the next tick cannot show the same ad again.
     */
    fun showAd(activity: Activity) {
        checkTimer?.dispose()
        LogUtils.showLog(TAG, "showAd 曝光广告  是否存在插屏：$isAdShowing")
        isAdShowing = true
        PublicUtils.reportAppEvent("pv-chaping")
        ChapingManager.show(activity) {
            isAdShowing = false
        }
    }

    private fun timerError(it: Throwable?) {

    }

    /**
     * Returning on a missing activity is reached only if the reference clears between getShowType
     * and this line.
     */
    private fun timerTick(it: Long) {
        val type = getShowType()
        when (type) {
            0 -> {
                //请求中
            }
            1 -> {
                //可以展示
                showAd(getAct() ?: return)
            }
            2 -> {
                //缓存不存在
                checkTimer?.dispose()
                dealAd()
            }
        }
    }

    private fun getAct(): Activity? {
        return weakReference?.get()
    }

    // 0: 等待, 1: 可以展示, 2: 需要重新请求
    private fun getShowType(): Int {
        // Returns 0 to wait, 1 to show, or 2 to request again.
        val activity = getAct() ?: return 0
        if (activity.isFinishing) {
            return 0
        }
        if (!isActive) {
            return 0
        }

        val cacheNotRemove = ChapingCacheManager.getInstance().getCacheNotRemove()
        val maxOne = BiddingChapingManager.getInstance().getMaxOne()
        val splash = LlfpManager.getChaping()


        // A pending request is checked before any cache, so it always means wait, even when an ad
        // is cached.
        if (isRequesting()) {
            showToast("请求中...")
            return 0
        }
        if (cacheNotRemove != null) {
            return 1
        }
        if (maxOne != null) {
            return 1
        }
        if (splash != null) {
            showToast("低价存在 立即开启")
            return 1
        }
        showToast("不存在请求，开始请求")
        return 2

    }

    /**
     * The three sources are checked together, and a request starts only if all three are null.
     */
    private fun checkCache() {
        val act = getAct() ?: return
        val showAv = ChapingCacheManager.getInstance().getCacheNotRemove()
        val maxOne = BiddingChapingManager.getInstance().getMaxOne()
        val splash = LlfpManager.getChaping()

        if (showAv == null && maxOne == null && splash == null) {
            LogUtils.showLog(TAG, "checkCache 缓存不存在")
            if (!isRequesting()) {
                loadCache(act)
            }
        } else {
            showToast("不存在请求 曝光 cache=${showAv != null}, bid=${maxOne != null}")
            LogUtils.showLog(TAG, "checkCache 缓存存在 开始曝光 obj=${showAv != null} , bid=${maxOne != null}, mCall=${mCall}")
            // Does not show the ad itself; showing is left to the callback's owner.
            mCall?.back()
        }
    }

    internal fun isRequesting(): Boolean {
        return ChapingManager.isRequesting()
    }

    private fun loadCache(activity: Activity) {
        showToast("不存在请求，开始请求 开启定时检测")
        LogUtils.showLog(TAG, "loadCache  请求广告缓存 开启定时检测")
        CacheManager.cacheChaping(activity)
        startTimer()
    }

    /**
     * Checks run in order and stop at the first failure. Registration time is checked first, then
     * start count, interval and probability.
     */
    private fun isCanLoad(): Boolean {
        if (!PublicUtils.checkAdCanLoadByRegTime("chaping")) {
            log("注册时间不符合 不展示插屏")
            showToast("展示时机不符 注册时间")
            return false
        }

        if (!PublicUtils.checkAdTypeIsOpen("chaping")) {
            log("启动次数不满足 不展示插屏")
            showToast("展示时机不符 启动次数 ${PublicUtils.getAppStartNum()}")
            return false
        }


        // Reported only after the first two checks pass, so interval and probability rejections
        // are counted as potential impressions.
        PublicUtils.reportAppEvent("potential-chaping")
        lastStep = 1
        if (!PublicUtils.isCanShowChapingByInterval()) {
            log("不满足插屏显示时间间隔 不展示插屏")
            showToast("展示时机不符 间隔时间")
            PublicUtils.reportAppEvent("interval-chaping")
            return false
        }

        // No toast is shown on this rejection, unlike the checks above.
        if (!AdUtils.isChapingByGailv()) {
            //不满足展示概率
            PublicUtils.reportAppEvent("gailv-chaping")
            return false
        }
        return true
    }


    private fun log(msg: String) {
        LogUtils.showLog(TAG, msg)
    }

    internal fun showToast(msg: String) {
    }
}
