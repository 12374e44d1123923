/*
 * Walks through the privacy centre reached from the Me tab. It covers the push toggle's icon and
 * its "tq_push_statue" preference, then account deletion. Deletion must finish both the centre and
 * the main activity, and open a login screen that cannot be closed and turns the account down.
 * @After closes MeTab and resets both preferences, so later tests start with push off and the
 * account not deleted.
 */
package com.zd.kltq.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fennolio.weather.ui.activity.NewLoginActivity
import com.jy.common.dialog.ZhuxiaoDialog
import com.jy.utils.cache.SpManager
import com.zd.kltq.R
import com.zd.kltq.dialogView
import com.zd.kltq.ui.fm.MeTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class YinsizhongxinActivityTest {

    @After
    fun reset() {
        MeTab.close()
        SpManager.save("tq_push_statue", false)
        SpManager.save("zhuxiaozhanghao", false)
    }

    /**
     * Gives the resource id the push icon's drawable was created from. tq_push_2 stands for off
     * and tq_push_1 for on.
     */
    private fun pushIcon(activity: YinsizhongxinActivity) =
        shadowOf(activity.findViewById<ImageView>(R.id.ivPushStatus).drawable).createdFromResId

    @Test
    fun thePushToggleIsSavedAndDeletingTheAccountLeavesOnlyTheLoginScreen() {
        SpManager.save("tq_push_statue", false)
        val me = MeTab.open()
        // The intent from the menu row is kept so that a second centre can be built from it later.
        val intent = MeTab.tap(me, "隐私中心")
        val privacy = Robolectric.buildActivity(YinsizhongxinActivity::class.java, intent).setup().get()
        assertEquals(R.drawable.tq_push_2, pushIcon(privacy))
        // The tap switches the icon and writes true under "tq_push_statue".
        privacy.findViewById<View>(R.id.ivPushStatus).performClick()
        assertEquals(R.drawable.tq_push_1, pushIcon(privacy))
        assertTrue(SpManager.getBoolean("tq_push_statue", false))
        // opened again, the centre shows the saved state
        assertEquals(R.drawable.tq_push_1, pushIcon(Robolectric.buildActivity(YinsizhongxinActivity::class.java, intent).setup().get()))

        privacy.findViewById<View>(R.id.zuixiaozhanghao).performClick()
        val dialog = dialogView<ZhuxiaoDialog>(privacy)
        // The deletion flag stays false while the dialog is only shown.
        assertFalse(SpManager.getBoolean("zhuxiaozhanghao", false))
        dialog.findViewById<TextView>(R.id.tvZhuxiaoOk).performClick()
        assertTrue(SpManager.getBoolean("zhuxiaozhanghao", false))
        // After the confirm, both the centre and the main activity under the Me tab are finishing.
        assertTrue(privacy.isFinishing)
        assertTrue(me.requireActivity().isFinishing)

        // the login screen cannot be closed and refuses the deleted account
        val login = Robolectric.buildActivity(NewLoginActivity::class.java, shadowOf(privacy).nextStartedActivity).setup().get()
        // The login screen's close button is hidden, so the user cannot leave it.
        assertEquals(View.GONE, login.findViewById<View>(com.fennolio.weather.R.id.close).visibility)
        // Because "zhuxiaozhanghao" is now true, a tap on v_wx_login is turned down with the toast
        // checked below.
        login.findViewById<View>(com.fennolio.weather.R.id.v_wx_login).performClick()
        assertEquals("您已注销该账号，请切换账号登录", ShadowToast.getTextOfLatestToast())
    }
}
