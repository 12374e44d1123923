/*
 * Robolectric tests of the share sheets, with native graphics so bitmaps hold real pixels. shareBy
 * shows the 40-day sheet over a FrameLayoutActivity and taps one target. The WeChat tests read the
 * request and card back with weChatRequest, and the gallery test waits for the saved PNG.
 * assertCard checks a card by its size and by the color at the 40-day picture's centre.
 */
package com.fennolio.weather.dialog

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.fennolio.weather.R
import com.fennolio.weather.ui.activity.FrameLayoutActivity
import com.fennolio.weather.utils.QRcode
import com.fennolio.weather.utils.ShareHomeViewCreater
import com.fennolio.weather.HomeCache
import com.jy.common.base.BaseDialog
import com.jy.utils.utils.UI
import com.jy.common.Tools
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.zd.kltq.waitFor
import com.zd.kltq.weChatRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareDialogsTest {
    /**
     * The 40-day picture is filled with this color, so finding it at the card's centre shows the
     * picture was drawn on top.
     */
    private val fortyColor = Color.rgb(200, 30, 30)

    /** A page whose window holds the off-screen card frame (templayout), as the 40-day screen's does. */
    private fun host(): FrameLayoutActivity {
        // cls names the fragment the activity hosts; a bare Fragment is enough here.
        val intent = Intent().putExtra("cls", Fragment::class.java.name)
        return Robolectric.buildActivity(FrameLayoutActivity::class.java, intent).setup().get()
    }

    private fun show(activity: FrameLayoutActivity, dialog: BaseDialog) {
        Tools.showCommonDialog(activity, dialog)
        // Runs a second of main-looper time, so work posted while showing the dialog finishes
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The 40-day share sheet over the page that hosts the 40-day screen, tapped on one target. */
    private fun shareBy(button: Int): Pair<FrameLayoutActivity, Bitmap> {
        val activity = host()
        val forty = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(fortyColor) }
        val dialog = FortyShareDialog(activity, forty, FortyShareDialog.Forty)
        // The sheet is on screen before the tap, and the card's classes are loaded: ShareTool
        // gives the card a fixed 400 ms to be built on the main thread.
        show(activity, dialog)
        activity.layoutInflater.inflate(R.layout.share_forty_im, null)
        QRcode.generateBitmap("warm-up", 80, 80, true)
        // The click starts the share; callers read the outcome back from the activity.
        dialog.findViewById<View>(button).performClick()
        return activity to forty
    }

    /** The card: as wide as the 40-day picture, the picture on top and the QR code under it. */
    private fun assertCard(card: Bitmap, forty: Bitmap) {
        // The card is as wide as the picture and taller by the QR part. A 300×200 picture gives a
        // card 300 wide and over 200 high, with fortyColor at (150, 100).
        assertEquals(forty.width, card.width)
        assertTrue("card height ${card.height}", card.height > forty.height)
        assertEquals(fortyColor, card.getPixel(forty.width / 2, forty.height / 2))
    }

    @Test
    fun weChatGetsTheCardAsAPicture() {
        val (activity, forty) = shareBy(R.id.wxBtn)
        // Gives the request that reached WeChat and the card picture it carried.
        val (req, card) = weChatRequest(activity)
        // The chat button maps to the session scene; the moments button below maps to the timeline
        // scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertCard(card, forty)
    }

    /** The home share sheet sends the current city's card (from its cached weather) to the moments timeline. */
    @Test
    fun homeShareSendsTheCitysCardToMoments() {
        // Caches Beijing's weather and makes it current, which is what the home sheet builds its
        // card from.
        HomeCache.load("110000", "116.40,39.90", "北京")
        val activity = host()
        show(activity, ShareDialog(activity, ShareDialog.HOME))
        // The sheet has built its share item from the cached city before any tap.
        assertEquals("北京", ShareHomeViewCreater.shareItem!!.city)
        activity.findViewById<View>(R.id.friendBtn).performClick()
        val (req, card) = weChatRequest(activity)
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene)
        // The home card is checked by bounds rather than exact size: screen wide and taller than
        // 80 dp.
        assertEquals(activity.resources.displayMetrics.widthPixels, card.width)
        assertTrue("card height ${card.height}", card.height > UI.dip2px(80))
    }

    @Test
    fun galleryTargetWritesTheCardToAFile() {
        // Granted ahead so that the save is not stopped on the storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (activity, forty) = shareBy(R.id.qqkjBtn)
        // The save is awaited through its toast, polled every 20 ms for up to 10 s.
        waitFor("the picture in the gallery", timeoutMs = 10_000, step = Duration.ofMillis(20)) { ShadowToast.getTextOfLatestToast() == "保存成功！请在图库中查看分享" }
        // Exactly one tq_*.png must be in the cache dir; single fails on none or several.
        val saved = activity.cacheDir.listFiles()!!.single { it.name.startsWith("tq_") && it.name.endsWith(".png") }
        val png = saved.readBytes()
        // Decoded from the saved bytes, so the check covers the written file, not the in-memory
        // card.
        assertCard(BitmapFactory.decodeByteArray(png, 0, png.size), forty)
    }
}
