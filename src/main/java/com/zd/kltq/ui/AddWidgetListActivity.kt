/*
 * Lists four home-screen widget types, each with an action button and a "used" marker held in two
 * lists in the same order, so a list index is also the widget type. On every resume, `refreshData`
 * asks `WidgetUtils.hasWidget` about each index. If the widget exists, it shows the marker and
 * points the button at that type's setup screen. If not, it hides the marker and points the button
 * at a request to add the widget. `initUI` must fill both lists before a refresh does anything,
 * since iterating an empty list changes nothing.
 */
package com.zd.kltq.ui

import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.AppWidgetSettingUtils
import com.jy.common.base.BaseActivity
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.zd.kltq.R
import com.zd.kltq.widget.BaseWidget
import com.zd.kltq.widget.WidgetUtils
import com.zd.kltq.widget.act.WidgetCourseActivity
import com.zd.kltq.widget.act.WidgetSetup0Activity
import com.zd.kltq.widget.act.WidgetSetup1Activity
import com.zd.kltq.widget.act.WidgetSetup2Activity
import com.zd.kltq.widget.act.WidgetSetup3Activity

/**
 * 桌面小部件指引
 */
class AddWidgetListActivity : BaseActivity() {

    /**
     * Action buttons for widget types 0 to 3, read by position in parallel with `addIvList`.
     */
    private val addTvList = ArrayList<ImageView>()
    /**
     * "Used" markers for widget types 0 to 3. `refreshData` iterates this list, so its size
     * decides how many slots are refreshed.
     */
    private val addIvList = ArrayList<ImageView>()

    override fun layoutId() = R.layout.act_add_widget_list

    private fun refreshData() {
        // Each marker index is reused to look up `addTvList`, so `addTvList` needs at least as
        // many entries as this list.
        addIvList.forEachIndexed { index, view ->
            if (WidgetUtils.hasWidget(index)) {//已经有这个小部件
                view.visible()
                addTvList[index].setImageResource(R.drawable.tq_sz_3_1_16)
                // The click handler is replaced on every refresh, so a button's action always
                // follows the widget state found on the latest check.
                addTvList[index].noDoubleClick {
                    gotoSettingPage(index)
                }
            } else {//没有这个小部件
                view.gone()
                addTvList[index].setImageResource(R.drawable.tq_sz_3_1_14)
                addTvList[index].noDoubleClick {
                    addWidget(index)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than once at creation picks up a widget added through the system
        // prompt or a setup screen when the user comes back.
        refreshData()
    }

    override fun initData() {}

    override fun initUI() {
        findViewById<FrameLayout>(com.fennolio.weather.R.id.flBack)!!.noDoubleClick { finish() }
        findViewById<TextView>(com.fennolio.weather.R.id.tvHowAdd)!!.noDoubleClick {
            AliLogEvent.report("rhtj")
            WidgetCourseActivity.start(mActivity)
        }

        // Clearing first keeps indices aligned with widget types if `initUI` runs again, instead
        // of appending a second set of views.
        addTvList.clear()
        addIvList.clear()

        addTvList.add(findViewById(com.fennolio.weather.R.id.tvAdd0)!!)
        addTvList.add(findViewById(com.fennolio.weather.R.id.tvAdd1)!!)
        addTvList.add(findViewById(com.fennolio.weather.R.id.tvAdd2)!!)
        addTvList.add(findViewById(com.fennolio.weather.R.id.tvAdd3)!!)

        addIvList.add(findViewById(com.fennolio.weather.R.id.ivUsed0)!!)
        addIvList.add(findViewById(com.fennolio.weather.R.id.ivUsed1)!!)
        addIvList.add(findViewById(com.fennolio.weather.R.id.ivUsed2)!!)
        addIvList.add(findViewById(com.fennolio.weather.R.id.ivUsed3)!!)

        AliLogEvent.report("widgetListActPage")
    }

    /**
     * 添加小部件
     */
    private fun addWidget(type: Int) {
        AliLogEvent.report("ljtj")
        // The outcome of the add request is only reflected on the next `onResume` refresh.
        AppWidgetSettingUtils.INSTANCE.requestAddAppWidget(
            mActivity,
            BaseWidget.getWidgetClass(type)
        )
    }

    /**
     * 跳转到设置界面
     */
    private fun gotoSettingPage(type: Int) {
        AliLogEvent.report("szxzj")
        // Any type outside 0 to 3 falls through to the type 0 setup screen, so for example type 5
        // opens `WidgetSetup0Activity`.
        val clazz = when (type) {
            0 -> WidgetSetup0Activity::class.java
            1 -> WidgetSetup1Activity::class.java
            2 -> WidgetSetup2Activity::class.java
            3 -> WidgetSetup3Activity::class.java
            else -> WidgetSetup0Activity::class.java
        }

        val intent = Intent(mActivity, clazz)
        // Tags the launch with "from" = "list" for the setup screen to read.
        intent.putExtra("from", "list")
        startActivity(intent)
    }

}
