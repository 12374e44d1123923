/*
 * Checks the speech-synthesis request end to end against the local server: it signs in, stores the
 * settings that `sett` returns, and posts a Chinese weather sentence through
 * `HttpPost.postMessage`. It then waits for the JSON answer and checks that the Base64 `data`
 * decodes to audio in MP3 form.
 */
package com.fennolio.weather.utils

import com.fennolio.lib.net.callback.CallBack
import com.zd.kltq.server.LocalServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HttpPostTest {

    @Test
    fun theBroadcastTextComesBackAsMp3Speech() {
        val api = runBlocking { LocalServer.signIn("speech-test") }
        // the speech credentials come with the app settings
        CityUtils.saveSettData(api.sett("123").blockingFirst().data)
        val answer = CompletableFuture<String?>()

        HttpPost.postMessage("您好，今天晴，最高气温二十度", object : CallBack<String> {
            override fun onSuccess(result: String, code: String?, msg: String?) {}
            // The answer arrives through `onNext`, not `onSuccess`, so the future completes there
            // and `get` waits up to 60 seconds for it.
            override fun onNext(session: String?) {
                answer.complete(session)
            }
        })

        val json = JSONObject(answer.get(60, TimeUnit.SECONDS)!!)
        assertEquals(3000, json.getInt("code"))
        val mp3 = Base64.getDecoder().decode(json.getString("data"))
        assertTrue(mp3.size > 1000)
        // An MP3 file starts with an "ID3" tag header or with an MPEG frame whose first byte is
        // 0xFF, so either start is accepted.
        assertTrue(String(mp3, 0, 3) == "ID3" || (mp3[0].toInt() and 0xff) == 0xff)
    }
}
