/*
 * Checks that a WeChat bind fails when the auth answer's state does not match the request, or when
 * the user cancels. Each bind is started fresh: it signs in, calls `WeChatManager.bind` and
 * rebuilds the `SendAuth.Req` from the intent sent to the WeChat package. That request's state is
 * then echoed back, tampered with or as is, through `onResp`.
 */
package com.jy.wechat

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zd.kltq.server.LocalServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeChatManagerTest {

    /** Starts a bind; returns its result holder and the auth request the WeChat app is sent. */
    private fun startBind(result: Array<Boolean?>): SendAuth.Req {
        runBlocking { LocalServer.signIn("login-device") }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WeChatManager.bind(activity) { result[0] = it }
        // The intent goes out through the application, so the application's shadow records it.
        val toWeChat = shadowOf(activity.application).nextStartedActivity
        assertEquals("com.tencent.mm", toWeChat.component!!.packageName)
        return SendAuth.Req(toWeChat.extras)
    }

    @Test
    fun cancelledOrForeignAnswerFailsTheBind() {
        val result = arrayOfNulls<Boolean>(1)
        val req = startBind(result)
        // Even with `ERR_OK` and a code, the extra "x" on the state must make the bind fail.
        WeChatManager.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "c"; state = req.state + "x" })
        // The result reaches the callback through the main looper, so it must run before the
        // result is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, result[0])

        // A second holder and a new bind keep the first result from passing for the second.
        val again = arrayOfNulls<Boolean>(1)
        val req2 = startBind(again)
        WeChatManager.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; state = req2.state })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, again[0])
    }
}
