// Joins the build together with BaseWidget (rename to .kt): it pins a widget through BaseWidget and
// AppWidgetSettingUtils, which compile only in the same step as the start/main-screen cycle.
package com.zd.kltq.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fennolio.weather.utils.AppWidgetSettingUtils
import com.jy.common.base.BaseDialog
import com.jy.common.ext.noDoubleClick
import com.zd.kltq.R
import com.zd.kltq.widget.BaseWidget

/**
 * Offers the home-screen widget of a type (0..3, the carousel's order): its picture and name;
 * "add" asks the launcher to pin it.
 */
class AddWidgetToScreenDialog(activity: Activity, private val type: Int) : BaseDialog(activity) {
    /**
     * Both arrays are indexed by the clamped type, so their orders must stay matched with each
     * other and with BaseWidget.getWidgetClass.
     */
    private val pictures = intArrayOf(R.drawable.tq_sz_img_1, R.drawable.tq_sz_img_2, R.drawable.tq_sz_img_3, R.drawable.tq_sz_img_4)
    private val names = arrayOf("4×1 小组件", "4×2 小组件", "4×2 双城市小组件", "4×3 小组件")

    override fun layoutId(): Int = R.layout.dialog_add_widget_to_screen

    override fun initUI() {
        // coerceIn keeps the index in range: 5 becomes 3 and -1 becomes 0. The arrays are
        // therefore never indexed out of bounds, and the pinned widget matches the picture shown.
        val t = type.coerceIn(0, 3)
        findViewById<ImageView>(R.id.ivWidgetType).setImageResource(pictures[t])
        findViewById<TextView>(R.id.tvWidgetType).text = names[t]
        findViewById<FrameLayout>(R.id.flCancel).noDoubleClick { dismiss() }
        findViewById<FrameLayout>(R.id.flAdd).noDoubleClick {
            dismiss()
            // The dialog closes first, then the pin request goes out; mActivity must be an
            // AppCompatActivity or the cast throws.
            AppWidgetSettingUtils.INSTANCE.requestAddAppWidget(mActivity as AppCompatActivity, BaseWidget.getWidgetClass(t))
        }
    }
}
