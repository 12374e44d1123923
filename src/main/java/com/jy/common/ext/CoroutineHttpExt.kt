/*
 * Runs RespJson requests in coroutines: the fetch runs on the IO dispatcher, then success or error
 * is delivered on Main. Codes 401, 402, 4014 and 4004 trigger a block, a report, an event and a
 * toast before success still runs. The httpLoading variants for activities, dialogs and fragments
 * start a one-second timer that shows loading only if the request outlasts it. Their completion
 * callback cancels that timer and hides loading. The top-level functions take the activity as an
 * argument and delegate to the extensions.
 */
package com.jy.common.ext

import android.content.Intent
import androidx.annotation.Keep
import com.jy.common.BaseApplication
import com.jy.common.base.BaseActivity
import com.jy.common.base.BaseDialog
import com.jy.common.base.BaseFragment
import com.jy.common.event.TokenInvalidEvent
import com.jy.common.exception.AppException
import com.jy.common.net.BlackTool
import com.jy.common.point.AliReport
import com.jy.utils.AppGlobals
import com.jy.utils.bean.RespJson
import com.jy.utils.utils.Toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * 协程 拓展
 */
@Keep
@JvmOverloads
fun <T> CoroutineScope.http(
    fetchBlock: suspend () -> RespJson<T>,
    success: (RespJson<T>) -> Unit = {},
    error: (Exception) -> Unit = {},
    complate: () -> Unit = {}
) {
    launch(Dispatchers.IO) {
        try {
            val json = fetchBlock()
            // The callbacks are launched as a separate coroutine, so the enclosing try and finally
            // do not wait for them: complate runs on IO, possibly before success or error.
            launch(Dispatchers.Main) {
                try {
                    // These four codes are handled here, yet success is still called afterwards,
                    // so callers receive the response too.
                    if (json.code == 401 || json.code == 402 || json.code == 4014 || json.code == 4004) {
                        // Only 401 and 402 also broadcast a token retry, and a failed broadcast is
                        // ignored.
                        if (json.code == 401 || json.code == 402) {
                            try {
                                AppGlobals.getApplication().sendBroadcast(Intent(BaseApplication.getBaseApplication().packageName+"RETRY_GET_TOKEN"))
                            } catch (e: Exception) {
                            }
                        }
                        BlackTool.blalck()
                        AliReport.reportAppEvent("${json.code}_block_clear")
                        EventBus.getDefault().post(TokenInvalidEvent())
                        Toast.show(json.message)
                    }
                    success(json)
                } catch (e: Exception) {
                    if (BaseApplication.getBaseApplication().isDebug) e.printStackTrace()
                    try {
                        error(AppException(e))
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            if (BaseApplication.getBaseApplication().isDebug) {
                e.printStackTrace()
            }
            launch(Dispatchers.Main) {
                try {
                    error(AppException(e))
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        } finally {
            complate()
        }
    }
}

@Keep
fun <T> BaseActivity.httpLoading(
    fetchBlock: suspend () -> RespJson<T>,
    success: (RespJson<T>) -> Unit,
    error: (Exception) -> Unit
)  {
    // If the request finishes within 1000 ms, dispose in the completion callback cancels the timer
    // and loading is never shown.
    val timer: Disposable =
        Observable.timer(1000, TimeUnit.MILLISECONDS)//延迟1s
            .observeOn(AndroidSchedulers.mainThread())//回调主线程
            .subscribe({ showLoading()}, {showLoading()})//还是会走完timer里面的方法走不完就取消
    // hideLoading is called from complate, which runs on the IO dispatcher.
    http(fetchBlock, success, error) {
        timer.dispose()
        hideLoading()
    }
}

@Keep
fun <T> BaseDialog.httpLoading(
    fetchBlock: suspend () -> RespJson<T>,
    success: (RespJson<T>) -> Unit,
    error: (Exception) -> Unit
)  {
    val timer: Disposable =
        Observable.timer(1000, TimeUnit.MILLISECONDS)//延迟1s
            .observeOn(AndroidSchedulers.mainThread())//回调主线程
            .subscribe({ showLoading()}, {showLoading()})//还是会走完timer里面的方法走不完就取消
    http(fetchBlock, success, error) {
        timer.dispose()
        hideLoading()
    }
}

@Keep
fun <T> BaseFragment.httpLoading(
    fetchBlock: suspend () -> RespJson<T>,
    success: (RespJson<T>) -> Unit,
    error: (Exception) -> Unit
) {
    val timer: Disposable =
        Observable.timer(1000, TimeUnit.MILLISECONDS)//延迟1s
            .observeOn(AndroidSchedulers.mainThread())//回调主线程
            .subscribe({ showLoading()}, {showLoading()})//还是会走完timer里面的方法走不完就取消
    http(fetchBlock, success, error) {
        timer.dispose()
        hideLoading()
    }
}

/**
 * The same request as [CoroutineScope.http], run in the activity's scope.
 */
@JvmName("httpIn")
fun <T> http(
    owner: BaseActivity,
    fetchBlock: suspend () -> RespJson<T>,
    onSuccess: (RespJson<T>) -> Unit = {},
    onError: (Exception) -> Unit = {}
) = owner.http(fetchBlock, onSuccess, onError)

/**
 * Activity-argument form of BaseActivity.httpLoading.
 */
@JvmName("httpLoadingIn")
fun <T> httpLoading(
    activity: BaseActivity,
    fetchBlock: suspend () -> RespJson<T>,
    success: (RespJson<T>) -> Unit,
    error: (Exception) -> Unit
) = activity.httpLoading(fetchBlock, success, error)
