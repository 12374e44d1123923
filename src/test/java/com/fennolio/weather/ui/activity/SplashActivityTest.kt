package com.fennolio.weather.ui.activity

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun returningUserSeesTheSplashAdThenTheMainScreen() {
        assumeTrue(AppStart.inBuild("FirstSplashActivity", "SplashActivity", "MainActivity"))
        AppStart.returningUser()
        val left = ArrayList<Pair<Activity, List<String>>>()
        val start = AppStart { left.add(it to AppStart.texts(it)) }

        val main = start.launch()

        assertEquals("MainActivity", main.javaClass.simpleName)
        assertEquals(listOf("FirstSplashActivity", "SplashActivity"), left.map { it.first.javaClass.simpleName })
        assertTrue(left[1].second.any { it.contains(" ad · ") })
    }
}
