/*
 * Exercises the add-city hub. The first test checks its two lists and that back is refused with a
 * toast until a city is saved. It also checks that a province row starts the city picker with the
 * province code, and that a hot city is saved at once, closing the hub with result 1000 and
 * starting the main screen. The second test signs in to the local server and grants location with
 * the network provider on. It seeds a located district and another city, then checks that the
 * device location replaces the old located entry.
 */
package com.zd.kltq.ui

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.ui.activity.CitySelectActivity
import com.fennolio.weather.ui.activity.MainActivity
import com.zd.kltq.R
import com.zd.kltq.server.LocalServer
import com.zd.kltq.ui.CityTestSupport.city
import com.zd.kltq.ui.CityTestSupport.row
import com.zd.kltq.ui.CityTestSupport.savedCodes
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddAndSearchCityActivityTest {
    @Test
    fun hubShowsProvincesAndHotCitiesAndRefusesBackUntilACityIsSaved() {
        val activity = Robolectric.buildActivity(AddAndSearchCityActivity::class.java).setup().get()
        val provinces = activity.findViewById<RecyclerView>(R.id.province)
        val hot = activity.findViewById<RecyclerView>(R.id.rvSearch)
        assertEquals(34, provinces.adapter!!.itemCount)
        assertEquals(7, hot.adapter!!.itemCount)

        activity.onBackPressed()
        // The toast is posted, so the looper is idled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先添加城市~", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // a province opens the province -> city -> district picker
        val guangdong = row(provinces, 7).itemView.findViewById<TextView>(R.id.tvCityName)
        assertEquals("广东", guangdong.text.toString())
        guangdong.performClick()
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(CitySelectActivity::class.java.name, picker.component!!.className)
        assertEquals("440000", picker.getStringExtra("id"))

        // a hot city is added at once, and the hub closes with its result
        row(hot, 3).itemView.findViewById<TextView>(R.id.tvCityName).performClick()
        assertEquals(listOf("440300"), savedCodes())
        assertTrue(activity.isFinishing)
        // 1000 is the result the hub sets when it closes after saving a hot city.
        assertEquals(1000, shadowOf(activity).resultCode)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun locateMeReplacesTheOldLocatedCity() {
        // Locating needs the signed-in API of the local server to turn coordinates into a city.
        runBlocking { LocalServer.signIn("locate") }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // A located entry has the _isLocal suffix on its code and isLocal set; this is the entry
        // expected to be replaced.
        val oldLocated = city("东城区", "110101_isLocal", "北京市", "北京市").apply { isLocal = true }
        AppRepo.getInstance().addCitySync(arrayListOf(oldLocated, city("武侯区", "510107", "成都市", "四川省")))

        // with permission and location on, the hub locates at once: the device is in Guangzhou
        val activity = Robolectric.buildActivity(AddAndSearchCityActivity::class.java).setup().get()
        // These coordinates should resolve to district code 440104, saved as 440104_isLocal.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 23.13; longitude = 113.27; time = System.currentTimeMillis()
        })
        val located = activity.findViewById<TextView>(R.id.tvLocInfo)
        // The located line becomes visible only after the location is resolved. The clock moves 20
        // ms each round so delayed posts run.
        waitFor("the located city", timeoutMs = 10_000, step = Duration.ofMillis(20)) { located.visibility == View.VISIBLE }

        located.performClick()
        waitFor("the hub to close", timeoutMs = 10_000, step = Duration.ofMillis(20)) { activity.isFinishing }
        // The new located city takes the old one's place ahead of 510107, which stays as it was.
        assertEquals(listOf("440104_isLocal", "510107"), savedCodes())
        assertTrue(AppRepo.getInstance().citiesSync[0].isLocal)
    }
}
