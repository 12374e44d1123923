/*
 * Plays spoken audio for a URL, with the R.raw.tianqi_beijing track from MusicPlayer under it.
 * play picks a source in order: a file path saved in SpManager under "FILE_URL" plus the URL, then
 * a cached base64 text file in filesDir, then a blocking OkHttp download that fills that cache.
 * Both playback helpers swap in a fresh shared mediaPlayer, start the background track once the
 * player is prepared, start the voice two seconds later and send "Mp3_START" and "Mp3_END"
 * broadcasts. onPause and onResume work through the paused flag, while stop and release tear down
 * both players.
 */
package com.zd.kltq.utils

import android.app.Application
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.fennolio.weather.event.MusicPlayEvent
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.MD5
import com.jy.utils.utils.UI
import com.zd.kltq.R
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

object AudioManager {

    /**
     * Replaced by each playback helper, so the listeners, pause, resume and isPlaying all act on
     * the most recently created player.
     */
    private var mediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * Set only when onPause halts a player that was playing, and cleared by every new playback,
     * stop and release, so onResume restarts only what onPause stopped.
     */
    private var paused = false


    /**
     * Each step has its own try, so a failure stopping the background track does not keep the
     * voice player from being reset and released; a later play still works because it builds a new
     * MediaPlayer.
     */
    fun stop() {
        paused = false
        try {
            MusicPlayer.getInstance().stopMusic()
        }catch (e:Exception){ }

        try {
            mediaPlayer.reset()
            mediaPlayer.release()
        }catch (e:Exception){ }
    }

    var cityIdx = ""
    fun setCityId(cityId: String) {
        cityIdx = cityId
    }


    private fun playBase64(
        base64DataStr: String,
        url: String,
        beginPlayBlock: () -> Unit,
        errBlock: (err: String) -> Unit
    ) {
        try {
            mediaPlayer.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mediaPlayer = MediaPlayer()
            paused = false
            // The downloaded or cached text is used as the base64 payload of an audio/mp3 data
            // URI.
            val uri = Uri.parse("data:audio/mp3;base64," + base64DataStr)
            mediaPlayer.setDataSource(AppGlobals.getApplication<Application>().applicationContext, uri)
            // The background track starts at once and the voice follows two seconds later on the
            // current thread's Looper; the !! throws if that thread has none.
            mediaPlayer.setOnPreparedListener { player ->
                MusicPlayer.getInstance().startMusic(R.raw.tianqi_beijing)
                Handler(Looper.myLooper()!!).postDelayed({
                    try {
                        player.start()
                    } catch (e: Exception) { }
                }, 2 * 1000L)
                AppGlobals.getApplication<Application>().sendBroadcast(Intent("Mp3_START"))
            }
            // Besides the end broadcast, this posts MusicPlayEvent(12) and stops the background
            // track twice, 100 ms apart, blocking the callback thread for that sleep.
            mediaPlayer.setOnCompletionListener {
                try {
                    AppGlobals.getApplication<Application>()
                        .sendBroadcast(Intent("Mp3_END"))
                    EventBus.getDefault().post(MusicPlayEvent(12))
                    MusicPlayer.getInstance().stopMusic()
                    Thread.sleep(100)
                    MusicPlayer.getInstance().stopMusic()
                }finally {
                }
            }
            // prepareAsync returns before preparation, so beginPlayBlock runs before any sound; if
            // it throws, only an Mp3_END broadcast is sent and preparation continues.
            mediaPlayer.prepareAsync()
            try {
                beginPlayBlock()
            } catch (e: Exception) {
                AppGlobals.getApplication<Application>().sendBroadcast(Intent("Mp3_END"))
            }
        } catch (e: Exception) {
            // Setup failures stop the background track and are reported as "播放失败(2)" with the
            // exception message.
            e.printStackTrace()
            try {
                MusicPlayer.getInstance().stopMusic()
            }catch (e:Exception){ }
            try {
                errBlock("播放失败(2) " + e.message)
                AppGlobals.getApplication<Application>().sendBroadcast(Intent("Mp3_END"))
            }catch (e:Exception){ }
        }
    }

    /**
     * Same flow as playBase64 for a local path, but on prepare it first broadcasts the player's
     * duration in milliseconds as a Long "Mp3_time" extra; here Mp3_END is sent on setup failure
     * only if errBlock itself throws.
     */
    private fun playFilePath(path: String, beginPlayBlock: () -> Unit, errBlock: (err: String) -> Unit) {
        try {
            mediaPlayer.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mediaPlayer = MediaPlayer()
            paused = false
            val uri = Uri.parse(path)
            mediaPlayer.setDataSource(AppGlobals.getApplication<Application>().applicationContext, uri)
            mediaPlayer.setOnPreparedListener { player ->
                val duration = player.duration
                AppGlobals.getApplication<Application>()
                    .sendBroadcast(Intent("Mp3_time").putExtra("Mp3_time", duration.toLong()))
                Handler(Looper.myLooper()!!).postDelayed({
                    try {
                        player.start()
                    } catch (e: Exception) { }
                }, 2 * 1000L)
                MusicPlayer.getInstance().startMusic(R.raw.tianqi_beijing)
                AppGlobals.getApplication<Application>().sendBroadcast(Intent("Mp3_START"))
            }
            mediaPlayer.setOnCompletionListener {
                try {
                    AppGlobals.getApplication<Application>().sendBroadcast(Intent("Mp3_END"))
                    MusicPlayer.getInstance().stopMusic()
                    Thread.sleep(100)
                    MusicPlayer.getInstance().stopMusic()
                }finally {
                }
            }
            mediaPlayer.prepareAsync()
            try {
                beginPlayBlock()
            } catch (e: Exception) {
                AppGlobals.getApplication<Application>().sendBroadcast(Intent("Mp3_END"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                errBlock("播放失败(2) " + e.message)
            }catch (e:java.lang.Exception){
                AppGlobals.getApplication<Application>().sendBroadcast(Intent("Mp3_END"))
            }
        }
    }

    fun play(
        urlStr: String,
        beginPlayBlock: () -> Unit,
        errBlock: (err: String) -> Unit
    ) {
        // A path saved earlier under this key wins whenever that file still exists.
        val fileUrl = SpManager.spGet("FILE_URL" + urlStr, "")
        if (File(fileUrl).exists()) {
            playFilePath(fileUrl, beginPlayBlock, errBlock)
            return
        }
        try {
            // Downloaded base64 audio is cached in a file named after the URL's MD5
            val file = File(AppGlobals.getApplication<Application>().filesDir, MD5.md5(urlStr))
            // A cache file with empty text falls through to a new download; since the file is
            // created empty before downloading, a failed download leaves it empty and the next
            // call fetches again.
            if (file.exists()) {
                val string = file.readText()
                if (!TextUtils.isEmpty(string)) {
                    UI.runOnUIThread { playBase64(string, urlStr, beginPlayBlock, errBlock) }
                    return
                }
            }
            try {
                file.createNewFile()
            }catch (e:Exception){ }
            var request = Request.Builder()
                .url(urlStr)
                .build()
            // execute() blocks the calling thread. Only status 200 counts as success: other codes
            // report "(0)", an empty body "(1)" and any exception "(2)".
            var response = OkHttpClient().newCall(request).execute()
            if (response.code() == 200) {
                val body = response.body()
                val string = body?.string()
                if (TextUtils.isEmpty(string)) {
                    UI.runOnUIThread {
                        try {
                            val err = "播放失败(1)"
                            errBlock(err)
                        } catch (e: Exception) {
                            AppGlobals.getApplication<Application>().sendBroadcast(Intent("Mp3_END"))
                            e.printStackTrace()
                        }
                    }
                } else {
                    // string is non-null here because TextUtils.isEmpty returns true for null. The
                    // text is cached before playback is handed to UI.runOnUIThread.
                    file.writeText(string!!)
                    UI.runOnUIThread { playBase64(string, urlStr, beginPlayBlock, errBlock) }
                }
            } else {
                UI.runOnUIThread {
                    try {
                        val err = "播放失败(0)"
                        errBlock(err)
                    } catch (e: Exception) {
                        AppGlobals.getApplication<Application>().sendBroadcast(Intent("Mp3_END"))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            UI.runOnUIThread {
                try {
                    errBlock("播放失败(2) ${e.message}")
                } catch (e1: Exception) {
                    AppGlobals.getApplication<Application>().sendBroadcast(Intent("Mp3_END"))
                }
            }
        }
    }

    fun onResume() {
        // Resumes the voice and the background track together; exceptions, such as from an already
        // released player, are swallowed.
        if (mediaPlayer != null && paused) {
            paused = false
            try {
                mediaPlayer.start()
                MusicPlayer.getInstance().restartMusic()
            }catch (e:java.lang.Exception){ }
        }
    }

    fun onPause() {
        if (mediaPlayer != null) {
            // A pause during the two-second delay before the voice starts finds isPlaying false
            // and does nothing, and the delayed start still runs.
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                paused = true
                try {
                    MusicPlayer.getInstance().pauseMusic()
                }catch (e:java.lang.Exception){ }
            }
        }
    }

    fun isPlaying(): Boolean {
        try {
            // Calling isPlaying on a released MediaPlayer throws IllegalStateException, which is
            // reported as false.
            return if (mediaPlayer != null) mediaPlayer.isPlaying else false
        }catch (e:java.lang.Exception){
            return false
        }
    }

    /**
     * Performs the same teardown as stop.
     */
    fun release() {
        paused = false
        try {
            MusicPlayer.getInstance().stopMusic()
        }catch (e:java.lang.Exception){ }
        try {
            mediaPlayer.reset()
            mediaPlayer.release()
        }catch (e:java.lang.Exception){ }
    }

}
