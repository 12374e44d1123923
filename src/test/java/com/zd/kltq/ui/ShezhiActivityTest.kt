package com.zd.kltq.ui

import android.view.MotionEvent
import android.widget.TextView
import com.fennolio.weather.dialog.UpgradeDialog
import com.jy.common.dialog.ZhuxiaoDialog
import com.jy.utils.cache.CacheManager
import com.jy.utils.cache.SpManager
import com.zd.kltq.R
import com.zd.kltq.dialogView
import com.zd.kltq.server.LocalServer
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShezhiActivityTest {

    @Test
    fun logoutClearsTheTokenOnceConfirmed() {
        CacheManager.updateToken("token-0123456789", "42")
        val activity = Robolectric.buildActivity(ShezhiActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.ivLogout).performClick()
        val dialog = dialogView<ZhuxiaoDialog>(activity)
        assertEquals("token-0123456789", CacheManager.getToken())

        dialog.findViewById<TextView>(R.id.tvZhuxiaoOk).performClick()
        assertEquals("", CacheManager.getToken())
        assertFalse(dialog.isShowing)
    }

    private fun checkUpdate(published: String): ActivityController<ShezhiActivity> {
        runBlocking { LocalServer.signIn("update-device") }
        LocalServer.server.release("com.zd.kltq", published, "修复定位问题")
        SpManager.save("is_first_open2", false) // not the very first start, which skips the check
        val controller = Robolectric.buildActivity(ShezhiActivity::class.java).setup()
        val activity = controller.get()
        // the row reacts to the finger (down, then up in place), not to performClick
        val row = activity.findViewById<android.view.View>(R.id.updateLayout)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        return controller
    }

    @Test
    fun aNewerReleaseIsOfferedInTheUpgradeDialog() {
        val controller = checkUpdate("1.6.0")
        waitFor("the dialog") { controller.get().supportFragmentManager.findFragmentByTag("upgrade_dialog")?.view != null }
        fun assertOffered() {
            val dialog = controller.get().supportFragmentManager.findFragmentByTag("upgrade_dialog") as UpgradeDialog
            assertEquals("V1.6.0", dialog.requireView().findViewById<TextView>(R.id.tvVersionName).text.toString())
            assertEquals("修复定位问题", dialog.requireView().findViewById<TextView>(R.id.tvVersionDescribe).text.toString())
        }
        assertOffered()
        // turning the phone rebuilds the dialog with the same release
        controller.recreate()
        assertOffered()
    }

    @Test
    fun theInstalledVersionIsUpToDate() {
        val activity = checkUpdate("1.5.2").get()
        waitFor("the answer") { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
        assertNull(activity.supportFragmentManager.findFragmentByTag("upgrade_dialog"))
    }
}
