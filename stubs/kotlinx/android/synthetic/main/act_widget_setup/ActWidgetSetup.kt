// Stand-in for the Kotlin Android Extensions synthetic accessors of layout act_widget_setup: each
// property finds the view with that id in the activity's content view, as the plugin did.
package kotlinx.android.synthetic.main.act_widget_setup

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zd.kltq.R

/**
 * Each property repeats findViewById on every read and applies !!, so an id absent from the
 * content view throws NullPointerException; the plugin's accessors cache views per activity and
 * give null for such an id.
 */
val Activity.flBack: FrameLayout get() = findViewById<FrameLayout>(R.id.flBack)!!
val Activity.flBg: FrameLayout get() = findViewById<FrameLayout>(R.id.flBg)!!
val Activity.flRoot: FrameLayout get() = findViewById<FrameLayout>(R.id.flRoot)!!
val Activity.ivWallpaper: ImageView get() = findViewById<ImageView>(R.id.ivWallpaper)!!
val Activity.ivWidget: ImageView get() = findViewById<ImageView>(R.id.ivWidget)!!
val Activity.llCity0: LinearLayout get() = findViewById<LinearLayout>(R.id.llCity0)!!
val Activity.llCity1: LinearLayout get() = findViewById<LinearLayout>(R.id.llCity1)!!
val Activity.llHowAdd: LinearLayout get() = findViewById<LinearLayout>(R.id.llHowAdd)!!
val Activity.llSelectCity: LinearLayout get() = findViewById<LinearLayout>(R.id.llSelectCity)!!
val Activity.llTitle: LinearLayout get() = findViewById<LinearLayout>(R.id.llTitle)!!
val Activity.mSeekBar: SeekBar get() = findViewById<SeekBar>(R.id.mSeekBar)!!
val Activity.pbText: TextView get() = findViewById<TextView>(R.id.pbText)!!
val Activity.rv: RecyclerView get() = findViewById<RecyclerView>(R.id.rv)!!
val Activity.tvArea1: TextView get() = findViewById<TextView>(R.id.tvArea1)!!
val Activity.tvArea2: TextView get() = findViewById<TextView>(R.id.tvArea2)!!
val Activity.tvCancel: TextView get() = findViewById<TextView>(R.id.tvCancel)!!
val Activity.tvOk: TextView get() = findViewById<TextView>(R.id.tvOk)!!
val Activity.tvQueren: TextView get() = findViewById<TextView>(R.id.tvQueren)!!
val Activity.tvQuxiao: TextView get() = findViewById<TextView>(R.id.tvQuxiao)!!
val Activity.vCityLine: View get() = findViewById<View>(R.id.vCityLine)!!
val Activity.vTopLine: View get() = findViewById<View>(R.id.vTopLine)!!
val Activity.zhanweiView: View get() = findViewById<View>(R.id.zhanweiView)!!
