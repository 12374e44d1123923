/*
 * Lets the user manage their saved cities in two lists: rv1 is a swipe list with notify and delete
 * actions plus "locate now" placeholder rows, and rv2 is an edit list with drag reordering and
 * delete. The view model's cities LiveData fills both dataList1 and dataList2 with the same bean
 * objects, so a flag set on a bean shows in both lists. Edits change dataList2, then rebuild
 * dataList1 from it with the placeholder rows put back at the front, save through AppRepo and set
 * ContentUtil.CITY_CHANGE. Locating runs updateLocation, then locationStart, which polls
 * dealLocation every 500 ms until a location is stored. dealLocation puts the located city at
 * index 0 of both lists and closes the page.
 */
package com.zd.kltq.ui

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.fennolio.lib.view.SwipeDeleteRecyclerView
import com.fennolio.weather.MyApp
import com.fennolio.weather.databinding.ToastLayoutBgBinding
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.dialog.LocationLoadingDialog
import com.fennolio.weather.event.LocationResult
import com.fennolio.weather.event.RefreshCityListEvent
import com.fennolio.weather.ui.activity.vm.CityManagerViewModel
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.ContentUtil
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.utils.WeatherUtils
import com.fennolio.weather.view.plugin.PluginImageView
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jy.common.Tools
import com.jy.common.base.BaseActivity
import com.jy.common.ext.gone
import com.jy.common.ext.invisible
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.showToast
import com.jy.common.ext.visible
import com.jy.common.ext.rv.ViewHolder
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.jy.common.location.LocationTool
import com.jy.utils.AppGlobals
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.LogUtils
import com.jy.utils.utils.UI
import com.zd.kltq.R
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.dialog.OpenLocationInfoDialog
import com.zd.kltq.dialog.PermissExplainDialog
import com.zd.kltq.dialog.PermissionAlwaysNowAllowDialog
import com.zd.kltq.event.NotAllowLocEvent
import com.zd.kltq.utils.PublicUtils
import com.zd.kltq.view.RvDragHelper
import com.zd.kltq.widget.WidgetDataRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManagerActivity : BaseActivity() {
    /**
     * Rows of rv1: the cities from the view model, preceded by any placeholder rows flagged
     * isManagerPageLoc, which are not real cities.
     */
    private val dataList1 = ArrayList<CityInfoBean>()
    /**
     * Rows of rv2: only real cities. This is the list passed to AppRepo.addCitySync and
     * viewModel.updateCities, and the source dataList1 is rebuilt from after edits.
     */
    private val dataList2 = ArrayList<CityInfoBean>()
    /**
     * Delay in milliseconds before closing the page once a RefreshCityListEvent arrives.
     */
    private val DELAY_FINISH_TIME = 1000L
    /**
     * Request code for the add-city page; onActivityResult closes this page when that page returns
     * result code 1000.
     */
    private val REQUEST_CODE = 333
    var locationLoadingDialog: LocationLoadingDialog? = null

    private lateinit var viewModel: CityManagerViewModel
    private lateinit var weatherViewModel: WeatherViewModel
    /**
     * True while rv2 (edit mode) is shown instead of rv1; toggled only by the tvEdit click
     * handler.
     */
    private var isEdit = false
    /**
     * Set in onResume and cleared in onPause, so location failure toasts appear only while the
     * page is in front.
     */
    private var isOnResume = false
    /**
     * Regenerated on each locationStart and passed to the proxy listener; dealLocation treats a
     * location as found only when SpManager holds a non-empty value under "amap_code" plus the
     * current uuid.
     */
    var uuid = UUID.randomUUID().toString()
    /**
     * The 500 ms polling subscription started by locationStart; disposed on success, on a failure
     * event, after the poll limit, and before a new poll starts.
     */
    private var locationTask: Disposable? = null
    /**
     * Number of poll ticks run so far; compared with maxLocationNum to stop polling.
     */
    private var curLoctionNum = 0
    private val maxLocationNum = 30 // 每500ms一次，共15s
    private lateinit var mRvDragHelper: RvDragHelper
    private var mCurShowCity: CityInfoBean? = null
    /**
     * Attached to rv2 in initUI; renderItem2 calls startDrag on it when a row's drag handle is
     * pressed.
     */
    var mItemTouchHelper: ItemTouchHelper? = null
    var permissExplainDialog: PermissExplainDialog? = null

    /**
     * Runs when another page reports a city list change: reloads the cities, then closes this page
     * after DELAY_FINISH_TIME.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cityAdd(event: RefreshCityListEvent) {
        viewModel.getCities_2()
        UI.runOnUIThread({
            finish()
        }, DELAY_FINISH_TIME)
    }

    /**
     * Bottom limit in pixels for the zhanweiView check in changeAddStatus: the root height minus
     * 50dp.
     */
    private var rootHeight = 0

    /**
     * Picks which add button is shown. It waits 100 ms so the lists have been measured. If the
     * zhanweiView spacer is at or below the root height minus 50dp, the fixed llBottom replaces
     * llRvBottom. Example: a root 1800 px tall at density 3 gives 1800 - 150 = 1650, so a spacer
     * top at 1700 px selects llBottom.
     */
    private fun changeAddStatus() {
        UI.runOnUIThread({
            rootHeight = findViewById<LinearLayout>(com.fennolio.weather.R.id.actRoot).measuredHeight - UI.dip2px(50)
            val location = IntArray(2)
            val zhanweiView = findViewById<View>(com.fennolio.weather.R.id.zhanweiView)

            zhanweiView.getLocationOnScreen(location)
            LogUtils.showLog("---AppClient---", "getLocationOnScreen ${location[1]}, ${rootHeight}")
            if (location[1] >= rootHeight) {
                // 列表已到底部，改用固定在页面底部的添加按钮
                gone(findViewById<LinearLayout>(com.fennolio.weather.R.id.llRvBottom));
                visible(findViewById<LinearLayout>(com.fennolio.weather.R.id.llBottom));
            } else {
                visible(findViewById<LinearLayout>(com.fennolio.weather.R.id.llRvBottom));
                gone(findViewById<LinearLayout>(com.fennolio.weather.R.id.llBottom));
            }
        }, 100L)
    }

    /**
     * Handles a LocationResult event only while resumed. A false result stops the polling task and
     * shows a failure toast; a true result is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationError(resp: LocationResult) {
        if (isOnResume) {
            if (!resp.result) {
                locationTask?.dispose()
                showToast(this@ManagerActivity, "定位失败，请稍后重试")
            }
        }
    }

    /**
     * 定位成功后，将定位城市放到列表首位并关闭页面
     */
    @Synchronized
    private fun dealLocation(locationTool: LocationTool) {
        var curLoctionCity = ""
        if (LocationTool.getaMapLocations() != null) {
            curLoctionCity = SpManager.getString("amap_code" + uuid, "")
        }
        if (TextUtils.isEmpty(curLoctionCity)) {
            return
        }

        locationTask?.dispose()//定位到数据，停止循环
        try {
            locationTool.stopLocation() // 关闭定位
        } catch (e: Exception) {
        }


        LogUtils.showLog("dealLocation", "------1")
        // The located city is rebuilt from CityUtils.getCurrentLoc(). It becomes
        // MyApp.locationCityBean, is marked selected at position 0, and is saved as JSON under
        // tq_location_city.
        val poiBean = CityUtils.getCurrentLoc()
        if (poiBean != null) {
            val bean = CityInfoBean(poiBean.area, poiBean.district, poiBean.street, poiBean.city, poiBean.city, poiBean.adCode, poiBean.province, poiBean.province, 0, true, poiBean.address, poiBean.latitude, poiBean.longitude)
            MyApp.locationCityBean = bean
            bean.isSelected = true
            MyApp.selectPostion = 0
            SpManager.spSave("tq_location_city", Gson().toJson(bean))
            LogUtils.showLog("dealLocation", "------2")

            // Clearing the selection in dataList2 also clears it on the same bean objects held in
            // dataList1, so the new located bean is the only selected city.
            for (item in dataList2) {
                item.isSelected = false
            }
            val listTmp = ArrayList<CityInfoBean>()

            // Removes the placeholder rows and any earlier located city from rv1, so only the new
            // bean occupies the top.
            for (item in dataList1) {
                if (item.isManagerPageLoc || item.isLocal) {// 是自动定位城市
                    listTmp.add(item)
                }
            }
            if (dataList1.size > 0) {
                dataList1.removeAll(listTmp)
            }

            LogUtils.showLog("dealLocation", "------3")

            // -1 lets every row swipe again, because row 0 is now a real city and not a
            // placeholder.
            findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1).setNotAllowSlideIndex(-1)
            dataList1.add(0, bean)
            findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1).adapter?.notifyDataSetChanged()

            LogUtils.showLog("dealLocation", "------4")
            // Drops older located cities from dataList2 so it holds at most one isLocal entry, at
            // index 0, before it is saved.
            dataList2.removeAll { it.isLocal }
            dataList2.add(0, bean)
            findViewById<RecyclerView>(com.fennolio.weather.R.id.rv2).adapter?.notifyDataSetChanged()
            LogUtils.showLog("dealLocation", "------5")
            ContentUtil.CITY_CHANGE = true
            AppRepo.getInstance().addCitySync(dataList2)
            // 保存当前城市
            CityUtils.saveCurrentSelect()
            LogUtils.showLog("dealLocation", "------6")

            // isAddToList is true only when the saved current selection has exactly the same
            // latitude and longitude as the located point; the result is posted to the view model.
            val curLoc = CityUtils.getCurrentSelect()
            val poiBean = CityUtils.getCurrentLoc()
            if (poiBean != null) {
                LogUtils.showLog("dealLocation", "------7")
                val isAddToList = curLoc != null && curLoc.longitude == poiBean.longitude && curLoc.latitude == poiBean.latitude
                viewModel.isAddToList().postValue(isAddToList)
            }

            // Closes the page 100 ms after the lists and storage have been updated.
            UI.runOnUIThread({
                LogUtils.showLog("dealLocation", "------8")
                finish()
            }, 100L)
        }
    }

    /**
     * Each call creates a new LocationTool and uuid. When the listener fires, it stops polling
     * and, on the UI thread, dismisses the loading dialog and runs dealLocation. Separately, a
     * poll calls dealLocation every 500 ms while the loading dialog is shown.
     */
    private fun locationStart() {
        val locationTool = LocationTool(AppGlobals.getApplication())
        uuid = UUID.randomUUID().toString()
        locationTool.setProxyLocationListener(object : AMapLocationProxyListener(uuid, false) {
            override fun onLocationChanged(aMapLocation: AMapLocation?) {
                super.onLocationChanged(aMapLocation)

                locationTask?.dispose()
                UI.runOnUIThread({
                    locationLoadingDialog?.dismiss()
                    dealLocation(locationTool)
                })

            }
        })
        locationTool.startLocation()
        locationLoadingDialog = LocationLoadingDialog(this)
        Tools.showCommonDialog(this, locationLoadingDialog!!, true)
        // Disposes any earlier poll, so two polls do not run at once when location is requested
        // again.
        locationTask?.dispose()
        // Each tick first tries dealLocation, then counts. After 30 ticks (30 × 500 ms = 15 s)
        // without success, the loading dialog is dismissed and the poll stops.
        locationTask = Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            dealLocation(locationTool)

            curLoctionNum++
            if (curLoctionNum >= maxLocationNum) {// 定位不到，一直保持动画，15s 后，停止
                locationLoadingDialog?.dismiss()
                locationTask?.dispose()
            }

        }, Consumer {
            it.printStackTrace()
        })
        addDisposable(locationTask!!)
    }

    /**
     * Refuses when dataList2 has one city or fewer. Otherwise it passes the notify flag on,
     * removes the bean from the widget data, both lists and AppRepo, and picks a new selection if
     * needed. It then refreshes both adapters, saves dataList2 and pushes it to the view model.
     */
    private fun removeCity(bean: CityInfoBean) {
        if (dataList2.size <= 1) {
            showToast(this, "至少保留一个城市哦")
        } else {
            // The index is read before removal, so the next city slides into the same slot.
            // Example: for [A, B, C], removing selected C (index 2) leaves size 2, the index is
            // clamped to 1 and B is selected; removing selected A selects B at index 0.
            var index = dataList2.indexOf(bean)
            val size = dataList2.size
            if (size > 0) {
                // The notify flag moves to the first remaining city, and that city's data is reloaded.
                if (bean.isNotify) {
                    // The size check above ensures dataList2[1] exists when the removed bean is
                    // first.
                    val notifyCity = if (dataList2[0] == bean) dataList2[1] else dataList2[0]
                    notifyCity.isNotify = true
                    weatherViewModel.loadDataNew(notifyCity.code, notifyCity.isLocal)
                }
            }
            WidgetDataRepository.removeCity(bean)
            this@ManagerActivity.dataList1.remove(bean)
            this@ManagerActivity.dataList2.remove(bean)
            AppRepo.getInstance().removeCity(bean)
            // Removing the located city blocks swiping on row 0 and clears the two saved
            // current-location keys.
            if (bean.isLocal) {
                findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1)
                    .setNotAllowSlideIndex(0)
                SpManager.save("curentLoc_select", null)
                SpManager.save("curentLoc", null)
            }
            if (bean.isSelected) {
                // 删除后下标可能越界，取新列表的最后一个
                if (dataList2.size > 0) {
                    if (index > dataList2.size - 1) {
                        index = dataList2.size - 1
                    }
                    dataList2[index].isSelected = true
                    CityUtils.saveCurrentCityID(dataList2[index].code)
                    MyApp.selectPostion = index
                }
                // 位置信息
                val listTmp = ArrayList<CityInfoBean>()
                if (dataList1.size > 0) {
                    for (item in this@ManagerActivity.dataList1) {
                        if (item.isManagerPageLoc) {
                            listTmp.add(item)
                        }
                    }
                }
                this@ManagerActivity.dataList1.clear()
                this@ManagerActivity.dataList1.addAll(this@ManagerActivity.dataList2)
                this@ManagerActivity.dataList1.addAll(0, listTmp)
            }
            this@ManagerActivity.findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1).adapter?.notifyDataSetChanged()
            this@ManagerActivity.findViewById<RecyclerView>(com.fennolio.weather.R.id.rv2).adapter?.notifyDataSetChanged()
            AppRepo.getInstance().addCitySync(this@ManagerActivity.dataList2)
            viewModel.updateCities(this@ManagerActivity.dataList2)
            ContentUtil.CITY_CHANGE = true
        }

    }

    /**
     * Binds an rv1 row. The swipe menu holds the notify and delete buttons. A placeholder row
     * reads "locate now" and a tap on it calls updateLocation(true). A real row shows its name,
     * today's temperature range and weather icon; a long press enters edit mode and a tap selects
     * it and closes the page. Any exception during binding is caught and ignored, leaving the row
     * as far as it was bound.
     */
    private fun renderItem1(holder: ViewHolder, item: CityInfoBean, position: Int) {

        try {
            val tvNotify = holder.getView(R.id.tvNotify) as TextView
            val tvDelete = holder.getView(R.id.tvDelete) as View
            val tvPushHint = holder.getView(R.id.tvPushHint) as TextView
            // A city that is already the notify city gets a greyed button whose click only closes
            // the swipe menu; other cities get a button that makes them the notify city.
            if (item.isNotify) {
                tvNotify.text = "已设为提醒城市"
                tvNotify.setTextColor(Color.parseColor("#DCDCDC"))
                noDoubleClick(tvNotify) {
                    this@ManagerActivity.findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1)
                        .closeMenu()
                }
                tvNotify.setBackgroundColor(resources.getColor(R.color.set_notify_2))
                visible(tvPushHint)
            } else {
                tvNotify.text = "设为提醒城市"
                tvNotify.setTextColor(Color.WHITE)
                noDoubleClick(tvNotify) {
                    setDefaultNotify(item)
                    this@ManagerActivity.findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1)
                        .closeMenu()
                }
                tvNotify.setBackgroundColor(resources.getColor(R.color.set_notify_1))
                gone(tvPushHint)
            }

            noDoubleClick(tvDelete) {
                // This size counts placeholder rows too; removeCity checks dataList2 again.
                // Example: [placeholder, A] passes this check with size 2, and removeCity then
                // refuses because dataList2 has one city.
                if (dataList1.size <= 1) {
                    showToast(this@ManagerActivity, "至少保留一个城市哦")
                } else {
                    this@ManagerActivity.findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1)
                        .closeMenu()
                    removeCity(item)
                }
            }

            val llRoot = holder.getView(R.id.llRoot) as View
            val flLoc = holder.getView(R.id.flLoc) as View
            val ivNotOpen = holder.getView(R.id.ivNotOpen) as ImageView
            val ivLoc = holder.getView(R.id.ivLoc) as View
            val tvItemCity = holder.getView(R.id.tvItemCity) as TextView
            val weatherTv = holder.getView(R.id.weatherTv) as TextView
            val sunIcon = holder.getView(R.id.sunIcon) as PluginImageView

            // Row holders are reused, so the background, flLoc and ivNotOpen are reset first and
            // then set again only for the states that need them.
            llRoot.setBackgroundResource(R.drawable.shape_manager_rv_bg_1)
            gone(flLoc)
            gone(ivNotOpen)
            if (item.isManagerPageLoc) {
                visible(ivLoc)
                tvItemCity.text = "立即定位"
                tvItemCity.setCompoundDrawables(null, null, null, null)
                gone(weatherTv)
                gone(sunIcon)
                // 定位
                llRoot.setOnLongClickListener(null)
                noDoubleClick(llRoot) {
                    updateLocation(true)
                }
            } else {
                gone(ivLoc)
                visible(weatherTv)
                visible(sunIcon)
                llRoot.setOnLongClickListener {
                    this@ManagerActivity.findViewById<TextView>(com.fennolio.weather.R.id.tvEdit).performClick()
                    true
                }
                // Marks only this city as selected, saves it, strips up to two leading placeholder
                // rows so dataList1 holds only real cities, then saves dataList1 and records the
                // city's index in it.
                llRoot.setOnClickListener {
                    for (item in dataList1) {
                        item.isSelected = false
                    }
                    item.isSelected = true
                    CityUtils.updateCurShowCity(item)
                    CityUtils.saveCurrentCityID(item.code)
                    // 位置信息
                    if (dataList1.size > 0 && dataList1[0].isManagerPageLoc) {
                        dataList1.removeAt(0)
                    }
                    if (dataList1.size > 0 && dataList1[0].isManagerPageLoc) {
                        dataList1.removeAt(0)
                    }
                    AppRepo.getInstance().addCitySync(dataList1)
                    // The index is taken after the placeholders are stripped. Example:
                    // [placeholder, A, B], tapping B leaves [A, B], so selectPostion is 1.
                    MyApp.selectPostion = dataList1.indexOf(item)
                    finish()
                }

                if (item.isSelected) {
                    llRoot.setBackgroundResource(R.drawable.shape_manager_rv_bg_2)
                }

                // The located city shows the location marker. The not-open icon is added when
                // PublicUtils.checkGPSAndPermission() returns false.
                if (item.isLocal) {
                    visible(flLoc)
                    if (!PublicUtils.checkGPSAndPermission()) {
                        visible(ivNotOpen)
                    }
                }

                // The label rule: a located city shows areacn only. Otherwise the district is used
                // as a prefix when it is non-empty and differs from areacn, else the city name
                // under the same test. Example: areacn "X" with district "Y" shows "Y X".
                if (item.isLocal) {
                    tvItemCity.text = item.areacn.toString()
                } else if (!TextUtils.equals(item.areacn, item.district)
                    && !TextUtils.isEmpty(item.district)
                ) {
                    tvItemCity.text = item.district + " " + item.areacn
                } else if (!TextUtils.equals(item.areacn, item.citycn)
                    && !TextUtils.isEmpty(item.citycn)
                ) {
                    tvItemCity.text = item.citycn + " " + item.areacn
                } else {
                    tvItemCity.text = item.areacn.toString()
                }

                // 显示当天的最低/最高温度和天气图标
                weatherTv.text = ""
                // Tries the WeatherSkyUtils cache keyed by the city code first, then the
                // WeatherUtils cache keyed "now_" plus the code. The daily entry whose date starts
                // with today supplies the range, truncated to whole degrees (min "3.8", max "12.6"
                // shows "3°~12°"). If several entries match, the last one wins.
                val bean = WeatherSkyUtils.getQueryBean(item.code.toString())
                if (bean != null) {
                    bean.result.daily.temperature.map {
                        if (it.date.startsWith(DateFUtils.getToday())) {
                            weatherTv.text =
                                "${it.min.toFloat().toInt()}°~${it.max.toFloat().toInt()}°"
                            sunIcon.setImageResourceName(bean.result.realtime.res)
                        }
                    }
                } else {
                    val bean = WeatherUtils.getQueryBean("now_${item.code}")
                    if (bean != null) {
                        bean.result.daily.temperature?.map {
                            if (it.date.startsWith(DateFUtils.getToday())) {
                                weatherTv.text =
                                    "${it.min.toFloat().toInt()}°~${it.max.toFloat().toInt()}°"
                                sunIcon.setImageResourceName(bean.result.realtime.res)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }


    }


    /**
     * Binds an rv2 edit row: delete, notify toggle, drag handle, selection background and the same
     * label rule as renderItem1. No try/catch here, unlike renderItem1.
     */
    private fun renderItem2(holder: ViewHolder, item: CityInfoBean, position: Int) {
        noDoubleClick(holder.getView(R.id.ivDelete) as View) {
            if (dataList2.size <= 1) {
                showToast(this@ManagerActivity, "至少保留一个城市哦")
            } else {
                removeCity(item)
            }
        }
        val ivAddr = holder.getView(R.id.ivAddr) as ImageView
        val ivDrag = holder.getView(R.id.ivDrag) as ImageView
        val ivNotifyHint = holder.getView(R.id.ivNotifyHint) as TextView
        val tvPushHint = holder.getView(R.id.tvPushHint) as TextView
        if (item.isNotify) {
            ivNotifyHint.setBackgroundResource(R.drawable.shape_blue_city_manager_r_28_2)
            ivNotifyHint.text = "已设提醒城市"
            // Already the notify city: the click handler does nothing.
            noDoubleClick(ivNotifyHint) {
            }
            visible(tvPushHint)
        } else {
            ivNotifyHint.setBackgroundResource(R.drawable.shape_blue_city_manager_r_8)
            ivNotifyHint.text = "设为提醒城市"
            noDoubleClick(ivNotifyHint) {
                setDefaultNotify(item)
            }
            gone(tvPushHint)
        }
        (holder.getView(R.id.dragLayout) as View).setOnTouchListener(object :
            View.OnTouchListener {
            // Pressing the drag handle starts an ItemTouchHelper drag on ACTION_DOWN. Returning
            // true consumes every touch on the handle.
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                if (p1 != null) {
                    if (p1.action == android.view.MotionEvent.ACTION_DOWN) {
                        // 点击了拖拽。
                        mItemTouchHelper?.startDrag(holder)
                    }
                }
                return true
            }

        })

        val llRoot = holder.getView(R.id.llRoot) as View
        val tvItemCity = holder.getView(R.id.tvItemCity) as TextView
        llRoot.setBackgroundResource(R.drawable.shape_manager_rv_bg_1)
        if (item.isSelected) {
            llRoot.setBackgroundResource(R.drawable.shape_manager_rv_bg_2)
        } else {
            llRoot.setBackgroundResource(R.drawable.shape_manager_rv_bg_1)
        }

        // The located city hides its drag handle but keeps its space (invisible, not gone); move()
        // also refuses any swap that involves it.
        if (item.isLocal) {
            visible(ivAddr)
            invisible(ivDrag)
        } else {
            gone(ivAddr)
            visible(ivDrag)
        }
        if (item.isLocal) {
            tvItemCity.text = item.areacn.toString()
        } else if (!TextUtils.equals(item.areacn, item.district)
            && !TextUtils.isEmpty(item.district)
        ) {
            tvItemCity.text = item.district + " " + item.areacn
        } else if (!TextUtils.equals(item.areacn, item.citycn)
            && !TextUtils.isEmpty(item.citycn)
        ) {
            tvItemCity.text = item.citycn + " " + item.areacn
        } else {
            tvItemCity.text = item.areacn.toString()
        }
    }

    /**
     * Only requests the cities; both lists are filled by the cities observer registered in initUI.
     */
    override fun initData() {
        viewModel.getCities_2()
    }

    override fun initUI() {
        AliLogEvent.report("csgl")
        noDoubleClick(findViewById<ImageView>(com.fennolio.weather.R.id.ivBack)) {
            finish()
        }
        noDoubleClick(findViewById<TextView>(com.fennolio.weather.R.id.tvEdit)) {
            // Edit mode swaps which list is visible and relabels the toggle button.
            isEdit = !isEdit
            if (isEdit) {
                gone(findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1))
                visible(findViewById<RecyclerView>(com.fennolio.weather.R.id.rv2))
                AliLogEvent.report("csglbj")
                findViewById<TextView>(com.fennolio.weather.R.id.tvEdit).text = "完成"
            } else {
                visible(findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1))
                gone(findViewById<RecyclerView>(com.fennolio.weather.R.id.rv2))
                findViewById<TextView>(com.fennolio.weather.R.id.tvEdit).text = "编辑"
            }
        }
        // The fixed bottom button passes the tap to llRvBottom, so both add buttons share the same
        // limit check.
        noDoubleClick(findViewById<LinearLayout>(com.fennolio.weather.R.id.llBottom)) {
            findViewById<LinearLayout>(com.fennolio.weather.R.id.llRvBottom).performClick()
        }
        noDoubleClick(findViewById<LinearLayout>(com.fennolio.weather.R.id.llRvBottom)) {
            AliLogEvent.report("csgltj")
            // The add page opens only while dataList2 has 0 to 8 cities, so at most 9 exist after
            // adding. At 9 cities a toast is shown instead.
            if (dataList2.size > 8) {
                showToast(this, "最多添加9个")
            } else {
                startActivityForResult(Intent(mActivity, AddAndSearchCityActivity::class.java).apply {
                    putExtra("page", 3)
                }, REQUEST_CODE)
            }
        }

        weatherViewModel = ViewModelProvider(this).get(WeatherViewModel::class.java)

        viewModel = ViewModelProvider(this).get(CityManagerViewModel::class.java)
        // Rebuilds both lists on every emission. dataList1 gets the data plus placeholder rows;
        // dataList2 gets the data only.
        viewModel.cities.observe(this) { data ->
            dataList1.clear()
            dataList1.addAll(data)

            // 列表中是否已有定位城市
            var hasLocationCity = false
            data.map {
                if (it.isLocal) {
                    hasLocationCity = true
                }
            }
            // Swiping is first allowed on every row, then blocked on row 0 when a placeholder is
            // inserted there because no isLocal city exists.
            findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1).setNotAllowSlideIndex(-1)
            if (!hasLocationCity) {
                findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1).setNotAllowSlideIndex(0)
                val bean = CityInfoBean(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    0,
                    true,
                    "",
                    0.0,
                    0.0,
                    true
                )
                dataList1.add(0, bean)
            }
            // 获取定位
            val isPageHasLoc = dataList1.any { it.isManagerPageLoc && it.lat == 0.0 }
            // 判断是否授权
            if (PublicUtils.checkLocationPermission()) {
                if (!PublicUtils.checkGPSOpen()) {
                    if (!isPageHasLoc) {
                        dataList1.add(
                            0,
                            CityInfoBean(
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                0,
                                false,
                                "",
                                0.0,
                                0.0,
                                true
                            )
                        )
                    }
                }
            } else {
                if (PublicUtils.checkGPSOpen()) {
                    if (PublicUtils.isCanShowLocation()) {
                        if (PublicUtils.isAlwaysNotAllow()) {
                            if (!isPageHasLoc) {
                                dataList1.add(
                                    0,
                                    CityInfoBean(
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        0,
                                        false,
                                        "",
                                        0.0,
                                        0.0,
                                        true
                                    )
                                )
                            }
                        }
                    } else {
                        if (!isPageHasLoc) {
                            dataList1.add(
                                0,
                                CityInfoBean(
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    0,
                                    false,
                                    "",
                                    0.0,
                                    0.0,
                                    true
                                )
                            )
                        }
                    }
                } else {
                    if (!isPageHasLoc) {
                        dataList1.add(
                            0,
                            CityInfoBean(
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                0,
                                false,
                                "",
                                0.0,
                                0.0,
                                true
                            )
                        )
                    }
                }
            }



            findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1).adapter?.notifyDataSetChanged()
            dataList2.clear()
            dataList2.addAll(data)
            findViewById<RecyclerView>(com.fennolio.weather.R.id.rv2).adapter?.notifyDataSetChanged()
            // Called after both adapters are refreshed, so the button choice uses the new row
            // count once the 100 ms delay has passed.
            changeAddStatus()
        }

        mCurShowCity = CityUtils.getCurShowCity()

        // One divider drawable is shared by both lists.
        val decoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(resources.getDrawable(R.drawable.shape_manager_rv_line))
        findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1).vertical().addItemDecoration(decoration)

        findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1).vertical().bindData(dataList1, R.layout.rv_manager_1) { holder, item, i ->
                renderItem1(holder, item, i)
            }
        // Drag updates only dataList2 during move(). dragFinish then pushes the new order to the
        // view model and rebuilds dataList1 with its placeholder rows kept in front.
        mRvDragHelper = RvDragHelper()
        mRvDragHelper.setItemHelperListener(object : RvDragHelper.ItemHelperListener {
            override fun dragFinish() {
                viewModel.updateCities(dataList2)
                ContentUtil.CITY_CHANGE = true

                // 位置信息
                val listTmp = ArrayList<CityInfoBean>()
                if (dataList1.size > 0) {
                    for (item in this@ManagerActivity.dataList1) {
                        if (item.isManagerPageLoc) {
                            listTmp.add(item)
                        }
                    }
                }
                dataList1.clear()
                dataList1.addAll(dataList2)
                dataList1.addAll(0, listTmp)
                findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1).adapter?.notifyDataSetChanged()
            }

            // Example: with the located city at row 0, dragging row 2 onto row 0 is ignored, so
            // the located city stays first.
            override fun move(from: Int, to: Int) {
                // 排除点击定位城市
                val isFiddingPosition = dataList2[from].isLocal || dataList2[to].isLocal
                if (!isFiddingPosition) {
                    Collections.swap(dataList2, from, to)
                    findViewById<RecyclerView>(com.fennolio.weather.R.id.rv2).adapter?.notifyItemMoved(from, to)
                }
            }
        })
        mItemTouchHelper = ItemTouchHelper(mRvDragHelper)
        mItemTouchHelper?.attachToRecyclerView(findViewById<RecyclerView>(com.fennolio.weather.R.id.rv2))

        findViewById<RecyclerView>(com.fennolio.weather.R.id.rv2).vertical().addItemDecoration(decoration)

        findViewById<RecyclerView>(com.fennolio.weather.R.id.rv2).vertical()
            .bindData(dataList2, R.layout.rv_manager_2) { holder, item, i ->
                renderItem2(holder, item, i)
            }
    }


    override fun layoutId() = R.layout.act_manager

    override fun isRegisterEventBus() = true

    override fun isRestricted() = true

    /**
     * Result code 1000 from the add page closes this page after 500 ms.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE && resultCode == 1000) {
            UI.runOnUIThread({
                finish()
            }, 500L)
        }
    }

    override fun onPause() {
        super.onPause()
        isOnResume = false
    }

    override fun onResume() {
        super.onResume()
        isOnResume = true
    }

    /**
     * MyApp.isAllowFinish is false while the system request is showing and true again on either
     * outcome. Granted: the explanation dialog is closed and locating starts. Denied: the refusal
     * and doNotAskAgain are recorded through updateAlwaysNotAllow, a toast asks the user to add a
     * city by hand, and NotAllowLocEvent is posted.
     */
    private fun requestPermission() {
        MyApp.isAllowFinish = false
        XXPermissions.with(mActivity)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    MyApp.isAllowFinish = true
                    permissExplainDialog?.dismiss()
                    locationStart()
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    super.onDenied(permissions, doNotAskAgain)
                    LogUtils.showLog(
                        "---AppClient---",
                        "doNotAskAgain: $doNotAskAgain"
                    )
                    MyApp.isAllowFinish = true
                    permissExplainDialog?.dismiss()
                    PublicUtils.updateAlwaysNotAllow(
                        0,
                        doNotAskAgain
                    )
                    showToast(this@ManagerActivity, "请手动添加城市")
                    EventBus.getDefault().post(NotAllowLocEvent())
                }
            })
    }

    /**
     * Keeps exactly one notify city in dataList2 and saves the list. It then rebuilds dataList1,
     * keeping only a placeholder found at row 0, and reloads weather data for the new notify city.
     */
    private fun setDefaultNotify(bean: CityInfoBean) {
        showToast2("${bean.areacn}设置为提醒城市成功")
        for (item in dataList2) {
            item.isNotify = false
        }
        bean.isNotify = true
        AppRepo.getInstance().addCitySync(dataList2)
        findViewById<RecyclerView>(com.fennolio.weather.R.id.rv2).adapter?.notifyDataSetChanged()
        var tmpLoc: CityInfoBean? = if (dataList1.size > 0 && dataList1[0].isManagerPageLoc) {
            dataList1[0]
        } else {
            null
        }
        dataList1.clear()
        dataList1.addAll(dataList2)
        if (tmpLoc != null) {
            dataList1.add(0, tmpLoc)
        }
        findViewById<SwipeDeleteRecyclerView>(com.fennolio.weather.R.id.rv1).adapter?.notifyDataSetChanged()

        weatherViewModel.loadDataNew(bean.code, bean.isLocal)
    }

    /**
     * Shown just before requestPermission, so the explanation dialog sits over the system
     * permission prompt until either callback dismisses it.
     */
    private fun showPermissionReason2() {
        permissExplainDialog = PermissExplainDialog(mActivity)
        Tools.showCommonDialog(this, permissExplainDialog!!, true)
    }

    /**
     * Shows a long toast with a custom layout, centred horizontally.
     */
    private fun showToast2(msg: String) {
        val binding: ToastLayoutBgBinding = ToastLayoutBgBinding.inflate(layoutInflater)
        binding.msg.text = msg
        val toast = Toast(this).apply {
            view = binding.root
            setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
            duration = Toast.LENGTH_LONG
            show()
        }
    }

    /**
     * With GPS off, a dialog offers the location settings. With GPS on and permission granted,
     * locating starts. Without permission, the request is skipped with a toast unless
     * isMustShowAuth is set or isCanShowLocation allows it. A permanently denied request leads to
     * the app permission settings; otherwise the explanation dialog and request are shown. The
     * placeholder row passes true to force the prompt.
     */
    private fun updateLocation(isMustShowAuth: Boolean = false) {
        permissExplainDialog?.dismiss()
        if (PublicUtils.checkGPSOpen()) {
            if (PublicUtils.checkLocationPermission()) {
                locationStart()
            } else {
                if (!isMustShowAuth && !PublicUtils.isCanShowLocation()) {
                    showToast(this, "请手动添加城市")
                } else {
                    if (PublicUtils.isAlwaysNotAllow()) {
                        showBaseDialog(PermissionAlwaysNowAllowDialog(mActivity) {
                            if (it) {
                                XXPermissions.startPermissionActivity(
                                    mActivity, arrayOf(
                                        Permission.ACCESS_FINE_LOCATION
                                    )
                                )
                            } else {
                                showToast(this, "请手动添加城市")
                            }
                        })
                    } else {
                        showPermissionReason2()
                        requestPermission()
                    }
                }
            }
        } else {
            showBaseDialog(OpenLocationInfoDialog(mActivity) {
                if (it) {
                    PublicUtils.openLocationSettings(mActivity)
                }
            })
        }
    }
}
