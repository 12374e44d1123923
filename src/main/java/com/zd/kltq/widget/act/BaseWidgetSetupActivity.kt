/*
 * Runs the configuration screen for one home-screen weather widget type, where the user picks the
 * widget's city (two cities for type 2) and a background transparency. initUI reads the widget id,
 * loads the saved and stored cities, fills in any missing choice, and wires up the alpha seek bar
 * and the bottom city picker. The picker is a snapping RecyclerView padded with a blank row at
 * each end; with four or more cities its row count is multiplied by sizeCount so it appears to
 * scroll endlessly. toPosition and the scroll listener keep lastShowPosition and curSelectCity in
 * step, and tvOk commits curSelectCity to the slot chosen by curCityIndex. Every path out goes
 * through finish, which reloads the widget data for the type.
 */
package com.zd.kltq.widget.act

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.ui.activity.FirstSplashActivity
import com.fennolio.weather.utils.AliLogEvent
import com.jy.common.base.BaseActivity
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.showToast
import com.jy.common.ext.visible
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.UI
import com.zd.kltq.R
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.utils.PublicUtils
import com.zd.kltq.widget.BaseWidget
import com.zd.kltq.widget.WidgetDataRepository
import com.zd.kltq.widget.WidgetTask
import kotlinx.android.synthetic.main.act_widget_setup.*

abstract class BaseWidgetSetupActivity : BaseActivity() {

    // Host-supplied widget id; it stays at the invalid value 0 when the intent carries no extras,
    // and then no result is set.
    private var appWidgetId = 0

    // Left (slot 0) and right (slot 1) widget cities; only type 2 uses mCity1.
    private var mCity0: CityInfoBean? = null
    private var mCity1: CityInfoBean? = null
    // Stored cities, filled only while empty; its order defines every index the picker maps to.
    private val allCityData = ArrayList<CityInfoBean>()

    // Supplied by each subclass; 2 turns on the second city slot, and the value keys saved cities,
    // alpha and layouts.
    abstract fun getType(): Int

    // Pushes an empty RemoteViews of the type's layout to the widget straight away, before the
    // user confirms anything.
    private fun cancelWidget() {
        appWidgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: 0

        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            val remoteViews = RemoteViews(packageName, getTypeLayout())
            val appWidgetManager = AppWidgetManager.getInstance(mActivity)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    // Names longer than 10 characters keep their first 9 and gain "...", so a 12-character name
    // becomes 9 + 3; a 10-character name is left unchanged.
    private fun dealNameLimit(str: String): String {
        var str = str
        if (str.length > 10) {
            str = str.substring(0, 9)
            str += "..."
        }
        return str
    }

    override fun layoutId() = R.layout.act_widget_setup

    override fun initUI() {
        cancelWidget()

        // Opened from the in-app list, the screen shows a back button and help link; otherwise it
        // shows the title bar, and onBackPressed then ignores the back key.
        val from = intent?.getStringExtra("from") ?: ""
        if (from == "list") {
            vTopLine.gone()
            llTitle.gone()
            flBack.visible()
            llHowAdd.visible()
        } else {
            vTopLine.visible()
            llTitle.visible()
            flBack.gone()
            llHowAdd.gone()
        }

        // Cancel and confirm run the same completion step, so both return RESULT_OK to the host;
        // the event is only reported when the title bar is showing.
        tvQuxiao.noDoubleClick {
            onCompletedConfigure()
            if (llTitle.visibility == View.VISIBLE) {
                AliLogEvent.report("xzjysqx")
            }
            finish()
        }
        tvQueren.noDoubleClick {
            onCompletedConfigure()
            if (llTitle.visibility == View.VISIBLE) {
                AliLogEvent.report("xzjysqr")
            }
            finish()
        }

        mCity0 = WidgetDataRepository.getWidgetCity(getType(), 0)
        if (getType() == 2) {
            mCity1 = WidgetDataRepository.getWidgetCity(getType(), 1)
        }
        // With no stored cities there is nothing to pick, so the app restarts at the splash screen
        // in a fresh task.
        val allCity: MutableList<CityInfoBean> = AppRepo.getInstance().getCitiesSync()
        if (allCity.isEmpty()) {
            val intent = Intent(this@BaseWidgetSetupActivity, FirstSplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
            return
        }
        if (allCityData.isNullOrEmpty()) {
            allCityData.addAll(allCity)
        }
        // Finds the first city flagged as the device location, used to refresh slots that hold the
        // location city.
        var locationCity: CityInfoBean? = null
        for (cityInfo in allCityData) {
            if (cityInfo.isLocal) {
                locationCity = cityInfo
                break
            }
        }
        // An unset left slot takes the first stored city, and that choice is saved at once.
        if (mCity0 == null) {
            //用第一个
            if (allCityData.size > 0) {
                mCity0 = allCityData[0]
                WidgetDataRepository.saveWidgetCity(allCityData[0], getType(), 0)
                WidgetDataRepository.loadData(getType())
            }
        } else {
            //是否是定位，定位改为最新定位城市
            if (mCity0!!.isLocal) {
                if (locationCity != null) {
                    mCity0 = locationCity
                    WidgetDataRepository.saveWidgetCity(locationCity, getType(), 0)
                }
            }
        }
        if (getType() == 2) {
            if (mCity0 != null) {
                if (mCity1 == null) {
                    //用第一个不相同的
                    for (cityInfo in allCityData) {
                        // The right slot defaults to the first city that differs from the left
                        // one; it stays null if every city matches.
                        if (!WidgetDataRepository.isSameCity(mCity0!!, cityInfo)) {
                            mCity1 = cityInfo
                            break
                        }
                    }
                    if (mCity1 != null) {
                        WidgetDataRepository.saveWidgetCity(mCity1!!, getType(), 1)
                        WidgetDataRepository.loadData(getType())
                    }
                } else {
                    //是否是定位，定位改为最新定位城市
                    if (mCity1!!.isLocal) {
                        if (locationCity != null) {
                            mCity1 = locationCity
                            WidgetDataRepository.saveWidgetCity(locationCity, getType(), 1)
                        }
                    }
                }
            }
        }

        refreshCityTv(tvArea1, mCity0)
        refreshCityTv(tvArea2, mCity1)
        flBack.noDoubleClick {
            finish()
        }

        initWallpaper()

        when (getType()) {
            TYPE_0 -> ivWidget.setImageResource(R.drawable.widget_setup_bg_0)
            TYPE_1 -> ivWidget.setImageResource(R.drawable.widget_setup_bg_1)
            TYPE_2 -> ivWidget.setImageResource(R.drawable.widget_setup_bg_2)
            TYPE_3 -> ivWidget.setImageResource(R.drawable.widget_setup_bg_3)
            else -> ivWidget.setImageResource(R.drawable.widget_setup_bg_0)
        }
        // Each move updates the label, the preview's alpha and the saved value for this type.
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                pbText.text = "${progress}%"
                PublicUtils.changeWidgetAlpha(flBg, progress)
                BaseWidget.saveWidgetAlphaPb(getType(), progress)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })
        val pb: Int = BaseWidget.getWidgetAlphaPb(getType())
        mSeekBar.progress = pb
        // Set directly as well, because the listener is not called when the saved value equals the
        // bar's current progress.
        pbText.text = "${pb}%"
        PublicUtils.changeWidgetAlpha(flBg, pb)
        // Height is read after layout; showAnim uses it to place the panel and rereads it if it is
        // still 0.
        flRoot.post {
            rootHeight = flRoot.measuredHeight
        }
        tvCancel.noDoubleClick {
            endAnim()
        }
        // Cancel only closes the panel, while OK also commits the city now under the highlight.
        tvOk.noDoubleClick {
            endAnim()
            saveSelectCity()
        }
        llCity0.noDoubleClick {
            curCityIndex = 0
            showCitySelect()
        }
        // Only type 2 shows and wires the second city row.
        if (getType() == 2) {
            llCity1.visible()
            vCityLine.visible()
            llCity1.noDoubleClick {
                curCityIndex = 1
                showCitySelect()
            }
        } else {
            llCity1.gone()
            vCityLine.gone()
        }
        // Tapping the dimmed overlay closes the picker without saving.
        zhanweiView.noDoubleClick {
            endAnim()
        }

        llHowAdd.noDoubleClick {
            WidgetCourseActivity.start(mActivity)
        }

        initRv()
    }

    private fun initRv() {
        val linearSnapHelper = LinearSnapHelper()
        linearSnapHelper.attachToRecyclerView(rv)
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // The highlighted row is the one below the first visible row, so the first visible
            // position p gives lastShowPosition p + 1; the list is redrawn only when p changes.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val firstVisibleItemPosition = (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (lastVisiblePosition != firstVisibleItemPosition) {
                        lastVisiblePosition = firstVisibleItemPosition
                        lastShowPosition = firstVisibleItemPosition + 1
                        rv.adapter?.notifyDataSetChanged()

                        // With 5 cities and p = 6, lastShowPosition 7 selects city 7 % 5 = 2; with
                        // fewer than 4 cities the leading blank row is skipped by subtracting 1.
                        if (allCityData.size >= 4) {
                            curSelectCity = allCityData[(lastShowPosition) % allCityData.size]
                        } else {
                            curSelectCity = allCityData[lastShowPosition - 1]
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // adapterDataInt only sets the row count; the text comes from adapterData, whose index 0
        // is a blank pad.
        rv.vertical().bindData(adapterDataInt, R.layout.rv_widget_select_city) { holder, _, position ->
            val tvCity = holder.getView<TextView>(R.id.tvCity)
            val cityName = if (allCityData.size >= 4) {
                // In the long list the end rows are blank and row 7 with 5 cities shows
                // adapterData[3], which is city 2, matching the selection rule in the scroll
                // listener.
                if (position == 0 || position == adapterDataInt.size - 1) "" else adapterData[position % allCityData.size + 1]
            } else {
                adapterData[position]
            }
            tvCity.text = cityName
            // Only the highlighted row is drawn larger and darker.
            if (position == lastShowPosition) {
                tvCity.textSize = 20f
                tvCity.setTextColor(resources.getColor(R.color.text))
            } else {
                tvCity.textSize = 18f
                tvCity.setTextColor(resources.getColor(R.color.text_gray))
            }
            // Tapping another row scrolls it into the highlighted spot instead of committing it.
            holder.convertView.noDoubleClick {
                if (position != lastShowPosition) {
                    toPosition(position)
                }
            }
        }
    }

    // Shows the device wallpaper behind the preview; any failure, such as missing permission, is
    // only logged.
    private fun initWallpaper() {
        try {
            // 获取WallpaperManager
            val wallpaperManager = WallpaperManager.getInstance(applicationContext)
            // 获取壁纸的Drawable对象
            val drawable = wallpaperManager.drawable
            // 现在你可以使用这个Drawable作为ImageView的源
            ivWallpaper.setImageDrawable(drawable)
        } catch (e: Exception) {
            e.printStackTrace()
            // 处理可能出现的异常
        }
    }

    // Null shows "无", and the location city is labelled "我的位置" with its name in brackets.
    private fun refreshCityTv(textView: TextView, cityInfo: CityInfoBean?) {
        if (cityInfo == null) {
            textView.text = "无"
        } else if (cityInfo.isLocal) {
            textView.text = "我的位置" + "(${PublicUtils.dealCityName(cityInfo.areacn)})"
        } else {
            textView.text = PublicUtils.dealCityName(cityInfo.areacn)
        }
    }

    // Saves to slot 1 when the right row opened the picker, otherwise through the two-argument
    // save; the widget reload happens later in finish.
    private fun saveSelectCity() {
        curSelectCity?.let {
            if (curCityIndex == 1) {
                mCity1 = it
                refreshCityTv(tvArea2, mCity1)
                WidgetDataRepository.saveWidgetCity(it, getType(), 1)
            } else {
                mCity0 = it
                refreshCityTv(tvArea1, mCity0)
                WidgetDataRepository.saveWidgetCity(it, getType())
            }
        }
    }

    // Only a valid widget id gets RESULT_OK with that id and an alpha update, but the widget task
    // is refreshed for the type in every case.
    private fun onCompletedConfigure() {
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_OK, resultValue)
            BaseWidget.updateAlpha(this, getType())
            LogUtils.showLog("WidgetSetupActivity", "OK")
        }
        WidgetTask.getInstance().update(getType(), false)
    }

    override fun finish() {
        super.finish()
        LogUtils.showLog("BaseWidget", "设置 ${getType()} finish()")
        // Runs on every exit path, including back and the restart to the splash screen.
        WidgetDataRepository.loadData(getType())
    }

    override fun initData() {
    }

    // One shared animator, so starting either slide cancels the one running.
    private var mObjectAnimator: ValueAnimator? = null
    private var rootHeight: Int = 0
    // Pending choice in the picker; it only reaches a slot when OK is tapped.
    private var curSelectCity: CityInfoBean? = null
    /**
     * 城市选择列表显示的名称
     */
    private val adapterData = ArrayList<String>()
    // Holds zeros; only its size matters, being the picker's row count.
    private val adapterDataInt = ArrayList<Int>()

    /**
     * 0左1右
     */
    private var curCityIndex: Int = 0

    // Starts the picker on the slot's current city, building the row lists on first use only.
    private fun showCitySelect() {
        curSelectCity = if (curCityIndex == 1) {
            mCity1
        } else {
            mCity0
        }

        if (adapterData.isEmpty()) {
            if (allCityData.isNullOrEmpty()) {
                allCityData.addAll(AppRepo.getInstance().getCitiesSync())
            }
            if (allCityData.isNullOrEmpty()) {
                showToast("请先添加城市~")
                UI.runOnUIThread({
                    finish()
                }, 1000)
                return
            }
            // adapterData ends up with the city names plus a blank row at each end, so city i is
            // at index i + 1.
            for (cityInfo in allCityData) {
                if (cityInfo.isLocal) {
                    adapterData.add("我的位置（" + dealNameLimit(cityInfo.areacn) + "）")
                } else {
                    adapterData.add(dealNameLimit(cityInfo.areacn))
                }
            }
            adapterData.add(0, "")
            adapterData.add("") //加2个补位，用于控制滑动过去才显示

            rv.adapter?.notifyDataSetChanged()

            // Four or more cities get size * sizeCount rows plus two pads, for example 5 cities
            // give 50002 rows; fewer cities get one row each plus the pads.
            adapterDataInt.clear()
            if (allCityData.size >= 4) {
                for (i in 0 until allCityData.size * sizeCount) {
                    adapterDataInt.add(0)
                }
            } else {

                for (index in allCityData.indices) {
                    adapterDataInt.add(0)
                }
            }
            adapterDataInt.add(0, 0)
            adapterDataInt.add(0)
        }

        var showPosition = 0
        curSelectCity?.let {
            // Matching is by code, and the last match wins; plus 1 skips the leading blank row.
            for ((index, cityInfo) in allCityData.withIndex()) {
                if (cityInfo.code == it.code) {
                    showPosition = index + 1
                }
            }
            if (allCityData.size >= 4) {// 4个及以上城市做无限滚动
                var curCityPosition = 0
                for ((index, cityInfo) in allCityData.withIndex()) {
                    if (cityInfo.code == it.code) {
                        curCityPosition = index
                    }
                }
                // Starts near the middle of the long list so there is room to scroll up as well.
                // With 6 cities and the current city at index 2, this gives 2 + 6 * 5000 = 30002,
                // and 30002 % 6 = 2 maps back to that city.
                showPosition = curCityPosition + allCityData.size * (sizeCount / 2)
            }
        }
        // When the slot is empty, showPosition stays 0.
        toPosition(showPosition)
        zhanweiView.visible()
        showAnim()
    }

    // Adapter position of the highlighted row; 1 is the first city after the blank pad.
    internal var lastShowPosition = 1
    private var lastVisiblePosition = 0
    // Repeat count for the long list; starting at half of it leaves room to scroll both ways.
    private val sizeCount = 10000

    // Scrolls so that row position - 1 sits at the top, which puts the target in the highlighted
    // second row, then updates lastShowPosition and curSelectCity to match.
    internal fun toPosition(position: Int) {
        try {
            var position = position
            val layoutManager = rv.layoutManager
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                val last = lastShowPosition
                var scollPosition = position - 1
                if (scollPosition < 0) {
                    scollPosition = 0
                }
                // The long list scrolls to position - 1 without the clamp to 0.
                if (allCityData.size >= 4) {
                    scollPosition = position - 1
                }
                layoutManager.scrollToPositionWithOffset(scollPosition, 0)
                lastShowPosition = position
                // The long list maps 30002 with 6 cities to city 2 via the modulo; the short list
                // subtracts the blank pad, so position 2 gives city 1.
                if (allCityData.size >= 4) {
                    if (position < 0) {
                        position = 0
                    }
                    curSelectCity = allCityData[position % allCityData.size]
                } else {
                    position -= 1
                    if (position < 0) {
                        position = 0
                    }
                    curSelectCity = allCityData[position]
                }
                rv.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Slides the panel up: its y goes from rootHeight to rootHeight minus 230dp over 300 ms.
    private fun showAnim() {
        if (rootHeight <= 0) {
            rootHeight = flRoot.measuredHeight
        }
        mObjectAnimator?.cancel()
        mObjectAnimator = ObjectAnimator.ofInt(0, UI.dip2px(230))
        mObjectAnimator?.addUpdateListener {
            val animatedValue = it.animatedValue.toString().toInt()
            llSelectCity.y = (rootHeight - animatedValue).toFloat()
        }
        mObjectAnimator?.duration = 300
        mObjectAnimator?.start()

        llSelectCity.visible()
    }

    // Reverses the slide and hides the panel once the value reaches 1 or less; the overlay is
    // hidden at once.
    private fun endAnim() {
        mObjectAnimator?.cancel()
        mObjectAnimator = ObjectAnimator.ofInt(UI.dip2px(230), 0)
        mObjectAnimator?.addUpdateListener {
            val animatedValue = it.animatedValue.toString().toInt()
            llSelectCity.y = (rootHeight - animatedValue).toFloat()

            if (animatedValue <= 1) {
                llSelectCity.gone()
            }
        }
        mObjectAnimator?.duration = 300
        mObjectAnimator?.start()

        zhanweiView.gone()
    }

    // Back only works when the back button is shown, which is the case when the screen is opened
    // from the in-app list.
    override fun onBackPressed() {
        if (flBack.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    // Unknown types fall back to the first layout, as the preview image does.
    fun getTypeLayout(): Int {
        return when (getType()) {
            TYPE_0 -> R.layout.widget_4_1_1
            TYPE_1 -> R.layout.widget_4_2_1
            TYPE_2 -> R.layout.widget_4_2_2
            TYPE_3 -> R.layout.widget_4_3
            else -> R.layout.widget_4_1_1
        }
    }

    companion object {
        private const val TAG = "BaseWidgetSetupActivity"
        const val TYPE_0 = 0
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
    }
}
