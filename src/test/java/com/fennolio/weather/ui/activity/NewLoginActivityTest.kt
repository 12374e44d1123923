/*
 * Binds a guest account to WeChat from the Me tab's login screen and checks the whole round trip.
 * The login screen refuses until the agreement box is ticked, then sends an auth request to the
 * WeChat package. The test plays WeChat: it sends back, through MMessageActV2, a SendAuth response
 * with the same state, which arrives as an intent for the app's entry alias. Building
 * WXEntryActivity with that intent completes the bind, finishes the login screen and updates the
 * Me tab's name. reset closes the Me tab and clears the saved profile, so later tests start as a
 * guest.
 */
package com.fennolio.weather.ui.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.fennolio.weather.R
import com.jy.utils.cache.CacheManager
import com.jy.utils.cache.SpManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.zd.hltq.wxapi.WXEntryActivity
import com.zd.kltq.ui.fm.MeTab
import com.zd.kltq.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewLoginActivityTest {

    @After
    fun reset() {
        MeTab.close()
        SpManager.save("avatar", "")
        SpManager.save("nickname", "")
    }

    @Test
    fun weChatBindFromTheLoginScreenIsAnsweredWithAnAuthCodeThroughWXEntryActivity() {
        SpManager.save("avatar", "")
        SpManager.save("yinsi_per_dingwei", 0) // the agreement box starts unticked
        val me = MeTab.open()
        val name = me.requireView().findViewById<TextView>(com.zd.kltq.R.id.tvName)
        // A guest's name is "游客" followed by the user id.
        assertEquals("游客" + CacheManager.getUserId(), name.text.toString())
        me.requireView().findViewById<View>(com.zd.kltq.R.id.login).performClick()
        val login = Robolectric.buildActivity(NewLoginActivity::class.java, shadowOf(me.requireActivity()).nextStartedActivity).setup().get()

        // no bind before the agreement is ticked
        login.findViewById<View>(R.id.v_wx_login).performClick()
        // The first tap must be refused with this toast.
        assertEquals("请先勾选用户协议与隐私政策~", ShadowToast.getTextOfLatestToast())
        login.findViewById<View>(R.id.fl_check).performClick()
        Thread.sleep(1100) // the button takes one tap a second
        login.findViewById<View>(R.id.v_wx_login).performClick()
        var toWeChat: android.content.Intent? = null
        waitFor("the request to WeChat") {
            toWeChat = shadowOf(login).nextStartedActivity
            toWeChat != null
        }
        assertEquals("com.tencent.mm", toWeChat!!.component!!.packageName)
        // The request is read back from the intent extras, to get its scope and the state to echo.
        val req = SendAuth.Req(toWeChat!!.extras)
        assertEquals("snsapi_userinfo", req.scope)

        // WeChat answers the app's <package>.wxapi.WXEntryActivity with the code
        val answer = Bundle()
        // The response echoes the request's state and carries ERR_OK and the test's code.
        SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "auth-code-7"; state = req.state }.toBundle(answer)
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(login, MMessageActV2.Args().apply { targetPkgName = login.packageName; bundle = answer; content = "weixin://sendresp" })
        // The intent names an activity alias under the com.zd.kltq package; the manifest maps it
        // to WXEntryActivity and exports it, so WeChat can start it.
        val back = shadowOf(login).nextStartedActivity
        assertEquals("com.zd.kltq.wxapi.WXEntryActivity", back.component!!.className)
        val entry = login.packageManager.getActivityInfo(back.component!!, PackageManager.GET_META_DATA)
        assertEquals(WXEntryActivity::class.java.name, entry.targetActivity)
        assertTrue(entry.exported)
        // The real class is built with the alias intent, as the system does when an alias is
        // started.
        Robolectric.buildActivity(WXEntryActivity::class.java, back).setup()

        // Waits until the bind finishes the login screen before reading its toast.
        waitFor("the bind") { login.isFinishing }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        // back on the Me tab, the profile is the WeChat one
        MeTab.back()
        // The name view kept from before must now show a WeChat profile name.
        assertTrue(name.text.startsWith("微信用户"))
    }
}
