package com.jy.wechat

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.jy.utils.cache.SpManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zd.hltq.wxapi.WXEntryActivity
import com.zd.kltq.server.LocalServer
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeChatManagerTest {
    @Test
    fun bind() {
        runBlocking { LocalServer.signIn("login-device") }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result: Boolean? = null
        WeChatManager.bind(activity) { result = it }
        val toWeChat = shadowOf(activity.application).nextStartedActivity
        println("TOWECHAT " + toWeChat + " " + toWeChat?.extras?.keySet())
        val req = SendAuth.Req(toWeChat.extras)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "auth-code-1"; state = req.state })
        waitFor("bind") { result != null }
        assertEquals(true, result)
        assertTrue(SpManager.getString("nickname", "")!!.startsWith("微信用户"))
    }
}
