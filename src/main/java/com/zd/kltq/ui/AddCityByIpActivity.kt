/*
 * Lets a user pick a first city, either from an IP-derived location or from device location, and
 * then opens the main screen. initUI builds a tappable entry from MyApp.mIPLocationResp and a grid
 * of nearby areas, which initData fills from DBUtils on an IO thread before starting the
 * permission flow. Once permission is granted, locationBeforeCheckSettData may fetch settings
 * through loadSettData. After that, locationStart runs the location tool and polls SpManager every
 * 500 ms for a city code keyed by a fresh uuid. Every successful path ends in startMainPage, which
 * launches MainActivity with fromEvent and finishes; cityManagerVM is set at the end of initUI and
 * must exist before selectCity or locationStart use it.
 */
package com.zd.kltq.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.fennolio.lib.extension.ioRun
import com.fennolio.weather.MyApp
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.dialog.LocationLoadingDialog
import com.fennolio.weather.event.LocationResult
import com.fennolio.weather.event.RefreshCityListEvent
import com.fennolio.weather.ui.activity.MainActivity
import com.fennolio.weather.ui.activity.vm.CityManagerViewModel
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.ContentUtil
import com.fennolio.weather.utils.DBUtils
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jy.common.Tools
import com.jy.common.base.BaseActivity
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.ViewHolder
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.jy.common.ext.showToast
import com.jy.common.location.LocationTool
import com.jy.common.location.LocationValidity
import com.jy.common.location.Q1LocationUtils
import com.jy.common.point.AliReport
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.UI
import com.permissionx.guolindev.PermissionX
import com.zd.kltq.R
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.dialog.OpenLocHintDialog
import com.zd.kltq.dialog.PermissExplainDialog
import com.zd.kltq.event.CloseAddCityEvent
import com.zd.kltq.utils.PublicUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddCityByIpActivity : BaseActivity() {
    companion object {
        /**
         * Adcodes in this list are handled separately: initUI never gives them city level 2, and
         * initData loads their areas with getListByStreetCode instead of getListByCityCode.
         */
        val ZHIXIASHI = arrayListOf("110000", "120000", "310000", "500000")
        fun start(context: Context) {
            context.startActivity(Intent(context, AddCityByIpActivity::class.java))
        }
    }

    /**
     * Assigned only at the end of initUI. If initUI returns early because the IP result is null,
     * it stays uninitialized, so locationStart and selectCity must not run in that case.
     */
    private lateinit var cityManagerVM: CityManagerViewModel
    /**
     * Built in initUI from the IP result and added by selectCity when the top entry is tapped.
     */
    private lateinit var mCityInfoBean: CityInfoBean
    var permissExplainDialog: PermissExplainDialog? = null
    /**
     * Counts the settings requests made by loadSettData. It is never reset, so the retry cap
     * covers the whole activity lifetime.
     */
    var requestNumber = 0
    /**
     * Backing list for rvCity; initData appends to it off the main thread and then asks the
     * adapter to redraw.
     */
    private val adapterData = arrayListOf<CityInfoBean>()
    /**
     * Tag passed to MainActivity.start that says how the city was chosen: "new-dingwei" after
     * location, "new-city-up" for the IP entry, "new-city-down" for a grid item.
     */
    private var fromEvent = ""
    /**
     * Replaced on every locationStart, so the SpManager key "amap_code$uuid" only matches a code
     * stored for the current location run.
     */
    var uuid = UUID.randomUUID().toString()
    private var cityCode = ""

    /**
     * Re-checks coarse permission itself instead of trusting the callback arguments, so both
     * onGranted and onDenied end here. With permission it continues to
     * locationBeforeCheckSettData; otherwise it only closes the explanation dialog and shows a
     * toast.
     */
    private fun afterPermission() {
        if (hasAllPermissions(mActivity)) {
            permissExplainDialog?.dismiss()
            locationBeforeCheckSettData()
        } else {
            permissExplainDialog?.dismiss()
            showToast("请手动添加城市")
        }
    }


    /**
     * 判断是否开启了GPS或网络定位开关
     */
    private fun checkGPSOpen(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // status of the GPS provider
        val gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // status of the network provider
        val networkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gpsEnable || networkEnable
    }

    /**
     * 判断定位权限
     */
    private fun checkLocationPermission(): Boolean {
        // Either coarse or fine location is enough for showPermission to skip asking.
        return PermissionX.isGranted(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) || PermissionX.isGranted(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    private fun hasAllPermissions(context: Context): Boolean {
        return PermissionX.isGranted(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    private fun loadSettData() {
        // Caps retries. requestNumber rises from 0 to 6 over six calls, each sending a request;
        // the seventh call sees 6 > 5, skips the settings and locates anyway.
        if (requestNumber > 5) {
            UI.runOnUIThread {
                locationStart()
            }
            return
        }
        requestNumber++
        MyApp.api.sett("123")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    // Both callbacks run on an IO thread because of observeOn(Schedulers.io()), so
                    // locationStart is handed to UI.runOnUIThread. A non-success response or an
                    // error retries through loadSettData until the cap above.
                    if (it.success()) {
                        // A successful response with no data is not retried; location starts
                        // without saved settings.
                        if (it.data == null) {
                            UI.runOnUIThread {
                                locationStart()
                            }
                            return@subscribe
                        }
                        it.data?.apply {
                            // Saves the settings, the location detail that
                            // locationBeforeCheckSettData checks, and the ttk token under
                            // "caiyunToken", all before location starts.
                            CityUtils.saveSettData(it.data!!)
                            LocationValidity.setlocation_detail(it.data!!.location_detail)
                            SpManager.save("caiyunToken", it.data!!.ad_data.ttk)
                            UI.runOnUIThread {
                                locationStart()
                            }
                        }
                    } else {
                        loadSettData()
                    }
                },
                {
                    loadSettData()
                })
    }

    private fun locationBeforeCheckSettData() {
        // Settings are fetched only when no location detail is stored yet; otherwise location
        // starts at once.
        if (LocationValidity.getLcoationDetail() == null) {
            loadSettData()
        } else {
            locationStart()
        }
    }

    var locationStartTime: Long = 0L
    /**
     * Starts one location run and then polls for its result instead of waiting for a callback.
     */
    private fun locationStart() {
        var isNewUserFlag = false
        PublicUtils.updateAlwaysNotAllow(0, false)
        if (intent != null) {
            val from = intent.getStringExtra("from")
            // Only a "newUser" launch shows the loading dialog and sets locationStartTime, which
            // later gates the timing report in startMainPage.
            if (from != null && "newUser" == from) {
                locationStartTime = System.currentTimeMillis()
                Tools.showCommonDialog(this, LocationLoadingDialog(this), true)
                isNewUserFlag = true
            }
        }

        val locationTool = LocationTool(application)
        uuid = UUID.randomUUID().toString()
        // The poll below reads the key "amap_code" plus this uuid, so only a code stored for this
        // run can end it.
        locationTool.setProxyLocationListener(AMapLocationProxyListener(uuid, isNewUserFlag))
        locationTool.startLocation()

        // Cancels any poll left from an earlier locationStart, so two loops never race to open the
        // main page.
        locationTask?.dispose()

        // Ticks every 500 ms on the main thread until a code appears or locationError disposes it;
        // if neither happens, it keeps polling.
        addDisposable(Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cityCode = SpManager.getString("amap_code$uuid", "")
                if (TextUtils.isEmpty(cityCode)) {
                    if (LocationTool.getaMapLocations() != null) {
                        cityCode = SpManager.getString("amap_code$uuid", "")
                    }
                }

                // A non-empty code ends the run. The poll and the location tool are stopped,
                // ignoring any stop failure, before the city is saved.
                if (!TextUtils.isEmpty(cityCode)) {
                    locationTask?.dispose()
                    try {
                        locationTool.stopLocation()
                    } catch (e: Exception) {

                    }
                    CityUtils.getCurrentLoc()?.apply {
                        findViewById<TextView>(com.fennolio.weather.R.id.ivLocationAdd).text = area.toString()
                    }
                    CityUtils.getCurrentLoc()?.let {
                        // Builds the located city from CityUtils.getCurrentLoc and stores it in
                        // MyApp and under "tq_location_city". It then marks the city local and
                        // notified before adding it through cityManagerVM.
                        curLocationCity = CityInfoBean(
                            it.area,
                            it.district,
                            it.street,
                            it.city,
                            it.city,

                            it.adCode,
                            it.province,
                            it.province,
                            0,
                            true,
                            it.address,
                            it.latitude,
                            it.longitude
                        )
                        MyApp.setLocationCityBean(curLocationCity)
                        SpManager.spSave(
                            "tq_location_city", Gson().toJson(curLocationCity)
                        )
                        SpManager.save("newUser", true)
                        curLocationCity!!.local = true
                        curLocationCity!!.isNotify = true
                        cityManagerVM.addCity(curLocationCity!!)
                        CityUtils.saveCurrentSelect()
                    }

                    val currentSelect = CityUtils.getCurrentSelect()
                    // isAddToList gets true only when the saved selection has the same latitude
                    // and longitude as the current location. A missing selection or adCode gives
                    // false, and if getCurrentLoc is null nothing is posted.
                    if (currentSelect == null || TextUtils.isEmpty(currentSelect.adCode)) {
                        cityManagerVM.isAddToList().postValue(false)
                    } else {

                        CityUtils.getCurrentLoc()?.apply {
                            if (currentSelect.longitude == this.longitude &&
                                currentSelect.latitude == this.latitude) {
                                cityManagerVM.isAddToList().postValue(true)
                            } else {
                                cityManagerVM.isAddToList().postValue(false)
                            }
                        }
                    }
                    fromEvent = "new-dingwei"
                    startMainPage()
                }
            }, {
                it.printStackTrace()
            }).apply {
                locationTask = this
            })
    }

    private fun requestPermission() {
        // The explanation dialog is shown before the system request, and afterPermission dismisses
        // it whatever the outcome.
        showPermissionReason2()
        // isAllowFinish stays false while the permission request is open and is set back to true
        // in both callbacks.
        MyApp.isAllowFinish = false
        XXPermissions.with(mActivity)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    MyApp.isAllowFinish = true
                    AliLogEvent.report("dingweino")
                    // Records whether the user chose not to be asked again.
                    PublicUtils.updateAlwaysNotAllow(0, doNotAskAgain)
                    afterPermission()
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    MyApp.isAllowFinish = true
                    AliLogEvent.report("dingweiyes")
                    afterPermission()
                }
            })
    }

    private fun showPermission(isMustShow: Boolean = false) {
        // Three outcomes. Existing permission goes straight to location; when not forced and
        // PublicUtils.isCanShowLocation is false, it only closes the dialog; otherwise it asks for
        // permission, first showing a hint dialog if no city is saved yet.
        if (checkLocationPermission()) {
            locationBeforeCheckSettData()
        } else if (!isMustShow && !PublicUtils.isCanShowLocation()) {
            permissExplainDialog?.dismiss()
        } else {
            // With an empty city list, OpenLocHintDialog appears after 400 ms. Accepting leads to
            // requestPermission; declining shows a toast so the user picks a city by hand.
            if(AppRepo.getInstance().getCitiesSync().isEmpty()) {
                //还没有城市时，先弹框提示开启定位
                PublicUtils.delayTask({
                    showBaseDialog(OpenLocHintDialog(mActivity) {
                        if (it) {
                            requestPermission()
                        } else {
                            permissExplainDialog?.dismiss()
                            showToast("请手动选择您所在的位置")
                        }
                    })
                }, 400)
            }else{
                requestPermission()
            }
        }
    }

    private fun showPermissionReason2() {
        permissExplainDialog = PermissExplainDialog(mActivity)
        Tools.showCommonDialog(this, permissExplainDialog!!, true)
    }

    /**
     * Holds the current poll so that locationStart, locationError and a new run can cancel it.
     */
    private var locationTask: Disposable? = null
    private var curLocationCity: CityInfoBean? = null
    private fun startMainPage() {
        // The timing report is sent only for runs started from a "newUser" launch. For example, a
        // start at 10000 ms and a finish at 13500 ms reports locTotalTime 3500. Any failure while
        // building the JSON is ignored, so navigation still happens.
        if (locationStartTime != 0L) {
            try {
                val q1LocationUtils = Q1LocationUtils()
                val jsonObject =
                    q1LocationUtils.getAmpLocationJSONObject(LocationTool.getaMapLocations())
                jsonObject.put("typeName", jsonObject.getString("typeName") + "-firstLoc")
                jsonObject.put("locTotalTime", System.currentTimeMillis() - locationStartTime)
                AliReport.reportLocationEvent("firstLoc", jsonObject.toString())
            } catch (e: Exception) {
            }
        }
        MainActivity.start(this, fromEvent)
        finish()
    }

    override fun layoutId(): Int {
        return R.layout.act_add_city_by_ip
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Posted by selectCity. EventBus delivers MAIN-mode events synchronously when they are posted
     * from the main thread, so this handler runs before selectCity reaches its own isFinishing
     * check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeEvent(event: CloseAddCityEvent) {
        startMainPage()
        finish()
    }

    /**
     * The area list loads on an IO thread and rvCity is refreshed afterwards; showPermission
     * starts right away without waiting for it.
     */
    override fun initData() {
        ioRun({
            // Relies on initUI having already sent the user elsewhere when the IP result is null.
            val ipLocationResp = MyApp.mIPLocationResp!!
            val adcode = ipLocationResp.adInfo.adcode
            // A non-empty district loads townships under the adcode. Otherwise, adcodes in
            // ZHIXIASHI use getListByStreetCode and all others use getListByCityCode.
            val list  =if(!TextUtils.isEmpty(ipLocationResp.adInfo.district)){
                DBUtils.getInstance().getTownship(adcode)
            }else {
                if (ZHIXIASHI.contains(adcode)) {
                    DBUtils.getInstance().getListByStreetCode(adcode)
                } else {
                    DBUtils.getInstance().getListByCityCode(adcode)
                }
            }
            list.forEach {
                // This one adCode is rewritten to "460302" before the item is shown or can be
                // added.
                if("460303" == it.adCode) it.adCode = "460302"
                adapterData.add(
                    CityInfoBean(
                        it.name,
                        it.district,
                        it.name,
                        it.city,
                        it.city,
                        it.adCode,

                        it.province,
                        it.province,
                        it.type,
                        false,
                        ""
                    )
                )
            }
            UI.runOnUIThread {
                // Refresh failures, such as a missing view or a null adapter, are swallowed.
                try {
                    findViewById<RecyclerView>(com.fennolio.weather.R.id.rvCity).adapter!!.notifyDataSetChanged()
                } catch (e: Exception) {

                }
            }
        })
        showPermission()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationError(resp: LocationResult) {
        // A failed LocationResult stops the poll, so locationStart no longer waits, and the user
        // is told to add a city by hand.
        if (!resp.result) {
            locationTask?.dispose()
            showToast("请手动添加城市")
        }
    }

    override fun initUI() {
        AliLogEvent.report("ipdingwei")
        findViewById<ImageView>(com.fennolio.weather.R.id.ivBack).noDoubleClick {
            finish()
        }

        findViewById<TextView>(com.fennolio.weather.R.id.tvSearch).noDoubleClick {
            AddAndSearchCityChildActivity.start(mActivity, 3)
        }

        // Without an IP result, the screen hands off to AddAndSearchCityActivity and closes before
        // the view model is created.
        val ipLocationResp = MyApp.mIPLocationResp
        if (ipLocationResp == null) {
            startActivity(Intent(this@AddCityByIpActivity, AddAndSearchCityActivity::class.java))
            finish()
            return
        }
        var districtName: String = ""
        val cityLevel: Int

        // Picks the level and label. A non-empty district gives level 3 with the district as
        // label. Otherwise, for adcodes outside ZHIXIASHI, a non-empty city gives level 2 with the
        // city. Everything else gives level 1 with no label.
        if (ipLocationResp.adInfo.district.apply { districtName = this }.length > 0) {
            cityLevel = 3
        } else {
            if (!ZHIXIASHI.contains(ipLocationResp.adInfo.adcode)) {
                if (ipLocationResp.adInfo.city.apply { districtName = this }.length > 0) {
                    cityLevel = 2
                } else {
                    districtName = ""
                    cityLevel = 1
                }
            } else {
                districtName = ""
                cityLevel = 1
            }
        }


        // Level 1 fills every name slot with the province; levels 2 and 3 use district and city
        // names. Both cases use the same adcode.
        mCityInfoBean = if (1 == cityLevel) {
            CityInfoBean(
                ipLocationResp.adInfo.province,
                ipLocationResp.adInfo.province,
                ipLocationResp.adInfo.adcode,

                ipLocationResp.adInfo.province,
                ipLocationResp.adInfo.province,
                ipLocationResp.adInfo.adcode,
                ipLocationResp.adInfo.province,
                ipLocationResp.adInfo.province,
                cityLevel,
                false,
                ""
            )
        } else {
            CityInfoBean(
                ipLocationResp.adInfo.district,
                ipLocationResp.adInfo.district,
                ipLocationResp.adInfo.adcode,

                ipLocationResp.adInfo.city,
                ipLocationResp.adInfo.city,
                ipLocationResp.adInfo.adcode,
                ipLocationResp.adInfo.province,
                ipLocationResp.adInfo.province,
                cityLevel,
                false,
                ""
            )
        }
        // The suffix is dropped when it equals procn, so the label never repeats a name. For
        // example, procn "A" with district "B" shows "A-B", while procn "A" with label "A" shows
        // just "A".
        districtName = if (mCityInfoBean.procn == districtName) "" else districtName
        districtName = if (districtName != "") "-${districtName}" else ""
        findViewById<TextView>(com.fennolio.weather.R.id.ivLocationAdd).text =
            "点击进入：${mCityInfoBean.procn}${districtName}"
        findViewById<LinearLayoutCompat>(com.fennolio.weather.R.id.llLocationAddPar).noDoubleClick {
            fromEvent = "new-city-up"
            // Marks the IP-based bean before it is added; grid items never get this flag.
            mCityInfoBean.isIpLocation = true
            selectCity(mCityInfoBean)
        }
        // A three-column grid bound to adapterData; each tap sets fromEvent and goes through
        // selectCity.
        findViewById<RecyclerView>(com.fennolio.weather.R.id.rvCity).vertical(3)
            .bindData(adapterData, R.layout.item_top_city) { viewHolder: ViewHolder, data: CityInfoBean, position: Int ->
                val tvCityName: TextView = viewHolder.getView(R.id.tvCityName)
                tvCityName.text = data.areacn.toString()
                tvCityName.setBackgroundResource(R.drawable.add_city_bg_selector)
                viewHolder.convertView.noDoubleClick {
                    fromEvent = "new-city-down"
                    selectCity(data)
                }
            }
        // Created last, so it exists for every later click and location run once initUI completes
        // normally.
        cityManagerVM = ViewModelProvider(this).get(CityManagerViewModel::class.java)
    }

    /**
     * Adds the city, tells other screens to refresh and close, and reloads the city list. The
     * CloseAddCityEvent handler normally opens MainActivity first, so the isFinishing check stops
     * a second launch.
     */
    private fun selectCity(cityInfo: CityInfoBean) {
        SpManager.save("newUser", true)
        cityManagerVM.addCity(cityInfo)
        EventBus.getDefault().post(RefreshCityListEvent())
        EventBus.getDefault().post(CloseAddCityEvent())
        cityManagerVM.getCities_2()
        ContentUtil.CITY_CHANGE = true
        if (!isFinishing) startMainPage()

    }
}
