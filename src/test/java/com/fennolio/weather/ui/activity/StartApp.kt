/*
 * Prints the start-up walk of the app for a first or a returning run, chosen by the start system
 * property. Each activity AppStart reports goes through print, which numbers it, lists its texts
 * and saves a picture of it. If the launch stops on ExplainActivity, its agree button is clicked
 * and follow() gives the next screen. The screen the app rests on is printed last.
 */
package com.fennolio.weather.ui.activity

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README "Start the app"):
 * `mvn -q test -Dtest=StartApp -Dstart=first|returning -Dkotlin.compiler.daemon=false`.
 * Starts the launcher on Robolectric with the replacement server, accepts the privacy consent as a
 * user would (its agree button) and prints each screen the app goes through: its activity, its
 * texts and a picture of it under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
class StartApp {
    private val printed = ArrayList<Activity>()

    private fun print(screen: Activity) {
        // Screens are compared by identity. The final print of top may repeat a screen already
        // reported during the launch, and this check keeps it from being numbered twice.
        if (printed.any { it === screen }) return
        printed.add(screen)
        val count = printed.size
        println("[$count] ${screen.javaClass.name}")
        println("    " + AppStart.texts(screen).joinToString(" | ") { it.replace("\n", " ") }.ifEmpty { "(no text)" })
        val png = File("target/start/$count-${screen.javaClass.simpleName}.png")
        // A picture that cannot be drawn is skipped without failing the run; only a saved one is
        // announced.
        runCatching { AppStart.png(screen, png) }.onSuccess { println("    picture: $png") }
    }

    @Test
    fun start() {
        val mode = System.getProperty("start", "first")
        println("== start: $mode run")
        if (mode == "returning") AppStart.returningUser()
        val start = AppStart { print(it) }
        var top = start.launch()
        if (top.javaClass.simpleName == "ExplainActivity") {
            print(top)
            println("    -> taps the agree button (btn_ok)")
            start.click("btn_ok")
            top = start.follow()
        }
        print(top)
        println("== the app waits on ${top.javaClass.simpleName}")
    }
}
