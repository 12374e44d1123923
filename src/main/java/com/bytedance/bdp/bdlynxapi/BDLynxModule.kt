/*
 * Routes named API calls from Lynx into the host API runtime and turns each outcome into a string.
 * invoke builds a request bound to the local event-forwarding runtime and hands it to the lazily
 * obtained host runtime. It returns the synchronous result, an empty string when the result is
 * deferred to the callback, or an error result when nothing handled the call.
 */
package com.bytedance.bdp.bdlynxapi

import com.bytedance.bdp.ApiRequestParams
import com.bytedance.bdp.ApiRuntime
import com.bytedance.bdp.ApiRuntimeProvider
import com.bytedance.bdp.AsyncApiCallback
import com.bytedance.bdp.MainThreadRunner
import com.bytedance.bdp.MainThreadService
import com.bytedance.bdp.appbase.base.ApiContext
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiEntityRequest
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiEntityResult
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeResult
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.lynx.jsbridge.LynxContextModule
import com.lynx.jsbridge.LynxMethod
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.LynxContext

class BDLynxModule(val lynxContext: LynxContext, var param: Any) :
    LynxContextModule(lynxContext) {

    /**
     * The cast throws ClassCastException unless param is a BDLynxApiContext; the secondary
     * constructor supplies one, and the Lynx context is attached once, at construction.
     */
    private val bdLynxApiContext: BDLynxApiContext = (param
            as BDLynxApiContext).apply { attach(lynxContext) }

    /**
     * Resolved on the first invoke call, so the ApiRuntimeCallback initializer is registered with
     * the provider once per module instance.
     */
    private val mApiRuntime: ApiRuntime by lazy {
        val apiService = bdLynxApiContext.getService(ApiRuntimeProvider::class.java)
        val apiRuntime = apiService.apiRuntime
        apiService.addInitializer(ApiRuntimeCallback(this, apiRuntime))
        apiRuntime
    }

    // Forwards unhandled API calls to the Lynx side as events
    private val mLynxApiRuntime: ApiRuntime = object : ApiRuntime {
        override fun getApiContext(): ApiContext {
            return bdLynxApiContext
        }

        // Packs the call as a two-element list, API name then params text, sends it as an event
        // and reports ASYNC, so no immediate result is returned.
        override fun handle(request: ApiEntityRequest): ApiInvokeResult {
            val eventList = arrayListOf<String>(request.apiName).apply {
                add(request.params.toString())
            }
            bdLynxApiContext.sendEvent(eventList)
            return ApiInvokeResult.ASYNC
        }
    }

    @LynxMethod
    fun invoke(apiName: String, params: ReadableMap?, callback: Callback?): String {
        BdpLogger.i(TAG, "invoke apiName: $apiName, params: $params")
        val requestParams = ApiRequestParams(params)
        val request = ApiEntityRequest.Builder.create(mLynxApiRuntime, apiName, requestParams)
            .setRunners(MainThreadPoster(), AsyncCallbackHandler(callback))
            .setAsync(false).build()
        val result = mApiRuntime.handle(request)
        return if (result.isHandled) {
            val entityResult = result.entityResult
            // A handled call without an entity result is treated as asynchronous: the caller
            // receives EMPTY and must rely on the callback.
            if (entityResult == null) {
                BdpLogger.d(TAG, "ApiService handle asyncEvent:", apiName)
                EMPTY
            } else {
                BdpLogger.d(
                    TAG, "ApiService handle syncEvent:", apiName, "result:",
                    entityResult.data.toString()
                )
                entityResult.toString()
            }
        } else {
            BdpLogger.e(TAG, "no exist api apiName: $apiName, params: $params")
            // Unknown API names still yield a serialized result with message "no exist api" and
            // code 0, not an empty string.
            ApiEntityResult.Builder.create(apiName, "no exist api", 0).build().toString()
        }
    }

    class MainThreadPoster : MainThreadRunner {
        override fun postToMainThread(runnable: Runnable) {
            BdpManager.getInst().getService(MainThreadService::class.java).post(runnable)
        }
    }

    class AsyncCallbackHandler(private val mCallback: Callback?) : AsyncApiCallback {
        override fun onAsyncEvent(result: ApiEntityResult) {
            BdpLogger.d(TAG, "ApiService handle asyncEvent result:", result.data.toString())
            // With a null callback the async result is only logged and then dropped.
            mCallback?.invoke(result.toString())
        }
    }

    companion object {
        const val TAG = "BDLynxModule"
        const val NAME = "BDLynxModule"
        const val EMPTY = ""
    }

    /**
     * A fresh BDLynxApiContext here satisfies the cast in the primary constructor.
     */
    constructor(lynxContext: LynxContext) : this(lynxContext, BDLynxApiContext())

}
