/*
 * Drives the age check that follows a login when `BaseApplication.NEED_CHECK_AGE` is on. A login
 * answer opens the check instead of the main page. An ID whose birth date is one day short of 16
 * years is refused; one exactly 16 years back goes on to the main page and saves
 * `k_age_check_login_succ`, after which a later login skips the check. `AgeCheckDialog.check` is
 * also tested directly for the check digit and the name.
 */
package com.pelvonia.agecheck.dialog

import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jy.common.BaseApplication
import com.jy.common.base.BaseLoginCheckAgeActivity
import com.jy.common.base.LoginRequestCallback
import com.jy.utils.bean.RespJson
import com.jy.utils.cache.SpManager
import com.raltelin.ad.AdConfigs
import com.raltelin.base.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.json.JSONObject
import java.util.Calendar

/** A sign-in page that counts how often it goes on to the main page. */
class LoginPage : BaseLoginCheckAgeActivity() {
    /**
     * Counts `startMainPage` calls; the assertions read it to see whether a login got through.
     */
    var mainPages = 0
    override fun layoutId() = 0
    override fun initUI() {
        setContentView(FrameLayout(this))
    }

    override fun initData() {}
    override fun loginSuccessBack(data: JSONObject) {}
    override fun startMainPage() {
        mainPages++
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before `super.onCreate` so that it is in force when the base activity
        // builds its window.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}

@RunWith(RobolectricTestRunner::class)
class AgeCheckDialogTest {

    /** A resident ID number of this birth date with its check digit. */
    private fun idCard(birth: String): String {
        val body = "110101" + birth + "123"
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        // Weighted digit sum mod 11 picks the check character: for the birth date 19900101 the sum
        // is 126, 126 % 11 = 5, and index 5 of the table is '7'.
        val sum = body.indices.sumOf { (body[it] - '0') * weights[it] }
        return body + "10X98765432"[sum % 11]
    }

    /**
     * Returns yyyyMMdd for today minus `years`, shifted by `days`; days = 1 gives a birthday one
     * day later, so that person is one day younger.
     */
    private fun yearsAgo(years: Int, days: Int = 0): String {
        val c = Calendar.getInstance()
        c.add(Calendar.YEAR, -years)
        c.add(Calendar.DAY_OF_MONTH, days)
        return "%04d%02d%02d".format(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }

    @After
    fun tearDown() {
        // The flag is global, so it is turned off again here, where it would otherwise leak into
        // other tests.
        BaseApplication.NEED_CHECK_AGE = false
    }

    @Test
    fun afterLoginTheAgeCheckLetsOnlyAnAdultWithAValidIdOnToTheMainPage() {
        BaseApplication.NEED_CHECK_AGE = true
        val activity = Robolectric.buildActivity(LoginPage::class.java).setup().get()
        val answer = RespJson<Map<String, String>>().apply { code = 1; data = mapOf("uid" to "7") }

        // With the age check on, a successful login answer must not reach the main page yet.
        LoginRequestCallback(activity).invoke(answer)
        assertEquals(0, activity.mainPages)
        // Clicking `ivOk` leads to the ID form, whose fields are looked up only after the looper
        // has run.
        activity.findViewById<ImageView>(R.id.ivOk).performClick()
        AdConfigs.idle()
        val name = activity.findViewById<EditText>(R.id.etName)
        val id = activity.findViewById<EditText>(R.id.etIdCard)
        val confirm = activity.findViewById<TextView>(R.id.tvAgeConfirm)
        name.setText("张三")
        // This holder turns 16 only tomorrow, so confirm is refused and the saved flag stays
        // false.
        id.setText(idCard(yearsAgo(16, days = 1)))
        confirm.performClick()
        assertEquals(0, activity.mainPages)
        assertFalse(SpManager.getBoolean("k_age_check_login_succ", false))

        Thread.sleep(1100)
        id.setText(idCard(yearsAgo(16)))
        confirm.performClick()
        assertEquals(1, activity.mainPages)
        assertTrue(SpManager.getBoolean("k_age_check_login_succ", false))
        // With `k_age_check_login_succ` saved, a second login goes straight to the main page.
        LoginRequestCallback(activity).invoke(answer)
        assertEquals(2, activity.mainPages)
    }

    @Test
    fun aWrongCheckDigitOrNameIsRefused() {
        val today = Calendar.getInstance()
        val good = idCard("19900101")
        // For the birth date 19900101 the right check digit is '7', so this swaps it for '0'.
        val wrongDigit = good.dropLast(1) + if (good.last() == '0') '1' else '0'

        assertEquals(null, AgeCheckDialog.check("李四", good, today))
        assertEquals("身份证号有误", AgeCheckDialog.check("李四", wrongDigit, today))
        assertEquals("请输入真实姓名", AgeCheckDialog.check("li", good, today))
    }
}
