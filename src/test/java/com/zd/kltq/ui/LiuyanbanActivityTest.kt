package com.zd.kltq.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zd.kltq.R
import com.zd.kltq.server.LocalServer
import kotlinx.coroutines.runBlocking
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiuyanbanActivityTest {

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun layOut(rv: RecyclerView) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
    }

    @Test
    fun postsTheText() {
        val api = runBlocking { LocalServer.signIn("feedback-device") }
        val intent = Intent(RuntimeEnvironment.getApplication(), LiuyanbanActivity::class.java).putExtra("qType", 2)
        val form = Robolectric.buildActivity(LiuyanbanActivity::class.java, intent).setup().get()
        // a picture picked in the grid's "add" cell is compressed and uploaded at once
        val grid = form.findViewById<RecyclerView>(R.id.grid_view)
        layOut(grid)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val pick = shadowOf(form).nextStartedActivityForResult
        val png = File(form.cacheDir, "rain.png")
        png.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        assertEquals("1/4", form.findViewById<TextView>(R.id.imgnum).text.toString())
        // the cell's progress bar goes once the upload is done
        waitFor("the upload") {
            layOut(grid)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.progress).visibility == View.GONE
        }

        form.findViewById<EditText>(R.id.et).setText("下午的降雨预报不准")
        assertEquals("9/200", form.findViewById<TextView>(R.id.tvNum).text.toString())
        form.findViewById<View>(R.id.btnPost).performClick()
        waitFor("the post") { form.findViewById<View>(R.id.sendSuccLayout).visibility == View.VISIBLE }
        val mine = runBlocking { api.myComment() }
        assertEquals("下午的降雨预报不准", mine.data.list[0].comment)
        assertEquals("天气不准", mine.data.list[0].type)
        val img = mine.data.list[0].img1
        assertTrue(img.startsWith(LocalServer.url + "/weather-comment/"))
        val stored = OkHttpClient().newCall(Request.Builder().url(img).build()).execute()
        assertEquals(200, stored.code())
    }
}
