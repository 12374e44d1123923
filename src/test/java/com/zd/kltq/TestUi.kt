package com.zd.kltq

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

/** Waits (at most 30 s) for work on other threads, running the main looper meanwhile. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Lays a list out on a phone-sized width so its rows exist. */
fun layOut(rv: RecyclerView) {
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    rv.layout(0, 0, 1080, rv.measuredHeight)
}
