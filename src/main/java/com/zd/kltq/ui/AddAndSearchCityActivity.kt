/*
 * Runs the screen where the user adds a weather city, by device location, from a hot-city grid, or
 * by opening a province picker or a search page, and then closes once a city is stored. initUI
 * builds both grids from embedded JSON and wires the clicks. showPermission decides between a
 * location-services dialog, the permission dialogs and locationStart. locationStart polls every
 * 500 ms until a city code appears, keeps the result in curLocationCity, and either clicks
 * tvLocInfo itself when isNeedJump is set or posts to the view model's isAddToList, whose observer
 * adds the city automatically for new users. Every successful path writes through AppRepo, posts
 * RefreshCityListEvent, sets result 1000, and finishes, starting MainActivity with fromEvent when
 * a new user arrives or when this activity is the task root.
 */
package com.zd.kltq.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.fennolio.weather.MyApp
import com.fennolio.weather.bean.LocBean
import com.fennolio.weather.bean.PCDBean
import com.fennolio.weather.databinding.ItemTopCityBinding
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.dialog.LocationLoadingDialog
import com.fennolio.weather.event.LocationResult
import com.fennolio.weather.event.RefreshCityListEvent
import com.fennolio.weather.ui.activity.MainActivity
import com.fennolio.weather.ui.activity.vm.CityManagerViewModel
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.ContentUtil
import com.pelvonia.dsl.span.buildSpannableString
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jy.common.Tools
import com.jy.common.base.BaseActivity
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.jy.common.ext.showToast
import com.jy.common.ext.visible
import com.jy.common.location.LocationTool
import com.jy.common.location.Q1LocationUtils
import com.jy.common.point.AliReport
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.UI
import com.permissionx.guolindev.PermissionX
import com.quavifen.commonlib.utils.LogUtil
import com.quavifen.commonlib.utils.Typefaces
import com.zd.kltq.R
import com.zd.kltq.bean.AllCityDataBean
import com.zd.kltq.bean.AllProvinceDataBean
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.dialog.OpenLocHintDialog
import com.zd.kltq.dialog.OpenLocationInfoDialog
import com.zd.kltq.dialog.PermissExplainDialog
import com.zd.kltq.dialog.PermissionAlwaysNowAllowDialog
import com.zd.kltq.event.CloseAddCityEvent
import com.zd.kltq.utils.PublicUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.act_add_city.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddAndSearchCityActivity : BaseActivity() {

    /**
     * Set in initUI; every add path calls addCity or getCities_2 on it, and locationStart posts
     * success flags to its isAddToList.
     */
    lateinit var cityManagerVM: CityManagerViewModel

    /**
     * Permission-reason banner that showPermissionReason creates once and reuses, re-attaching it
     * to the decor view on each call.
     */
    private var reasonTv: TextView? = null

    /**
     * Province entries parsed from provinceStr and bound to the province grid.
     */
    private val pcdBeanList = ArrayList<PCDBean>()

    /**
     * Hot cities parsed from dataStr; each one is checked by code against allCityData to decide
     * its look and its click action.
     */
    private val adapterHotData = ArrayList<CityInfoBean>()

    /**
     * Snapshot of the stored cities, read once in initUI, so the hot grid's "already added" state
     * reflects the list as it was when the screen opened.
     */
    val allCityData = ArrayList<CityInfoBean>()

    /**
     * Lets the first click on a location row with no located city start locating; any later such
     * click only shows a toast.
     */
    private var isFirstClick = true

    /**
     * Taken from the "page" extra that start() puts on the intent, with 0 when it is missing.
     */
    private var fromPage = 0

    /**
     * Replaced on every locationStart; it keys the SpManager entry the poll reads and is passed to
     * the location listener, so a new run does not read the key of an earlier one.
     */
    var uuid = UUID.randomUUID().toString()

    /**
     * Non-empty means the poll in locationStart has seen a city code for the current uuid.
     */
    private var cityCode = ""

    /**
     * City built from the last successful location; null until then, which makes both location
     * click handlers request a location instead of adding a city.
     */
    private var curLocationCity: CityInfoBean? = null

    /**
     * Kept in step with onResume and onPause so locationError only reacts while this screen is in
     * the foreground.
     */
    private var isOnResume = false

    private var isPointLoc = false  // true 启动第一次定位

    private var isNeedJump = false // true 定位成功后，自动跳转到mainActivity

    /**
     * Passed to MainActivity.start; each add path sets it to "new-dingwei", "new-city-search" or
     * "new-city-down" when no city was stored yet, and to "" otherwise.
     */
    var fromEvent = ""

    /**
     * The current 500 ms polling subscription; locationStart disposes the old one before starting
     * another, and success or locationError disposes it too.
     */
    private var locationTask: Disposable? = null

    /**
     * Set only when locationStart shows the loading dialog; a non-zero value makes
     * mainactivityStart report how long the first location took.
     */
    var startLocaionTime = 0L

    companion object {
        /**
         * JSON for the hot-city grid, parsed into AllCityDataBean; each entry carries a numeric
         * code that is compared with the codes of stored cities.
         */
        const val dataStr =
            "\n            {\"list\":[{\"code\":110000,\"areaen\":\"beijing\",\"areacn\":\"北京\",\"cityen\":\"beijing\",\"citycn\":\"北京\",\"proen\":\"beijing\",\"procn\":\"北京\"},{\"code\":310000,\"areaen\":\"shanghai\",\"areacn\":\"上海\",\"cityen\":\"shanghai\",\"citycn\":\"上海\",\"proen\":\"shanghai\",\"procn\":\"上海\"},{\"code\":440100,\"areaen\":\"guangzhou\",\"areacn\":\"广州\",\"cityen\":\"guangzhou\",\"citycn\":\"广州\",\"proen\":\"guangdong\",\"procn\":\"广东\"},{\"code\":440300,\"areaen\":\"shenzhen\",\"areacn\":\"深圳\",\"cityen\":\"shenzhen\",\"citycn\":\"深圳\",\"proen\":\"guangdong\",\"procn\":\"广东\"},{\"code\":420100,\"areaen\":\"wuhan\",\"areacn\":\"武汉\",\"cityen\":\"wuhan\",\"citycn\":\"武汉\",\"proen\":\"hubei\",\"procn\":\"湖北\"},{\"code\":320100,\"areaen\":\"nanjing\",\"areacn\":\"南京\",\"cityen\":\"nanjing\",\"citycn\":\"南京\",\"proen\":\"jiangsu\",\"procn\":\"江苏\"},{\"code\":330100,\"areaen\":\"hangzhou\",\"areacn\":\"杭州\",\"cityen\":\"hangzhou\",\"citycn\":\"杭州\",\"proen\":\"zhejiang\",\"procn\":\"浙江省\"}]}\n        "

        /**
         * JSON for the province grid, parsed into AllProvinceDataBean; the names are cut to two or
         * three characters when shown.
         */
        const val provinceStr =
            "\n            {\"list\":[{\"adCode\":\"110000\",\"name\":\"北京市\",\"type\":1},{\"adCode\":\"500000\",\"name\":\"重庆市\",\"type\":1},{\"adCode\":\"310000\",\"name\":\"上海市\",\"type\":1},{\"adCode\":\"120000\",\"name\":\"天津市\",\"type\":1},{\"adCode\":\"340000\",\"name\":\"安徽省\",\"type\":1},{\"adCode\":\"350000\",\"name\":\"福建省\",\"type\":1},{\"adCode\":\"620000\",\"name\":\"甘肃省\",\"type\":1},{\"adCode\":\"440000\",\"name\":\"广东省\",\"type\":1},{\"adCode\":\"450000\",\"name\":\"广西壮族自治区\",\"type\":1},{\"adCode\":\"520000\",\"name\":\"贵州省\",\"type\":1},{\"adCode\":\"460000\",\"name\":\"海南省\",\"type\":1},{\"adCode\":\"130000\",\"name\":\"河北省\",\"type\":1},{\"adCode\":\"410000\",\"name\":\"河南省\",\"type\":1},{\"adCode\":\"230000\",\"name\":\"黑龙江省\",\"type\":1},{\"adCode\":\"420000\",\"name\":\"湖北省\",\"type\":1},{\"adCode\":\"430000\",\"name\":\"湖南省\",\"type\":1},{\"adCode\":\"220000\",\"name\":\"吉林省\",\"type\":1},{\"adCode\":\"320000\",\"name\":\"江苏省\",\"type\":1},{\"adCode\":\"360000\",\"name\":\"江西省\",\"type\":1},{\"adCode\":\"210000\",\"name\":\"辽宁省\",\"type\":1},{\"adCode\":\"150000\",\"name\":\"内蒙古自治区\",\"type\":1},{\"adCode\":\"640000\",\"name\":\"宁夏回族自治区\",\"type\":1},{\"adCode\":\"630000\",\"name\":\"青海省\",\"type\":1},{\"adCode\":\"370000\",\"name\":\"山东省\",\"type\":1},{\"adCode\":\"140000\",\"name\":\"山西省\",\"type\":1},{\"adCode\":\"610000\",\"name\":\"陕西省\",\"type\":1},{\"adCode\":\"510000\",\"name\":\"四川省\",\"type\":1},{\"adCode\":\"540000\",\"name\":\"西藏自治区\",\"type\":1},{\"adCode\":\"650000\",\"name\":\"新疆维吾尔自治区\",\"type\":1},{\"adCode\":\"530000\",\"name\":\"云南省\",\"type\":1},{\"adCode\":\"330000\",\"name\":\"浙江省\",\"type\":1},{\"adCode\":\"820000\",\"name\":\"澳门特别行政区\",\"type\":1},{\"adCode\":\"810000\",\"name\":\"香港特别行政区\",\"type\":1},{\"adCode\":\"710000\",\"name\":\"台湾\",\"type\":1}]}\n        "

        /**
         * Opens this screen and puts page under "page" in the intent; initUI reads it back into
         * fromPage.
         */
        fun start(context: Context, page: Int = 0) {
            val intent = Intent(context, AddAndSearchCityActivity::class.java)
            intent.putExtra("page", page)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.act_add_city
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs the automatic, non-forced permission check, so dialogs show only where
     * PublicUtils.isCanShowLocation(false) allows.
     */
    override fun initData() {
        isNeedJump = false
        showPermission()
    }

    override fun initUI() {
        // Reports a one-time event by flipping the "app_sctjcs" preference to false the first time
        // this screen opens.
        if (SpManager.getBoolean("app_sctjcs", true)){
            SpManager.save("app_sctjcs",false)
            AliReport.reportAppEvent("sctjcs")
        }
        // Keeps the new-user marker in preferences, so the isAddToList observer can put "from"
        // back on the intent even if it was lost.
        if(intent!=null&&intent.getStringExtra("from")!=null&&"newUser"==intent.getStringExtra("from")){
            SpManager.save("newUser",true)
        }
        fromPage = intent?.getIntExtra("page", 0) ?: 0
        allCityData.clear()
        // AppRepo's synchronous city list is copied here and not read again by the hot grid.
        allCityData.addAll(AppRepo.getInstance().citiesSync)
        //热门城市数据
        adapterHotData.addAll(Gson().fromJson(dataStr, AllCityDataBean::class.java).list)
        // Cleared before filling, so calling initUI again does not double the province grid.
        pcdBeanList.clear()
        pcdBeanList.addAll(Gson().fromJson(provinceStr, AllProvinceDataBean::class.java).list)

        cityManagerVM = ViewModelProvider(this).get(CityManagerViewModel::class.java)

        flBback.noDoubleClick {
            clickClose()
        }

        // A new user's own intent is reused with its class swapped, so the "from" extra reaches
        // the search child page; everyone else gets a plain intent.
        searchLayout.noDoubleClick {
            val next = intent
            if (next != null && next.getStringExtra("from") != null && "newUser" == next.getStringExtra("from")) {
                SpManager.save("newUser", true);
                next.setClass(this, AddAndSearchCityChildActivity::class.java);
                startActivity(next)
            } else {
                startActivity(
                    Intent(
                        this,
                        AddAndSearchCityChildActivity::class.java
                    )
                )
            }

        }
        /**
         * 一级页面 刷新当前选择的城市
         */
        refreshLocUI(CityUtils.getCurrentLoc(), isNeedDelay = false)
        // Forced permission flow; isNeedJump makes locationStart click tvLocInfo once a location
        // arrives, so one tap locates and adds the city.
        llAddLoc.noDoubleClick {
            isNeedJump = true
            showPermission(true)
        }

        /**
         * 定位城市的点击事件
         */
        tvLocInfo.noDoubleClick {

            // With no located city this only starts locating once (see isFirstClick); once
            // located, the locationStart poll calls performClick and reaches the add path below.
            if (curLocationCity == null) {
                // 当前城市为空，去定位; 已经定位过，跳转到定位设置页，
                if (isFirstClick) {
                    isFirstClick = false
                    isNeedJump = true
                    showPermission(true)
                } else {
                    showToast(this, "请手动选择您所在的位置") //添加定位城市失败
                }
                return@noDoubleClick
            }
            // The change flag is raised and the current selection saved before the list is
            // rewritten, so the main screen sees a city change.
            ContentUtil.CITY_CHANGE = true
            CityUtils.saveCurrentSelect()

            curLocationCity?.let {
                var cities = AppRepo.getInstance().citiesSync
                // An empty stored list means this located city will be the user's first, which
                // MainActivity receives as "new-dingwei".
                fromEvent = if(cities.isNotEmpty()){
                    ""
                }else{
                    "new-dingwei"
                }
                // Only the located city stays selected after the rewrite.
                for (cityInfoBean in cities) {
                    cityInfoBean.isSelected = false
                }
                it.isSelected = true
                var localCityInfo: CityInfoBean?=null
                // At most one local city is kept: the first entry with isLocal is removed, then
                // the new one goes to index 0, e.g. [A(local), B] becomes [new, B].
                for (temp in cities){
                    if (temp.isLocal){
                        //添加定位城市时，先取出来原有的定位城市，然后删除
                        localCityInfo = temp
                        break
                    }
                }
                if (null!=localCityInfo){
                    cities.remove(localCityInfo)
                }
                cities.add(0, it)
                // Writes the whole edited list back in one call rather than adding a single city.
                AppRepo.getInstance().addCitySync(cities)
                cityManagerVM.getCities_2()
            }
            if (isTaskRoot) {
                //跳转
             mainactivityStart()
            }

            // The refresh event, the result code and finish run after a 100 ms delay, while
            // mainactivityStart above runs at once.
            UI.runOnUIThread({
                EventBus.getDefault().post(RefreshCityListEvent())
                setResult(1000)
                finish()
            } , 100)

        }

        /**
         * 添加定位城市的点击事件
         */
        ivLocationAddPar.noDoubleClick {
            // Permanently denied and not granted: the only way forward is the system's app
            // permission page, opened from the dialog's positive button.
            if (PublicUtils.isAlwaysNotAllow() && !checkLocationPermission()) {
                showBaseDialog(
                    PermissionAlwaysNowAllowDialog(mActivity) {
                        if (it) {
                            XXPermissions.startPermissionActivity(
                                mActivity, "android.permission.ACCESS_FINE_LOCATION"
                            )
                        }
                    }
                )
                return@noDoubleClick
            }
            // Same first-click rule as tvLocInfo; showPermission(true) sets isNeedJump itself.
            if (curLocationCity == null) {
                // 当前城市为空，去定位; 已经定位过，跳转到定位设置页，
                if (isFirstClick) {
                    isFirstClick = false
                    showPermission(true)
                } else {
                    showToast(this, "请手动选择您所在的位置") //添加定位城市失败
                }
                return@noDoubleClick
            }
            ContentUtil.CITY_CHANGE = true
            CityUtils.saveCurrentSelect()

            // Counted before addCity so the empty-list test below still sees the list as it was
            // before this add.
            val cityCountBefore = AppRepo.getInstance().citiesSync.size
            curLocationCity?.let {
                cityManagerVM.addCity(it)
                cityManagerVM.getCities_2()
            }
            // The empty-list check uses the count read before addCity wrote the list.
            if (isTaskRoot) {
                //跳转
                fromEvent = if (cityCountBefore <= 0) {
                    "new-dingwei"
                } else {
                    ""
                }
                mainactivityStart()
            }
            EventBus.getDefault().post(RefreshCityListEvent())
            setResult(1000)
            finish()
        }

        dangqianweizhi.typeface = Typefaces.get(this, "chuti.ttf")
        tvLocationCity.typeface = Typefaces.get(this, "chuti.ttf")
        xuanzheshengfen.typeface = Typefaces.get(this, "chuti.ttf")
        remenchengshi.typeface = Typefaces.get(this, "chuti.ttf")
        //省列表
        province.vertical(4).bindData(pcdBeanList, R.layout.item_top_city) { holder, item, _ ->
            val binding = ItemTopCityBinding.bind(holder.itemView)
            // These two provinces need three characters to stay readable; e.g. "黑龙江省" shows "黑龙江"
            // and "广西壮族自治区" shows "广西". subSequence needs at least two characters, which every
            // provinceStr name has.
            if(item.name.contains("黑龙江")||item.name.contains("内蒙古")){
                binding.tvCityName.text =item.name.subSequence(0, 3).toString()
            }else{
                binding.tvCityName.text =item.name.subSequence(0, 2).toString()
            }
            binding.tvCityName.setBackgroundResource(R.drawable.add_city_bg_selector)
            binding.tvCityName.typeface = Typefaces.get(this, "55-浅粗-内容.ttf");
            binding.tvCityName.noDoubleClick {
                // 进入省内城市选择 (CitySelectActivity; 台湾, 香港 and 澳门 are added at once). The picker
                // reports back with result 1000, which onActivityResult handles.
                CityClickListener(item, this).invoke(it)
            }
        }

        //热门城市点击列表
        rvSearch.vertical(4).bindData(adapterHotData, R.layout.item_top_city) { holder, item, pos ->
            val binding = ItemTopCityBinding.bind(holder.itemView)
            // areacn is the Chinese city name from dataStr.
            holder.setText(R.id.tvCityName, item.areacn.toString())
            binding.tvCityName.typeface = Typefaces.get(this, "55-浅粗-内容.ttf");
            var isYes = false
            // A hot city counts as added when its code equals a stored city's code, e.g. 110000
            // matches a stored Beijing entry with code 110000.
            for (k in allCityData) {
                if (k.code == item.code) {
                    isYes = true
                    break
                }
            }
            val tvCityName = holder.getView<TextView>(R.id.tvCityName)
            if (isYes) {// 已添加的城市
                binding.tvCityName.setTextColor(resources.getColor(R.color.text_blue))
                binding.tvCityName.setBackgroundResource(R.drawable.shape_add_city_hot_gray)
                // Added cities stay clickable but only show a toast.
                tvCityName.noDoubleClick {
                    showToast(this, "该城市已添加")
                }
            } else {// 未添加的城市
                binding.tvCityName.setTextColor(resources.getColor(R.color.text))
                binding.tvCityName.setBackgroundResource(R.drawable.add_city_bg_selector)
                // Adds the hot city as the selected one, then takes the same exit as the other add
                // paths: MainActivity only when this is the task root, then refresh, result 1000
                // and finish.
                binding.tvCityName.noDoubleClick {
                    ContentUtil.CITY_CHANGE = true
                    item.isSelected = true
                    cityManagerVM.addCity(item)
                    cityManagerVM.getCities_2()
                    if (isTaskRoot) {
                        mainactivityStart()
                    }
                    EventBus.getDefault().post(RefreshCityListEvent())
                    setResult(1000)
                    finish()
                }
            }
        }

        /**
         * 定位成功
         */
        cityManagerVM.isAddToList().observe(this,{
            // Only false (a new location differs from the selection) is handled here; true means
            // that city is already the current one.
            if (it) return@observe
                val startAc = System.currentTimeMillis()
                // Filled by locationStart on success; nothing happens while it is still null.
                var cityInfoBean =MyApp.locationCityBean
                if (null!=cityInfoBean) {
                // Assigning intent here replaces the activity's intent, so the checks below and
                // mainactivityStart all see the new-user extra.
                if (SpManager.getBoolean("newUser", false)) {
                    if(intent==null){
                        intent = Intent()
                    }
                    intent.putExtra("from", "newUser");
                }
                var flag = false //是否为新用户
                // Only new users get the automatic add; for other users the located city waits for
                // a tap.
                if (intent != null && intent.getStringExtra("from") != null && "newUser" == intent.getStringExtra("from")) {
                    flag = true
                    SpManager.save("newUser", true);
                    ContentUtil.CITY_CHANGE = true
                    cityInfoBean.isLocal = true
                    cityInfoBean.isSelected = true
                    // Read before addCity so the "new-dingwei" test below reflects the list before
                    // the add.
                    var isYes = AppRepo.getInstance().citiesSync
                    cityManagerVM.addCity(cityInfoBean)
                    CityUtils.saveCurrentSelect()
                    LogUtil.e("System.currentTimeMillis startAc " + (System.currentTimeMillis() - startAc))
                    fromEvent = if (isYes.size <= 0) {
                        "new-dingwei"
                    } else {
                        ""
                    }

                    mainactivityStart()
                    LogUtil.e("System.currentTimeMillis " + (System.currentTimeMillis() - startAc))
                }
                // flag is set only in the new-user branch, so other users stay on this screen.
                if (flag) {
                    EventBus.getDefault().post(RefreshCityListEvent())
                    setResult(1000)
                    finish()
                }
            }
        })

    }

    /**
     * Only coarse permission is checked here, unlike checkLocationPermission, which accepts coarse
     * or fine.
     */
    fun hasAllPermissions(context: Context): Boolean {
        return PermissionX.isGranted(context, "android.permission.ACCESS_COARSE_LOCATION")
    }

    /**
     * 关闭页面事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeEvent(event: CloseAddCityEvent) {
        // Lets other screens close this one by posting CloseAddCityEvent on the main thread.
        finish()
    }

    /**
     * 关闭页面
     */
    private fun clickClose() {
        /**
         * 若没有城市，不允许返回
         */
        if (AppRepo.getInstance().citiesSync.size <= 0) {
            // Leaving is refused while no city is stored; the user has to add one first.
            showToast(this, "请先添加城市~")
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // Back press follows the same rule as the close button.
        clickClose()
    }

    /**
     * 开始定位
     */
    fun locationStart(isNeedShowLocPb: Boolean = false) {
        //标记为非永久拒绝
        PublicUtils.updateAlwaysNotAllow(0, false)
        // Only forced, user-started runs show the loading dialog and start the first-location
        // timer.
        if (isNeedShowLocPb) {
            startLocaionTime = System.currentTimeMillis()
            Tools.showCommonDialog(this,LocationLoadingDialog(this),true)
        }
        tvAddLoc.text = "定位中..."
        // Each run builds its own LocationTool with a listener bound to the fresh uuid; the poll
        // stops it on success.
        val aMapLocationProxy = LocationTool(application)
        uuid = UUID.randomUUID().toString()
        aMapLocationProxy.setProxyLocationListener(AMapLocationProxyListener(uuid, isNeedShowLocPb))
        aMapLocationProxy.startLocation()
        // Only one poll runs at a time; an earlier run's ticker is dropped before the new one
        // starts.
        locationTask?.dispose()
        locationTask = Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The code is looked up only once LocationTool holds a location; the key mixes in
                // uuid so each run reads its own entry.
                if (LocationTool.getaMapLocations() != null) {
                    cityCode = SpManager.getString("amap_code" +uuid, "")
                }

                // A non-empty code counts as success: the ticker is disposed first, so this block
                // runs once per run.
                if (!TextUtils.isEmpty(cityCode)) { // 校验定位成功
                    locationTask?.dispose()
                    // Failures while stopping are ignored so the UI update below still runs.
                    try {
                        aMapLocationProxy.stopLocation() //添加城市定位后，取消定位
                    } catch (e: Exception) {
                    }
                    val currentLoc: LocBean? = CityUtils.getCurrentLoc()
                    if (currentLoc != null) {
                        tvLocationCity.gone()
                        ivLocationAdd.text = currentLoc.area.toString()
                    }
                    //临时保存定位城市
                    CityUtils.getCurrentLoc()?.let {
                        // Built from the current location, with city and province each passed
                        // twice and the flag after 0 set to true.
                        curLocationCity = CityInfoBean(
                            it.area, it.district, it.street, it.city, it.city, it.adCode,
                            it.province, it.province, 0, true, it.address, it.latitude, it.longitude
                        )

                        // Shared with the isAddToList observer and kept in preferences as JSON, so
                        // later readers get the same city.
                        MyApp.locationCityBean = curLocationCity
                        //更新定位缓存
                        SpManager.spSave("tq_location_city", Gson().toJson(curLocationCity))
                    }
                    // The saved selection decides whether the new location counts as a new city.
                    var currentSelect: LocBean? = CityUtils.getCurrentSelect()

                    refreshLocUI(CityUtils.getCurrentLoc())
                    // No selection yet: post false so the observer can add the city automatically,
                    // unless a user click (isNeedJump) will add it instead.
                    if (currentSelect == null || TextUtils.isEmpty(currentSelect.adCode)) {
                        if (!isNeedJump) {
                            cityManagerVM.isAddToList().postValue(false)
                        }
                    } else {
                        var currentLoc: LocBean? = CityUtils.getCurrentLoc()
                        if (currentLoc != null) {
                            // Same coordinates, checked by exact equality on both values, mean the
                            // located place is already the selection, so true is posted and the
                            // observer ignores it.
                            if (currentSelect.longitude == currentLoc.longitude && currentSelect.latitude == currentLoc.latitude) {
                                //如果已经添加过该城市，直接返回
                                cityManagerVM.isAddToList().postValue(true)
                            } else {
                                if (!isNeedJump) {
                                    cityManagerVM.isAddToList().postValue(false)
                                }
                            }
                        }
                    }

                    // A user-started run finishes by running the tvLocInfo handler, which now
                    // finds curLocationCity set and adds it.
                    if (isNeedJump) {
                        //执行添加城市点击
                        tvLocInfo.performClick()
                    }
                }
            }) { throwable ->
                throwable.printStackTrace()
            }
        // Handed to BaseActivity's addDisposable so the ticker is tracked with the activity's
        // other subscriptions.
        addDisposable(locationTask!!)
    }

    /**
     * 收到定位后、更新定位城市信息，并且变为可点击。数据为空，或者位置发生变化，
     */
    private fun refreshLocUI(loc: LocBean?, isNeedDelay: Boolean = true) {
        // No location: the add row is shown and the located-city row hidden.
        if (loc == null) {
            llAddLoc.visible()
            tvLocInfo.gone()
            tvAddLoc.text = "添加定位城市"
        } else {
            tvAddLoc.text = "当前位置：${loc.area}"
            // Shows "当前位置" first, then after 1200 ms (or at once when isNeedDelay is false, as on
            // first load) swaps to the located-city row showing the area.
            val delayTask = PublicUtils.delayTask({
                tvAddLoc.text = "添加定位城市"
                llAddLoc.gone()
                tvLocInfo.visible()
                tvLocInfo.buildSpannableString {
                    addText(loc.area.toString())
                }
            }, if (isNeedDelay) 1200L else 0L)
            // The delayed swap is tracked with addDisposable.
            addDisposable(delayTask)
        }
    }

    /**
     * isMustShowAuth is true for user taps; then dialogs show even when
     * PublicUtils.isCanShowLocation(false) would hold them back, and isNeedJump is set so the
     * located city is added right away.
     */
    private fun showPermission(isMustShowAuth: Boolean = false) {
        if (!isMustShowAuth) {
            // Only automatic runs update isPointLoc, true when nothing is stored.
            isPointLoc = AppRepo.getInstance().citiesSync.size <= 0
        }
        isNeedJump = isMustShowAuth
        // True when the stored list is empty.
        var isExistCitys = AppRepo.getInstance().citiesSync.isEmpty()
        // Any explanation dialog from an earlier request is dismissed before a new flow starts.
        if (permissExplainDialog != null) {
            permissExplainDialog?.dismiss()
        }
        // The services dialog appears only when both GPS and network location are off and cities
        // exist; with no cities the code goes on to the permission branch.
        if ((!checkGPSOpen() && !isExistCitys)) { //定位未开启
            if (isMustShowAuth || PublicUtils.isCanShowLocation(false)) {
                showBaseDialog(OpenLocationInfoDialog(mActivity) {
                    if (it){
                        PublicUtils.openLocationSettings(mActivity)
                    }
                })
            }
        } else {
            // Permission is already granted: locating starts at once, with the loading dialog only
            // for forced runs.
            if (PublicUtils.checkLocationPermission()) {
                locationStart(isMustShowAuth) //自动打开定位还是点击打开的回调
            } else {
                if (isMustShowAuth || PublicUtils.isCanShowLocation(false)) {
                    // After a permanent denial the system request would not appear, so the dialog
                    // sends the user to the app permission page.
                    if (PublicUtils.isAlwaysNotAllow()) {
                        showBaseDialog(PermissionAlwaysNowAllowDialog(mActivity) {
                            if (it){
                                XXPermissions.startPermissionActivity(
                                    mActivity, "android.permission.ACCESS_FINE_LOCATION"
                                )
                            }
                        })
                    } else {
                        // With the default argument this asks for the hint dialog first; a
                        // positive answer runs the same request as the branch below, a negative
                        // one shows a toast.
                        if (PublicUtils.isCanShowLocation()) {
                            showBaseDialog(OpenLocHintDialog(mActivity) {
                                if (it){
                                    showPermissionReason2()
                                    // MyApp.isAllowFinish is false while the system request is
                                    // open and set back to true in both callbacks.
                                    MyApp.isAllowFinish = false
                                    XXPermissions.with(mActivity).permission("android.permission.ACCESS_FINE_LOCATION").request(
                                        object : OnPermissionCallback {
                                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                                MyApp.isAllowFinish = true
                                                AliLogEvent.report("dingweiyes")
                                                permissExplainDialog?.dismiss()
                                                locationStart(true)
                                            }

                                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                                MyApp.isAllowFinish = true
                                                super.onDenied(permissions, never)
                                                // Records whether the user chose never to ask again;
                                                // the next showPermission then takes the
                                                // permission-page dialog branch.
                                                PublicUtils.updateAlwaysNotAllow(0, never)
                                                AliLogEvent.report("dingweino")
                                                permissExplainDialog?.dismiss()
                                                showToast(this@AddAndSearchCityActivity, "请手动选择您所在的位置")
                                            }
                                        }
                                    )
                                }else{
                                    permissExplainDialog?.dismiss()
                                    showToast(this, "请手动选择您所在的位置")
                                }
                            })
                        } else {
                            // Shows the explanation dialog over the system request; both callbacks
                            // dismiss it.
                            showPermissionReason2()
                            MyApp.isAllowFinish = false
                            XXPermissions.with(mActivity).permission("android.permission.ACCESS_FINE_LOCATION")
                                .request(object : OnPermissionCallback {
                                    //同意时的回调
                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        MyApp.isAllowFinish = true
                                        AliLogEvent.report("dingweiyes")
                                        permissExplainDialog?.dismiss()
                                        locationStart(true)
                                    }

                                    //拒绝时的回调
                                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {//never表示是否选中“永不询问”：默认是false
                                        MyApp.isAllowFinish = true
                                        super.onDenied(permissions, never)
                                        PublicUtils.updateAlwaysNotAllow(0, never)
                                        AliLogEvent.report("dingweino")
                                        permissExplainDialog?.dismiss()
                                        showToast(this@AddAndSearchCityActivity, "请手动选择您所在的位置")
                                    }
                                })
                        }
                    }
                } else {
                    // Not forced and not allowed to prompt now: only a toast, with any error in
                    // dismissing or showing it logged.
                    try {
                        permissExplainDialog?.dismiss()
                        showToast(this, "请手动选择您所在的位置")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Set by showPermissionReason2 and dismissed on every grant, denial or new showPermission
     * call.
     */
    var permissExplainDialog: PermissExplainDialog? = null

    override fun onResume() {
        super.onResume()
        isOnResume = true
    }

    override fun onPause() {
        super.onPause()
        isOnResume = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationError(resp: LocationResult) {
        // Results from the background are ignored while this screen is not resumed.
        if (isOnResume) {
            // A failed result stops the poll and resets the label, so the user can tap to locate
            // again.
            if (!resp.result) { //响应失败，要支持继续定位的操作
                locationTask?.dispose()
                showToast(this, "请手动选择您所在的位置")
                tvAddLoc.text = "添加定位城市"
            }
        }
    }

    private fun showPermissionReason(reason: String) {
        try {
            // One TextView is reused; removing it from its old parent first avoids adding a view
            // that already has a parent.
            if (reasonTv == null) {
                reasonTv = TextView(this)
            } else {
                if (reasonTv!!.parent != null) {
                    (reasonTv!!.parent as ViewGroup).removeView(reasonTv)
                }
            }
            reasonTv!!.setBackgroundResource(R.drawable.shape_permission_top)
            reasonTv!!.setTextColor(resources.getColor(R.color.text))
            reasonTv!!.textSize = 16f
            reasonTv!!.text = Html.fromHtml(reason)
            // Line spacing is 3 dp extra times 1.2, and padding and margins are both 12 dp.
            reasonTv!!.setLineSpacing(UI.dip2px(3).toFloat(), 1.2f)
            val padding = UI.dip2px(12)
            reasonTv!!.setPadding(padding, padding, padding, padding)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(padding, padding, padding, padding)
            (window.decorView as ViewGroup).addView(reasonTv, layoutParams)
        }catch (e:Exception){}
    }

    private fun showPermissionReason2() {
        permissExplainDialog = PermissExplainDialog(mActivity)
        // The dialog is kept in permissExplainDialog so the permission callbacks can dismiss it.
        Tools.showCommonDialog(this,permissExplainDialog!!,true)
    }

    /**
     * 权限结果处理
     */
    private fun afterPermission() {
        // Grant or denial is reported, the explanation dialog closed, then either a non-forced
        // location run or a toast follows.
        if (hasAllPermissions(this)) {
            AliLogEvent.report("dingweiyes")
            permissExplainDialog?.dismiss()
            locationStart()
        } else {
            AliLogEvent.report("dingweino")
            permissExplainDialog?.dismiss()
            showToast(this@AddAndSearchCityActivity, "请手动选择您所在的位置")
        }
    }

    private fun checkLocationPermission(): Boolean {
        // Either coarse or fine permission counts as granted.
        return (PermissionX.isGranted(
            this, "android.permission.ACCESS_COARSE_LOCATION"
        ) || PermissionX.isGranted(
            this, "android.permission.ACCESS_FINE_LOCATION"
        ))
    }

    private fun checkGPSOpen(): Boolean {
        // Location counts as on when either GPS or the network provider is enabled.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gps || network
    }

    override fun finish() {
        super.finish()
        // The keyboard is hidden after super.finish, using whatever view still has focus.
        PublicUtils.hideKeyboard(mActivity, currentFocus)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 and 1001 are the success results from the child pages this screen starts; other
        // codes are ignored.
        if (resultCode == 1000 || resultCode == 1001) {
            if (intent != null) {
                if (intent.getStringExtra("from") != null && "newUser" == intent.getStringExtra("from")) {
                    ContentUtil.CITY_CHANGE = true;
                    // The tags differ only when no city is stored yet: 1001 gives
                    // "new-city-search", 1000 gives "new-city-down".
                    fromEvent = if (AppRepo.getInstance().citiesSync.size <= 0) {
                        if (resultCode == 1001) "new-city-search" else "new-city-down"
                    } else {
                        ""
                    }
                    mainactivityStart()
                }
                // Any success result closes this screen and tells the city list to refresh, new
                // user or not.
                EventBus.getDefault().post(RefreshCityListEvent())
                setResult(1000)
                finish()
            }
        }
    }

    /**
     * The window draws under the status and navigation bars, both made transparent, and on API 28+
     * extends into short-edge display cutouts.
     */
    fun immersionStatusBar() {
        val decorView = window.decorView
        decorView.systemUiVisibility = getSystemUiVisibility()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val attributes = window.attributes
        // getBackgroundDrawable returns null, so the window background is kept.
        if (getBackgroundDrawable() != null) {
            window.setBackgroundDrawable(getBackgroundDrawable())
        }
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        if (Build.VERSION.SDK_INT >= 28) { // 设置页面全屏显示
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.attributes = attributes
    }

    fun getBackgroundDrawable(): Drawable? {
        return null
    }

    fun getSystemUiVisibility(): Int {
        return View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }


    fun mainactivityStart(){
        // Only new users, marked by the "from" extra, get the first-location timing report.
        var isNewUser = intent!=null&&intent.getStringExtra("from")!=null&&"newUser"==intent.getStringExtra("from")
        if (isNewUser){
            // startLocaionTime is non-zero only after a forced locationStart, e.g. start at 10,000
            // ms and a call at 12,500 ms reports locTotalTime 2500.
            if (startLocaionTime!=0L) {  //首次定位成功时耗时时间统计
                try {
                    var infoJSON = Q1LocationUtils().getAmpLocationJSONObject(LocationTool.getaMapLocations())
                    // The location JSON is marked as a first location by a "-firstLoc" suffix on
                    // typeName; any failure in building or sending it is ignored.
                    infoJSON.put("typeName", infoJSON.getString("typeName") + "-firstLoc")
                    infoJSON.put("locTotalTime",(System.currentTimeMillis()-startLocaionTime))
                    AliReport.reportLocationEvent("firstLoc",infoJSON.toString())
                } catch (e: Exception) {
                }
            }
        }
        // fromEvent has to be set before this call, because MainActivity.start receives the value
        // it holds at this point.
        MainActivity.start(mActivity, fromEvent)
    }

}
