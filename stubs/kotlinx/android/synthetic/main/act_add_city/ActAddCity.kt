// Stand-in for the Kotlin Android Extensions synthetic accessors of layout act_add_city: each
// property finds the view with that id in the activity's content view, as the plugin did.
package kotlinx.android.synthetic.main.act_add_city

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.zd.kltq.R

/**
 * Each read calls findViewById anew and throws on null, unlike the plugin, which caches views per
 * activity and gives null for an absent id.
 */
val Activity.dangqianweizhi: TextView get() = findViewById<TextView>(R.id.dangqianweizhi)!!
val Activity.flBback: FrameLayout get() = findViewById<FrameLayout>(R.id.flBback)!!
val Activity.ivLocationAdd: TextView get() = findViewById<TextView>(R.id.ivLocationAdd)!!
val Activity.ivLocationAddPar: LinearLayoutCompat get() = findViewById<LinearLayoutCompat>(R.id.ivLocationAddPar)!!
val Activity.llAddLoc: LinearLayout get() = findViewById<LinearLayout>(R.id.llAddLoc)!!
val Activity.province: RecyclerView get() = findViewById<RecyclerView>(R.id.province)!!
val Activity.remenchengshi: TextView get() = findViewById<TextView>(R.id.remenchengshi)!!
val Activity.rvSearch: RecyclerView get() = findViewById<RecyclerView>(R.id.rvSearch)!!
val Activity.searchLayout: TextView get() = findViewById<TextView>(R.id.searchLayout)!!
val Activity.tvAddLoc: TextView get() = findViewById<TextView>(R.id.tvAddLoc)!!
val Activity.tvLocInfo: TextView get() = findViewById<TextView>(R.id.tvLocInfo)!!
val Activity.tvLocationCity: TextView get() = findViewById<TextView>(R.id.tvLocationCity)!!
val Activity.xuanzheshengfen: TextView get() = findViewById<TextView>(R.id.xuanzheshengfen)!!
