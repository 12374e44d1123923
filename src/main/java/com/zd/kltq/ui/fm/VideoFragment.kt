/*
 * Embeds a video-feed fragment from the DP SDK in the flContainer of this fragment. init() runs at
 * most once, either from initUI when DPSdk.isInitSuccess() is already true or when called later
 * from outside. It calls initDrawWidget, which polls every 300 ms until
 * MediaInitHelper.isDPInited. Then it builds the draw widget with a listener that only logs
 * events, and swaps the widget's fragment into the container with a synchronous child transaction.
 */
package com.zd.kltq.ui.fm

import android.view.View
import androidx.annotation.Keep
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.jy.common.base.BaseFragment
import com.jy.utils.utils.LogUtils
import com.zd.kltq.R
import com.zd.kltq.sdk.video.MediaInitHelper
import com.zd.kltq.utils.PublicUtils

@Keep
class VideoFragment : BaseFragment() {

    private val TAG = "---AppClient---"
    /**
     * Set by init() so a second call does not start a second build or retry chain.
     */
    private var isInited = false
    /**
     * Null until the build succeeds; the widget's fragment is what goes into flContainer.
     */
    private var dpWidget: IDPWidget? = null

    /**
     * 构建视频流组件，SDK 未初始化完成时延迟重试
     */
    private fun initDrawWidget() {
        if (!MediaInitHelper.isDPInited) {
            // The retry is registered with addDisposable, and each attempt schedules the next one
            // until the flag turns true.
            addDisposable(PublicUtils.delayTask({ initDrawWidget() }, 300))
            return
        }
        dpWidget = DPHolder.getInstance().buildDrawWidget(
            DPWidgetDrawParams.obtain().liveAdCodeId("YOUR_LIVE_AD_CODE_ID").liveNativeAdCodeId("YOUR_LIVE_NATIVE_AD_CODE_ID")
                .adOffset(0).drawContentType(3).hideClose(false, null)
                .listener(object : IDPDrawListener() {
                    // Every callback below only writes a log line under TAG, so feed errors and
                    // user actions cause no other reaction in this class.
                    override fun onDPRequestStart(map: Map<String?, Any?>?) {
                        //视频数据请求开始回调
                        LogUtils.showLog(TAG, "onDPRequestStart")
                    }

                    override fun onDPRequestSuccess(list: List<Map<String?, Any?>>) {
                        //视频数据请求成功回调
                        LogUtils.showLog(TAG, "onDPRequestSuccess")
                    }

                    // A failed request is only logged; nothing here retries or shows an error.
                    override fun onDPRequestFail(code: Int, msg: String, map: Map<String?, Any?>?) {
                        //视频数据请求失败回调
                        LogUtils.showLog(TAG, "onDPRequestFail")
                    }

                    override fun onDPRefreshFinish() {
                        //视频刷新完成回调
                        LogUtils.showLog(TAG, "onDPRefreshFinish")
                    }

                    override fun onDPVideoCompletion(map: Map<String?, Any?>) {
                        //视频播放完成
                        LogUtils.showLog(TAG, "onDPVideoCompletion: ")
                    }

                    override fun onDPVideoPause(map: Map<String?, Any?>) {
                        //视频暂停回调
                        LogUtils.showLog(TAG, "onDPVideoPause")
                    }

                    override fun onDPVideoContinue(map: Map<String?, Any?>) {
                        //视频继续播放时回调
                        LogUtils.showLog(TAG, "onDPVideoContinue")
                    }

                    override fun onDPPageChange(position: Int) {
                        //视频翻页回调
                        LogUtils.showLog(TAG, "onDPPageChange: $position")
                    }

                    override fun onDPVideoPlay(map: Map<String?, Any?>) {
                        //视频播放时回调
                        LogUtils.showLog(TAG, "onDPVideoPlay")
                    }

                    override fun onDPClose() {
                        //视频页面关闭
                        LogUtils.showLog(TAG, "onDPClose")
                    }

                    override fun onDPVideoOver(map: Map<String?, Any?>) {
                        LogUtils.showLog(TAG, "onDPVideoOver")
                        //视频播放结束
                    }

                    override fun onDPClickAvatar(map: Map<String?, Any?>) {
                        //视频内点击头像回调
                        LogUtils.showLog(TAG, "onDPClickAvatar")
                    }

                    override fun onDPClickLike(isLike: Boolean, map: Map<String?, Any?>) {
                        //视频内点击点赞回调，点赞时触发为 true，取消时触发为 false
                        LogUtils.showLog(TAG, "onDPClickLike")
                    }

                    override fun onDPClickComment(map: Map<String?, Any?>) {
                        //视频内评论区点击回调
                        LogUtils.showLog(TAG, "onDPClickComment")
                    }

                    override fun onDPClickShare(map: Map<String?, Any?>?) {
                        //视频内分享按钮点击回调
                        LogUtils.showLog(TAG, "onDPClickShare $map")
                    }

                    override fun onDPClickAuthorName(map: Map<String?, Any?>) {
                        //视频内点击作者回调
                        LogUtils.showLog(TAG, "onDPClickAuthorName")
                    }

                }))
        // Copies this fragment's visibility hint to the embedded fragment so the embedded fragment
        // starts in the same visible state as its host.
        dpWidget?.fragment?.userVisibleHint = userVisibleHint
        dpWidget?.let {
            // The build can finish in a delayed retry after this fragment is detached; then no
            // transaction is made, because childFragmentManager needs an attached host.
            if (!isAdded) return
            // replace drops any fragment already in flContainer. commitNowAllowingStateLoss runs
            // the swap at once and does not throw if the state has already been saved.
            childFragmentManager.beginTransaction().replace(R.id.flContainer, it.fragment)
                .commitNowAllowingStateLoss()
        }

    }

    override fun layoutId(): Int {
        return R.layout.fm_video
    }

    override fun initData() {
    }

    override fun initUI(view: View) {
        // If the SDK is not ready yet, nothing is built here and init() must be called later.
        if (DPSdk.isInitSuccess()) {
            init()
        }
    }

    fun init() {
        if (isInited) {
            return
        }
        initDrawWidget()
        // The flag is set even when initDrawWidget only scheduled a retry, so the pending retry is
        // left to finish the build.
        isInited = true
    }
}
