// Stand-in for the Kotlin Android Extensions synthetic accessors of layout act_tq_setup_new: each
// property finds the view with that id in the activity's content view, as the plugin did.
package kotlinx.android.synthetic.main.act_tq_setup_new

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zd.kltq.R

/**
 * A view absent from the content view throws NullPointerException here, while the plugin's
 * accessor gives null.
 */
val Activity.ivAddWidgetToScreen: ImageView get() = findViewById<ImageView>(R.id.ivAddWidgetToScreen)!!
val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
val Activity.rvOther: RecyclerView get() = findViewById<RecyclerView>(R.id.rvOther)!!
val Activity.vIndic0: View get() = findViewById<View>(R.id.vIndic0)!!
val Activity.vIndic1: View get() = findViewById<View>(R.id.vIndic1)!!
val Activity.vIndic2: View get() = findViewById<View>(R.id.vIndic2)!!
val Activity.vIndic3: View get() = findViewById<View>(R.id.vIndic3)!!
val Activity.vp2: ViewPager2 get() = findViewById<ViewPager2>(R.id.vp2)!!
