// Stand-in for the Kotlin Android Extensions synthetic accessors of layout act_widget_course_hw: each
// property finds the view with that id in the activity's content view, as the plugin did.
package kotlinx.android.synthetic.main.act_widget_course_hw

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.zd.kltq.R

/**
 * Unlike the plugin, which keeps found views in a per-activity cache, every read here repeats
 * findViewById and throws NullPointerException if the id is absent.
 */
val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
val Activity.ivGuid0: ImageView get() = findViewById<ImageView>(R.id.ivGuid0)!!
val Activity.ivGuid1: ImageView get() = findViewById<ImageView>(R.id.ivGuid1)!!
val Activity.ivGuid2: ImageView get() = findViewById<ImageView>(R.id.ivGuid2)!!
val Activity.ivGuid3: ImageView get() = findViewById<ImageView>(R.id.ivGuid3)!!
val Activity.ivGuid4: ImageView get() = findViewById<ImageView>(R.id.ivGuid4)!!
val Activity.ivLeft: ImageView get() = findViewById<ImageView>(R.id.ivLeft)!!
val Activity.ivRight: ImageView get() = findViewById<ImageView>(R.id.ivRight)!!
val Activity.ivVoice: ImageView get() = findViewById<ImageView>(R.id.ivVoice)!!
val Activity.mConstraintLayout: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.mConstraintLayout)!!
val Activity.pb: ProgressBar get() = findViewById<ProgressBar>(R.id.pb)!!
val Activity.tvOk: TextView get() = findViewById<TextView>(R.id.tvOk)!!
val Activity.tvStep: TextView get() = findViewById<TextView>(R.id.tvStep)!!
val Activity.vp2: ViewPager2 get() = findViewById<ViewPager2>(R.id.vp2)!!
