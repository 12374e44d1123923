/*
 * A page window that makes sure every code package a page needs is present before the page is
 * shown, covering itself with a full-size loading view in the meantime. loadPkgs reads the page's
 * packages from the app meta info, skips those the loaded-package registry already holds, and
 * starts a PageLoadPkgTask that asks PkgLoadManager for each remaining one. The task counts
 * successes and calls the caller's onRetry when the count reaches zero, or shows a failure view
 * one second after the first error. Back, swipe-back and the loading view's buttons cancel or
 * restart the newest task, and a cancel is reported through onAbort.
 */
package com.tt.miniapp.page

import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout

import androidx.annotation.MainThread

import com.bytedance.bdp.DelayedExecutor
import com.bytedance.bdp.MetaInfo
import com.bytedance.bdp.PkgErrorType
import com.bytedance.bdp.PkgLoadListener
import com.bytedance.bdp.PkgLoadManager
import com.bytedance.bdp.PkgLoadScene
import com.bytedance.bdp.PkgStreamEvent
import com.bytedance.bdp.appbase.meta.impl.meta.PackageConfigResolver
import com.tt.miniapp.AppbrandApplicationImpl
import com.tt.miniapp.WindowUtils
import com.tt.miniapp.base.ui.viewwindow.PkgLoadingView
import com.tt.miniapp.base.ui.viewwindow.ViewWindow
import com.tt.miniapp.route.PageRouter
import com.tt.miniapphost.AppBrandLogger
import com.tt.miniapphost.util.UIUtils

import java.io.File

abstract class AppbrandViewWindowBase(context: Context, val mApp: AppbrandApplicationImpl) : ViewWindow(context) {
    /**
     * Created on first need and then reused, so there is at most one loading view per window.
     */
    private var loadingView: PkgLoadingView? = null
    /**
     * Holds the most recent task, so a later loadPkgs call can cancel it before starting its own.
     */
    private var pendingTask: PageLoadPkgTask? = null

    /**
     * 加载页面代码包，未加载完成时显示loading界面
     *
     * @param pagePath 页面路径
     */
    @MainThread
    fun loadPkgs(pagePath: String, callback: LoadCallback) {
        AppBrandLogger.i(TAG, "loadPkgs", pagePath)
        // Throws when the meta info is missing or has no package config list.
        val pageConfig = mApp.appInfo.metaInfo?.listPackageConfigs()
                ?: throw RuntimeException("packageConfigs is Empty")
        val pkgInfos = PackageConfigResolver.Companion.resolvePagePackages(pageConfig, pagePath)

        val unloadedPkgs = filterLoadedPkgs(pkgInfos)
        // With nothing left to fetch, onRetry is called at once, and any loading view left over
        // from an earlier load is removed.
        if (unloadedPkgs.isEmpty()) {
            // 所有的包都已经加载过了，隐藏loading界面
            UIUtils.removeViewFromParent(loadingView)
            callback.onRetry()
            return
        }

        if (loadingView == null) {
            loadingView = PkgLoadingView(context)
        }
        val pkgLoadingView = loadingView!!

        if (pkgLoadingView.parent == null) {
            addView(
                loadingView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
        }

        // 取消上一个页面包加载任务
        pendingTask?.cancelTask()

        // 开始加载任务
        val pagePkgTask = PageLoadPkgTask(pagePath, unloadedPkgs, callback)
        // The callbacks capture this task, so the buttons on the shared loading view always act on
        // the newest load.
        pkgLoadingView.callback = object : PkgLoadingView.LoadingCallback {
            override fun onRetry() {
                AppBrandLogger.i(TAG, "pkgLoadingView onClickRetry")
                pagePkgTask.restart()
            }

            override fun onBackHome() {
                AppBrandLogger.i(TAG, "pkgLoadingView onClickHomeButton")
                pagePkgTask.cancelTask()
                val trueAppBrandApplication = AppbrandApplicationImpl.getInst()
                // The task is cancelled before these checks, so with no app config or an empty
                // entry path the load stops and no relaunch happens.
                val appConfig = trueAppBrandApplication.appConfig ?: return
                if (TextUtils.isEmpty(appConfig.entryPagePath)) {
                    return
                }
                UIUtils.removeViewFromParent(loadingView)
                AppbrandApplicationImpl.getInst().getService(PageRouter::class.java).reLaunchByUrl(appConfig.entryPagePath)
            }

            override fun onBack() {
                AppBrandLogger.i(TAG, "pkgLoadingView onClickBackButton")
                // The window closes only if cancelTask returns true; it returns false once every
                // package has loaded.
                if (pagePkgTask.cancelTask()) {
                    AppBrandLogger.i(TAG, "onClickBackButton, pagePkgTask cancel success")
                    root?.closeViewWindow(this@AppbrandViewWindowBase, UIUtils.defaultCloseAnimation(), null)
                }
            }
        }

        pagePkgTask.startLoading()
        pendingTask = pagePkgTask
    }

    abstract fun loadPage(pageUrl: String)

    @MainThread
    abstract fun getCurrentPage(): AppbrandSinglePage?

    private fun filterLoadedPkgs(pkgInfos: Array<MetaInfo.PackageConfig>): List<MetaInfo.PackageConfig> {
        val featureManager = mApp.miniAppContext.getService(PkgLoadManager::class.java)
        // Without a registry, every package is treated as not yet loaded.
        val pkgPreloader = featureManager.findLoadedPkgRegistry() ?: return pkgInfos.toList()
        val list = mutableListOf<MetaInfo.PackageConfig>()
        for (pkgInfo in pkgInfos) {
            if (!pkgPreloader.isLoaded(pkgInfo.packagePath())) {
                list.add(pkgInfo)
            }
        }
        return list
    }

    @MainThread
    override fun onSwipeBack() {
        AppBrandLogger.i(TAG, "onSwipeBack")
        // When the task can be cancelled, the window is removed without a close animation;
        // otherwise the normal swipe-back runs.
        if (!isSwipeBackBlocked() && pendingTask?.cancelTask() == true) {
            AppBrandLogger.i(TAG, "onSwipeBack, pkgTask cancel success")
            root?.removeViewWindow(this)
        } else {
            super.onSwipeBack()
        }
    }

    abstract fun isSwipeBackBlocked(): Boolean

    @MainThread
    open fun onBackPressed(): Boolean {
        AppBrandLogger.i(TAG, "onBackPressed")
        // Returning true tells the caller that the back press was handled here.
        if (!isSwipeBackBlocked() && pendingTask?.cancelTask() == true) {
            AppBrandLogger.i(TAG, "onBackPressed, pkgTask cancel success")
            root?.closeViewWindow(this, UIUtils.defaultCloseAnimation(), null)
            return true
        }
        return false
    }

    inner class PageLoadPkgTask(
        private val pagePath: String,
        private val pkgList: List<MetaInfo.PackageConfig>,
        private val callback: LoadCallback
    ) : PkgLoadListener {
        /**
         * remainingCount also serves as the state: a positive value is the number of packages
         * still outstanding, 0 means done, -1 means failed and waiting for a retry, and -2 means
         * cancelled.
         */
        private val pendingState = -1
        private val cancelledState = -2
        private val completedState = 0

        private var remainingCount = pkgList.size

        @MainThread
        fun startLoading() {
            AppBrandLogger.i(TAG, "PageLoadPkgTask start")
            // Marks the activity window as loading, if there is one.
            root?.activity?.window?.let { WindowUtils.setLoadingState(it, true) }
            loadingView?.showLoading(pagePath, isSwipeBackBlocked())
            val pkgManager = mApp.miniAppContext.getService(PkgLoadManager::class.java)
            pkgList.forEach {
                pkgManager.loadPkg(it.packagePath(), PkgLoadScene.route, this)
            }
        }

        override fun onSubPkgLoadSuccess(pkg: MetaInfo.PackageConfig, pkgFile: File, streamLoader: Boolean, packageMgrInfo: String?, size: Long) {
            AppBrandLogger.i(TAG, "PageLoadPkgTask, onSubPkgLoadSuccess")
            // Events that arrive after a failure or a cancel are ignored. For example, with 3
            // packages the counter goes 3→2→1→0, so onRetry fires once, on the third success, and
            // the loading view is removed.
            DelayedExecutor.post({
                if (remainingCount == pendingState || remainingCount == cancelledState) {
                    return@post
                }
                if (--remainingCount == completedState) {
                    callback.onRetry()
                    UIUtils.removeViewFromParent(loadingView)
                }
            }, true)
        }

        override fun onSubPkgProgress(pkg: MetaInfo.PackageConfig, retryCount: Int, receivedBytes: Long, totalBytes: Long) {}

        override fun onStreamLoadError(pkgInfo: MetaInfo.PackageConfig?, preload: Boolean, errMsg: String?, errType: PkgErrorType, packageMgrInfo: String) {
            AppBrandLogger.i(TAG, "PageLoadPkgTask, onStreamLoadError")
            DelayedExecutor.post({
                if (remainingCount == pendingState || remainingCount == cancelledState) {
                    return@post
                }
                // The first error moves the task to the failed state, so later successes and
                // errors are dropped until restart.
                remainingCount = pendingState
                // 1秒后再过渡到失败界面
                DelayedExecutor.postDelayed({
                    // The failure view is shown only if the loading view is still attached and the
                    // task is still failed, so a retry or cancel within the second stops it.
                    if (loadingView?.getParent() != null && remainingCount == pendingState) {
                        loadingView?.showFailed(pagePath, isSwipeBackBlocked(), errType)
                    }
                }, 1000L)
            }, true)
        }

        override fun onStreamEvent(pkg: MetaInfo.PackageConfig, event: PkgStreamEvent) {}

        override fun onStreamInfo(pkgInfo: MetaInfo.PackageConfig, errType: PkgErrorType, errMsg: String, traceId: String?, packageMgrInfo: String) {}

        override fun onPkgFileReady(pkg: MetaInfo.PackageConfig, preload: Boolean, readyFile: File, packageMgrInfo: String?) {}

        @MainThread
        fun cancelTask(): Boolean {
            // Cancelling twice still returns true. A finished task cannot be cancelled. An active
            // or failed task becomes cancelled and calls onAbort once.
            if (remainingCount == cancelledState) {
                return true
            }
            if (remainingCount == 0) {
                return false
            }
            remainingCount = cancelledState
            AppBrandLogger.i(TAG, "$pagePath cancel")
            callback.onAbort()
            return true
        }

        @MainThread
        fun restart() {
            // Works only from the failed state. It resets the count to the full list size and
            // requests every package again. For example, with 3 packages where 2 succeeded and 1
            // failed, the count goes from -1 back to 3.
            if (this.remainingCount != pendingState) {
                return
            }
            this.remainingCount = pkgList.size
            startLoading()
        }
    }

    /**
     * onRetry means every package is available, either at once or after loading; onAbort means the
     * task was cancelled.
     */
    interface LoadCallback {
        @MainThread
        fun onAbort()

        @MainThread
        fun onRetry()
    }

    companion object {
        private const val TAG = "AppbrandViewWindowBase"
    }
}
