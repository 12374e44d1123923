// Stand-in for the Kotlin Android Extensions synthetic accessors of layout act_message_boards: each
// property finds the view with that id in the activity's content view, as the plugin did.
package kotlinx.android.synthetic.main.act_message_boards

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zd.kltq.R

/**
 * Absent ids throw here; the plugin gives null instead.
 */
val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
val Activity.rv: RecyclerView get() = findViewById<RecyclerView>(R.id.rv)!!
val Activity.tvRecord: TextView get() = findViewById<TextView>(R.id.tvRecord)!!
