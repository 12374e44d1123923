/*
 * A shared helper that reaches the Me tab the way the app does, and keeps the MainActivity
 * controller between calls. open has to come first. It signs in as "me-tab", sets up MainActivity,
 * taps the last bottom-bar tab and waits for a MeFragment with a view. back and close both use the
 * saved controller, and tests call close in @After. menu and tap read the rows of the fragment's
 * RecyclerView.
 */
package com.zd.kltq.ui.fm

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.ui.activity.MainActivity
import com.fennolio.weather.view.BottomBar
import com.zd.kltq.R
import com.zd.kltq.layOut
import com.zd.kltq.server.LocalServer
import com.zd.kltq.waitFor
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The Me tab as the app reaches it: a signed-in device's MainActivity, its last bottom-bar tab. */
object MeTab {
    /**
     * This is null when no main screen is open. back fails in that state.
     */
    private var controller: ActivityController<MainActivity>? = null

    fun open(): MeFragment {
        runBlocking { LocalServer.signIn("me-tab") }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller!!.get()
        val bar = main.findViewById<BottomBar>(R.id.bottom_bar)
        bar.getChildAt(bar.childCount - 1).performClick()
        var me: MeFragment? = null
        waitFor("the Me page") {
            // Picks the fragment whose view has been created. A fragment that is only attached is
            // skipped.
            me = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().firstOrNull { it.view != null }
            me != null
        }
        // Intents started during setup are dropped here, so the nextStartedActivity in tap returns
        // only the one from the menu row.
        shadowOf(main).clearNextStartedActivities()
        return me!!
    }

    /** Comes back to the main screen from a screen it started. */
    fun back() {
        // Pausing and then resuming the same activity takes it through the callbacks of coming
        // back to it.
        controller!!.pause().resume()
    }

    /** Ends the main screen, so that its pages no longer answer the app's events in later tests. */
    fun close() {
        // When nothing was opened, this does nothing. Setting null afterwards keeps a later test
        // from using the ended activity.
        controller?.pause()?.stop()?.destroy()
        controller = null
    }

    /** The rows of the menu, laid out. */
    fun menu(me: MeFragment): List<TextView> {
        val menu = me.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        layOut(menu)
        // Every adapter item is looked up after one layout pass. A row that was not laid out has
        // no view holder and fails at !!.
        return (0 until menu.adapter!!.itemCount).map {
            menu.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(R.id.name)
        }
    }

    /** Taps the menu row of that name; returns the screen it starts. */
    fun tap(me: MeFragment, name: String): Intent {
        (menu(me).single { it.text == name }.parent as android.view.View).performClick()
        // The click goes to the parent of the name TextView, which is the row itself. single fails
        // when no row, or more than one, has that name.
        return shadowOf(me.requireActivity()).nextStartedActivity
    }
}
