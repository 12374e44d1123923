/*
 * Only one bind waits at a time: bind stores the callback and a request state, and onResp checks
 * the answer against both before the network work starts. That work runs on the IO dispatcher and
 * calls WeChat's API with blocking OkHttp calls. Every outcome, whether early refusal, failure or
 * success, goes through finish, which clears the pending pair on the main thread and calls the
 * callback once. A new bind before the last one ends replaces the callback and state, so the
 * earlier callback is never called.
 */
package com.jy.wechat

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fennolio.lib.net.HttpUtils
import com.fennolio.weather.bean.UserInfoBean
import com.fennolio.weather.utils.ContentUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jy.common.BaseApplication
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import com.raltelin.CommonHost
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Binds the WeChat account to the app's account: asks WeChat for an auth code (SendAuth), trades
 * the code for the user's profile at WeChat's API, registers nickname and avatar with the app
 * server and keeps them for the "Me" tab. The WeChat app answers through WxCallActivity.
 */
object WeChatManager {
    private const val SCOPE = "snsapi_userinfo"

    /** WeChat's API host, moved with the app's hosts by the weather.server setting. */
    private val wxHost: String get() = CommonHost.serverUrl("https://api.weixin.qq.com")

    private var api: IWXAPI? = null
    /**
     * The callback and state of the bind in progress; both are null when none waits.
     */
    private var pending: ((Boolean) -> Unit)? = null
    private var pendingState: String? = null
    private val main = Handler(Looper.getMainLooper())
    /**
     * Built on first use with 10-second connect and read timeouts.
     */
    private val client by lazy {
        OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()
    }

    @JvmStatic
    fun getApi(context: Context): IWXAPI {
        // Made on first use with the application context and registered with the app id; later
        // calls reuse it whatever context they pass.
        return api ?: WXAPIFactory.createWXAPI(context.applicationContext, appId(), false).also {
            it.registerApp(appId())
            api = it
        }
    }

    private fun appId(): String = BaseApplication.getBaseApplication().weixinAppId

    /** Starts the bind; callback gets true once the account is bound, false on cancel or failure. */
    fun bind(activity: Activity, callback: (Boolean) -> Unit) {
        val req = SendAuth.Req()
        req.scope = SCOPE
        // The state carries the time, so an answer to an older request won't equal pendingState in
        // onResp.
        req.state = "bind" + System.currentTimeMillis()
        pending = callback
        pendingState = req.state
        // When the request can't be handed to WeChat, the bind ends at once with false.
        if (!getApi(activity).sendReq(req)) {
            finish(false)
        }
    }

    /** An answer from WeChat (through WxCallActivity). */
    @JvmStatic
    fun onResp(resp: BaseResp) {
        // Answers that aren't auth answers, or that come with no bind waiting, are dropped without
        // calling back.
        if (resp !is SendAuth.Resp || pending == null) return
        // An error code, an empty code or another request's state ends the bind with false.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || resp.code.isNullOrEmpty() || resp.state != pendingState) {
            finish(false)
            return
        }
        val code = resp.code
        // The calls below block, so they run on IO; any exception counts as a failed bind.
        GlobalScope.launch(Dispatchers.IO) {
            finish(try {
                exchange(code)
            } catch (e: Exception) {
                LogUtils.showLog("---WeChatManager---", "bind failed: ${e.message}")
                false
            })
        }
    }

    /** Code -> access token -> profile -> registration with the app server. */
    private suspend fun exchange(code: String): Boolean {
        // Runs the request on the current thread and returns the parsed body.
        val token = getJson(
            "sns/oauth2/access_token", "appid" to appId(),
            "secret" to BaseApplication.getBaseApplication().weixinAppSecret,
            "code" to code, "grant_type" to "authorization_code"
        )
        // A reply without access_token ends with false.
        if (!token.has("access_token")) return false
        val accessToken = token.get("access_token").asString
        // A missing openid makes get return null and asString throw, which onResp turns into
        // false.
        val openId = token.get("openid").asString
        val profile = getJson("sns/userinfo", "access_token" to accessToken, "openid" to openId)
        if (!profile.has("nickname")) return false
        val user = UserInfoBean().apply {
            nickname = profile.get("nickname").asString
            // The avatar is optional; without headimgurl it is saved as "".
            figureurl_qq = if (profile.has("headimgurl")) profile.get("headimgurl").asString else ""
            this.token = accessToken
            open_id = openId
        }
        val type = object : TypeToken<String>() {}.type
        // A null result from the server call ends with false before anything is saved.
        HttpUtils.post<String>(ContentUtil.BASE_URL + "api/register", user, type) ?: return false
        // Saved only after the server accepted the registration.
        SpManager.save("avatar", user.figureurl_qq)
        SpManager.save("nickname", user.nickname)
        return true
    }

    private fun getJson(path: String, vararg query: Pair<String, String>): JsonObject {
        val url = HttpUrl.get("$wxHost/$path").newBuilder().apply {
            // addQueryParameter encodes each value, so codes and secrets need no escaping here.
            query.forEach { addQueryParameter(it.first, it.second) }
        }.build()
        // use closes the response. The status code isn't checked: only the body's keys decide, and
        // an empty body parses as {} so the callers see missing keys.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            return JsonParser.parseString(response.body()?.string() ?: "{}").asJsonObject
        }
    }

    private fun finish(ok: Boolean) {
        // Posted to the main thread so the callback runs there; the callback is taken and cleared
        // first, so a second finish finds nothing to call.
        main.post {
            val callback = pending
            pending = null
            pendingState = null
            callback?.invoke(ok)
        }
    }
}
