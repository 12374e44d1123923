// Stand-in for the Kotlin Android Extensions synthetic accessors of layout act_main: each
// property finds the view with that id in the activity's content view, as the plugin did.
package kotlinx.android.synthetic.main.act_main

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.fennolio.weather.view.BottomBar
import com.zd.kltq.R

/**
 * Throws where the plugin gives null, and never caches found views.
 */
val Activity.bottom_bar: BottomBar get() = findViewById<BottomBar>(R.id.bottom_bar)!!
val Activity.flBanner: LinearLayout get() = findViewById<LinearLayout>(R.id.flBanner)!!
val Activity.fmlayout: FrameLayout get() = findViewById<FrameLayout>(R.id.fmlayout)!!
val Activity.vp2: ViewPager2 get() = findViewById<ViewPager2>(R.id.vp2)!!
