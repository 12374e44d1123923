/*
 * Shared Robolectric helpers for the app's UI tests. waitFor waits on background work while
 * running the main looper. layOut lays out a RecyclerView so its rows are bound. dialogView finds
 * the app's view-based dialogs, and weChatRequest reads the request handed to WeChat.
 * weChatRequest builds on waitFor and steps the looper clock so delayed sends come due.
 */
package com.zd.kltq

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Waits (at most timeoutMs, 30 s unless given) for work on other threads, running the main looper
 * meanwhile. With a step the looper's clock moves on by it each round, so delayed posts come due.
 */
fun waitFor(what: String, timeoutMs: Long = 30_000, step: Duration? = null, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        // done is tested before the deadline, so a condition that is already true returns at once.
        // A timeout throws IllegalStateException naming what was awaited.
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        if (step == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        // The 20 ms sleep gives worker threads time to run between looper rounds.
        Thread.sleep(20)
    }
}

/** Lays a list out on a phone-sized width, at most height tall, so its rows exist. */
fun layOut(rv: RecyclerView, height: Int = 4000) {
    // Width is exactly 1080 and height at most the given value, so only rows that fit within it
    // are created. A caller needing rows far down a list passes a larger height, such as 20000.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
    rv.layout(0, 0, 1080, rv.measuredHeight)
}

/** The one dialog of type T among the window's content (the app's dialogs are views added there). */
inline fun <reified T : View> dialogView(activity: Activity): T {
    val content = activity.findViewById<ViewGroup>(android.R.id.content)
    // single throws when the window holds none, or more than one, dialog of type T.
    return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<T>().single()
}

/** The request the app hands to WeChat and the picture in it. */
fun weChatRequest(activity: Activity): Pair<SendMessageToWX.Req, Bitmap> {
    var toWeChat: Intent? = null
    waitFor("the request to WeChat", timeoutMs = 10_000, step = Duration.ofMillis(20)) {
        toWeChat = shadowOf(activity.application).nextStartedActivity
        toWeChat != null
    }
    // The request is rebuilt from the intent's extras. The message must carry a WXImageObject, or
    // the cast below throws.
    val req = SendMessageToWX.Req(toWeChat!!.extras)
    val image = (req.message.mediaObject as WXImageObject).imageData
    return req to BitmapFactory.decodeByteArray(image, 0, image.size)
}
