/*
 * Checks the city search screen. Typing a term fills the result list, the first row reads
 * district·city·province, and tapping it saves the district and closes with result 1001. With nine
 * cities already saved, a tenth is refused with a toast and the screen stays open. searchFirstRow
 * types the term, waits for results and returns the first row's text view.
 */
package com.zd.kltq.ui

import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.db.AppRepo
import com.zd.kltq.R
import com.zd.kltq.ui.CityTestSupport.city
import com.zd.kltq.ui.CityTestSupport.row
import com.zd.kltq.ui.CityTestSupport.savedCodes
import com.zd.kltq.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddAndSearchCityChildActivityTest {
    private fun searchFirstRow(activity: AddAndSearchCityChildActivity, text: String): TextView {
        activity.findViewById<AutoCompleteTextView>(R.id.etSearch).setText(text)
        val results = activity.findViewById<RecyclerView>(R.id.rvSearch)
        // Results arrive asynchronously, so the looper clock is stepped 20 ms per round for up to
        // ten seconds.
        waitFor("the results of $text", timeoutMs = 10_000, step = Duration.ofMillis(20)) { results.adapter!!.itemCount > 0 }
        return row(results, 0).itemView.findViewById(R.id.tv)
    }

    @Test
    fun aSearchTermFindsTheDistrictAndATapAddsIt() {
        val activity = Robolectric.buildActivity(AddAndSearchCityChildActivity::class.java).setup().get()
        val first = searchFirstRow(activity, "南山")
        assertEquals("南山区·深圳市·广东省", first.text.toString())

        first.performClick()
        // The search result is saved under its district code, 440305, as the only city.
        assertEquals(listOf("440305"), savedCodes())
        // 1001 is the result this screen sets after adding a searched city.
        assertEquals(1001, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTenthCityIsRefused() {
        // Nine districts, 区1 to 区9, with codes 110101 to 110109, fill the list up to its limit.
        val nine = ArrayList((1..9).map { city("区$it", "11010$it", "北京市", "北京市") })
        AppRepo.getInstance().addCitySync(nine)
        val activity = Robolectric.buildActivity(AddAndSearchCityChildActivity::class.java).setup().get()

        searchFirstRow(activity, "南山").performClick()
        assertEquals("最多添加9个", ShadowToast.getTextOfLatestToast())
        // The count stays at nine, so the refused city was not saved.
        assertEquals(9, savedCodes().size)
        assertFalse(activity.isFinishing)
    }
}
