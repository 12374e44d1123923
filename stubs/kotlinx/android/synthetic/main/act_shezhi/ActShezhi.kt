// Stand-in for the Kotlin Android Extensions synthetic accessors of layout act_shezhi: each
// property finds the view with that id in the activity's content view, as the plugin did.
package kotlinx.android.synthetic.main.act_shezhi

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fennolio.weather.view.TouchLinearLayout
import com.zd.kltq.R

/**
 * No view cache: each read searches again, unlike the plugin's accessors.
 */
val Activity.flBack: FrameLayout get() = findViewById<FrameLayout>(R.id.flBack)!!
val Activity.ivLogout: ImageView get() = findViewById<ImageView>(R.id.ivLogout)!!
val Activity.tvVersion: TextView get() = findViewById<TextView>(R.id.tvVersion)!!
val Activity.updateLayout: TouchLinearLayout get() = findViewById<TouchLinearLayout>(R.id.updateLayout)!!
