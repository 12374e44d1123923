/*
 * Drives the feedback flow through the UI under Robolectric and checks the result on the local
 * server. The test signs a device in, opens a question from the message board, attaches a
 * generated PNG, posts text, and then opens the user's own feedback list from the same board. The
 * board activity stays alive the whole time, so the intents it starts can be read back with
 * shadowOf. Each later screen is built from the intent the screen before it started. The upload,
 * the post and the list load are awaited with waitFor instead of fixed sleeps.
 */
package com.zd.kltq.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zd.kltq.R
import com.zd.kltq.layOut
import com.zd.kltq.server.LocalServer
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun feedbackWithAPicturePostedFromTheMessageBoardIsListedInMyFeedback() {
        runBlocking { LocalServer.signIn("feedback-device") }
        val board = Robolectric.buildActivity(MessageBoardsActivity::class.java).setup().get()
        val questions = board.findViewById<RecyclerView>(R.id.rv)
        layOut(questions)
        // The second row of the board's list is tapped, and the next line reads the intent it
        // started. Nothing else may start an activity in between, or the wrong screen is built.
        questions.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val form = Robolectric.buildActivity(LiuyanbanActivity::class.java, shadowOf(board).nextStartedActivity).setup().get()

        // a picture picked through the grid's "add" cell is compressed and uploaded (OSS) at once
        val grid = form.findViewById<RecyclerView>(R.id.grid_view)
        layOut(grid)
        // Before any picture is added, position 0 of the grid is the add cell. Its click starts a
        // picker for a result, which is read back as pick.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val pick = shadowOf(form).nextStartedActivityForResult
        val png = File(form.cacheDir, "rain.png")
        // A blank 64×48 ARGB bitmap saved as a PNG in the cache dir gives the picker a real file
        // to return. receiveResult then hands back its file Uri with RESULT_OK.
        png.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // The counter already reads one picture out of four right after the result, before the
        // upload ends.
        assertEquals("1/4", form.findViewById<TextView>(R.id.imgnum).text.toString())
        // Position 0 now holds the picture's cell, and its progress view turns GONE when the
        // upload ends. The grid is laid out on every poll so that the changed adapter item is
        // bound.
        waitFor("the upload") {
            layOut(grid)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.progress).visibility == View.GONE
        }

        // an empty text is refused before anything is sent
        form.findViewById<View>(R.id.btnPost).performClick()
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.et).setText("下午的降雨预报不准")
        // The entered text has 9 characters, so the counter shows "9/200".
        assertEquals("9/200", form.findViewById<TextView>(R.id.tvNum).text.toString())
        Thread.sleep(1100) // the post button takes one tap a second
        form.findViewById<View>(R.id.btnPost).performClick()
        // sendSuccLayout only becomes visible once the post has gone through.
        waitFor("the post") { form.findViewById<View>(R.id.sendSuccLayout).visibility == View.VISIBLE }

        // The board is still alive, so tapping tvRecord there starts the user's feedback list.
        board.findViewById<View>(R.id.tvRecord).performClick()
        val mine = Robolectric.buildActivity(MyFeedBackActivity::class.java, shadowOf(board).nextStartedActivity).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.rv)
        // The list fills after a network load. Layout waits until the item count is above zero, so
        // that a view holder exists at position 0.
        waitFor("the list") { (list.adapter?.itemCount ?: 0) > 0 }
        layOut(list)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("下午的降雨预报不准", row.findViewById<TextView>(R.id.feedComment).text.toString())
        // One picture was sent, so only img1 is shown.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.img1).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.img2).visibility)

        // the listed picture is the uploaded one, served back
        val img = runBlocking { LocalServer.signIn("feedback-device").myComment() }.data.list[0].img1
        assertTrue(img.startsWith(LocalServer.url + "/weather-comment/"))
        // A plain GET on that URL returns 200, so the uploaded file can be fetched back.
        assertEquals(200, OkHttpClient().newCall(Request.Builder().url(img).build()).execute().code())
    }
}
