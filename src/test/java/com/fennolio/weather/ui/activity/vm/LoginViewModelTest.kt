/*
 * Checks that the QQ profile is fetched only when a session exists. Without a token, userInfo
 * stays null. Once a token and an open id are set, the result is a success whose token and open id
 * come from the session and whose nickname ends with the open id's last six characters; that
 * nickname is also saved as the account.
 */
package com.fennolio.weather.ui.activity.vm

import android.os.Looper
import com.fennolio.lib.utils.SpUtil
import com.fennolio.weather.utils.TencentUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    @Test
    fun qqProfileOfTheSessionIsKeptWithTheSessionsTokenAndOpenId() {
        val app = RuntimeEnvironment.getApplication()
        val vm = LoginViewModel(app)
        vm.getUserInfo_2()
        // Idling the main looper lets the posted result reach userInfo before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.userInfo.value) // no session: nothing is asked

        TencentUtil.sTencent.setAccessToken("qq-token-1", "7200")
        TencentUtil.sTencent.setOpenId("OPENID0123456789")
        vm.getUserInfo_2()
        shadowOf(Looper.getMainLooper()).idle()
        val (ok, user) = vm.userInfo.value!!
        assertEquals(true, ok)
        assertEquals("QQ用户456789", user!!.nickname)
        assertEquals("qq-token-1", user.token)
        assertEquals("OPENID0123456789", user.open_id)
        assertEquals("QQ用户456789", SpUtil.getAccount(app))
    }
}
