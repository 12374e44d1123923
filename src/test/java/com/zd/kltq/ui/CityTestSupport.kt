package com.zd.kltq.ui

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.db.AppRepo
import com.zd.kltq.bean.CityInfoBean
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers the city-screen tests share. */
object CityTestSupport {
    /**
     * Runs the main looper, its clock keeping pace with the real one, until the condition holds
     * (work also runs on RxJava and IO threads).
     */
    fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        shadowOf(Looper.getMainLooper()).idle()
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Lays the list out so that its rows exist, and gives the row at a position. */
    fun row(rv: RecyclerView, position: Int): RecyclerView.ViewHolder {
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 20000)
        return rv.findViewHolderForAdapterPosition(position)!!
    }

    fun city(name: String, code: String, city: String, province: String) =
        CityInfoBean(name, name, code, city, city, code, province, province, 3, false, "")

    fun savedCodes(): List<String> = AppRepo.getInstance().citiesSync.map { it.code }
}
