/*
 * Checks a name and an ID number typed into the dialog. A tap on confirm trims both fields,
 * upper-cases the ID and runs check against the current calendar. A returned reason is shown under
 * the form. A null result stores the pass flag, closes the dialog and calls the caller's block.
 * check reads nothing from the dialog, because today is passed in, so it can be run on its own.
 */
package com.pelvonia.agecheck.dialog

import android.widget.EditText
import android.widget.TextView
import android.app.Activity
import com.jy.common.base.BaseDialog
import com.jy.common.ext.noDoubleClick
import com.jy.utils.cache.SpManager
import com.raltelin.base.R
import java.util.Calendar

/**
 * Identity form of the age check: a name and an 18-digit resident ID number whose check digit is
 * right and whose birth date makes the holder at least 16. On a pass the check is saved
 * ("k_age_check_login_succ") and block runs; otherwise the form says why and stays.
 */
class AgeCheckDialog(activity: Activity, private val block: () -> Unit) : BaseDialog(activity) {

    override fun layoutId(): Int = R.layout.dialog_age_check

    override fun initUI() {
        val error = findViewById<TextView>(R.id.tvAgeError)
        findViewById<TextView>(R.id.tvAgeConfirm).noDoubleClick {
            val name = findViewById<EditText>(R.id.etName).text.toString().trim()
            // Upper-cased so that a lowercase x typed as the last character matches the 'X' in
            // CHECK_CODES.
            val idCard = findViewById<EditText>(R.id.etIdCard).text.toString().trim().uppercase()
            // Today is passed in rather than read inside check, so the age rule can be evaluated
            // against any calendar.
            val message = check(name, idCard, Calendar.getInstance())
            if (message != null) {
                error.text = message
                // Leaves the dialog open with the reason shown; the next tap replaces the message.
                return@noDoubleClick
            }
            // The flag is saved before dismiss and block, so anything block starts already sees
            // the pass.
            SpManager.save("k_age_check_login_succ", true)
            dismiss()
            block()
        }
    }

    companion object {
        const val MIN_AGE = 16
        /**
         * Weight of each of the first 17 digits, in order, for the weighted sum in check.
         */
        private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        /**
         * Indexed by the weighted sum modulo 11 to give the character the 18th position must hold.
         */
        private const val CHECK_CODES = "10X98765432"

        /** null when the name and ID number pass, else the reason. */
        fun check(name: String, idCard: String, today: Calendar): String? {
            // Only 2 to 15 characters from the basic CJK range or the middle dot pass; Latin
            // letters, digits and spaces fail.
            if (!Regex("^[\\u4e00-\\u9fa5·]{2,15}$").matches(name)) return "请输入真实姓名"
            if (!Regex("^\\d{17}[\\dX]$").matches(idCard)) return "请输入18位身份证号"
            var sum = 0
            // The regex has already proved the first 17 characters are digits, so subtracting '0'
            // gives each digit's value.
            for (i in 0 until 17) sum += (idCard[i] - '0') * WEIGHTS[i]
            // For example, a weighted sum of 189 gives 189 % 11 = 2, and CHECK_CODES[2] is 'X', so
            // the last character must be X.
            if (CHECK_CODES[sum % 11] != idCard[17]) return "身份证号有误"
            val year = idCard.substring(6, 10).toInt()
            val month = idCard.substring(10, 12).toInt()
            val day = idCard.substring(12, 14).toInt()
            // clear() empties the time fields so birth falls at midnight. Non-lenient mode keeps a
            // month 13 or a day 31 in a 30-day month from rolling over into a valid date.
            val birth = Calendar.getInstance().apply { isLenient = false; clear(); set(year, month - 1, day) }
            try {
                // Reading timeInMillis makes a non-lenient Calendar validate its fields and throw
                // for such a date.
                birth.timeInMillis
            } catch (e: Exception) {
                return "身份证号有误"
            }
            if (birth.after(today)) return "身份证号有误"
            var age = today.get(Calendar.YEAR) - year
            // The year difference drops by one while this year's birthday is still ahead. For
            // example, a difference of 16 with a birth month of 7 while today's month is 6 gives
            // 15, which fails MIN_AGE.
            if (today.get(Calendar.MONTH) + 1 < month || (today.get(Calendar.MONTH) + 1 == month && today.get(Calendar.DAY_OF_MONTH) < day)) age--
            return if (age < MIN_AGE) "未满${MIN_AGE}周岁，暂不能使用" else null
        }
    }
}
