package com.fennolio.weather.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fennolio.weather.db.AppRepo
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.server.LocalServer
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Starts the app as the home screen does (the manifest's MAIN/LAUNCHER activity) and plays the
 * host's part for the activities it opens: each started intent becomes the next screen on top, a
 * finished screen leaves and uncovers the one below. Time on the main thread runs on while the
 * app's background work (server calls) goes on. [onLeave] sees each screen as it is left.
 */
class AppStart(private val onLeave: (Activity) -> Unit = {}) {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()

    val top: Activity get() = stack.last().get()

    /** Opens the launcher activity and follows the screens it starts until none follows. */
    fun launch(): Activity {
        LocalServer.url
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        open(Intent(main).setClassName(app, launcher.name))
        return follow()
    }

    /** Runs the app until no new screen comes within [quietMs] of its time; returns the top screen. */
    fun follow(quietMs: Long = 15_000): Activity {
        var quiet = 0L
        while (quiet < quietMs) {
            val next = shadowOf(app).nextStartedActivity
            when {
                next != null -> { open(next); quiet = 0 }
                stack.size > 1 && top.isFinishing -> { close(); quiet = 0 }
                else -> { step(); quiet += STEP_MS }
            }
        }
        return top
    }

    /** Clicks the view of [idName] on the top screen, as a finger would. */
    fun click(idName: String) {
        val id = top.resources.getIdentifier(idName, "id", app.packageName)
        top.window.decorView.findViewById<View>(id).performClick()
    }

    private fun open(intent: Intent) {
        stack.lastOrNull()?.let {
            onLeave(it.get())
            if (!it.get().isFinishing) it.pause().stop()
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.add(controller)
        // screens that finished when they started this one leave the stack
        stack.filter { it !== controller && it.get().isFinishing }.forEach { stack.remove(it); it.destroy() }
        step()
    }

    private fun close() {
        onLeave(top)
        stack.removeAt(stack.size - 1).pause().stop().destroy()
        while (stack.size > 1 && top.isFinishing) stack.removeAt(stack.size - 1).destroy()
        stack.last().restart().resume()
    }

    private fun step() {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
    }

    companion object {
        private const val STEP_MS = 100L

        /** Whether the start screens are compiled in yet (they join the build with the screens they open). */
        fun inBuild(vararg names: String) = names.all {
            runCatching { Class.forName("com.fennolio.weather.ui.activity.$it") }.isSuccess
        }

        /** A returning user: signed in as a guest before and Beijing saved as the city. */
        fun returningUser() = runBlocking {
            LocalServer.signIn("returning-user")
            AppRepo.getInstance().addNewCitySync(CityInfoBean("北京", "北京", "beijing", "北京", "beijing",
                "110000", "北京", "beijing", 0, false, "北京", 39.90, 116.40))
        }

        /** The texts a person sees on the screen: every shown text view, top to bottom. */
        fun texts(activity: Activity): List<String> {
            val out = ArrayList<String>()
            fun walk(v: View) {
                if (!v.isShown) return
                if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString().trim())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(activity.window.decorView)
            return out
        }

        /** The window as a picture. */
        fun png(activity: Activity, file: File) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
