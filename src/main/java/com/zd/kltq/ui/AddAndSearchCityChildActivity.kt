/*
 * An Android screen for searching saved place data by name and adding one result to the user's
 * city list. Each edit to etSearch runs afterTextChanged, which either shows the empty-state hint
 * or calls searchTask; that cancels any pending search and runs searchCity after a 50 ms timer on
 * an IO thread. searchCity queries DBUtils, maps each row to a CityInfoBean, then on the UI thread
 * replaces searchAdapterData and switches between the list and the no-data text. The row binder
 * builds a highlighted label and greys rows whose code is already in allCityData. Tapping a new
 * row saves it through cityManagerVM, posts refresh and close events, and finishes the screen.
 */
package com.zd.kltq.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.event.RefreshCityListEvent
import com.fennolio.weather.ui.activity.MainActivity
import com.fennolio.weather.ui.activity.vm.CityManagerViewModel
import com.fennolio.weather.utils.ContentUtil
import com.fennolio.weather.utils.DBUtils
import com.jy.common.base.BaseActivity
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.jy.common.ext.showToast
import com.jy.common.ext.visible
import com.jy.utils.utils.UI
import com.quavifen.commonlib.utils.Typefaces
import com.zd.kltq.R
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.event.CloseAddCityEvent
import com.zd.kltq.utils.PublicUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

//增加城市页面
class AddAndSearchCityChildActivity : BaseActivity() {
    companion object {
        /**
         * Puts the page number under the key "page"; the default is 0.
         */
        fun start(context: Context, page: Int = 0) {
            val starter = Intent(context, AddAndSearchCityChildActivity::class.java).apply {
                putExtra("page", page)
            }
            context.startActivity(starter)
        }
    }

    /**
     * Assigned in initUI, so a row tap that runs before initUI would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var cityManagerVM: CityManagerViewModel
    /**
     * Snapshot of the saved cities taken in initUI; rows are compared against it and it enforces
     * the city limit, and it is not refreshed after an add because the screen then finishes.
     */
    val allCityData = ArrayList<CityInfoBean>()

    /**
     * The pending timer subscription, kept so that a newer keystroke can dispose it before it
     * fires.
     */
    private var searchTask: Disposable? = null

    /**
     * Returns the inserted text without line breaks, so "a\nb" becomes "ab".
     */
    var mInputFilter: InputFilter = object : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val input: String = source.toString().replace("\n", "")
            return input
        }
    }

    /**
     * Backs the search list; searchCity replaces its contents only on the UI thread.
     */
    private val searchAdapterData = ArrayList<CityInfoBean>()
    private fun initSearchAdapter() {
        findViewById<RecyclerView>(com.fennolio.weather.R.id.rvSearch).vertical().bindData(
            searchAdapterData,
            R.layout.rv_search_city
        ) { holder, item, position ->
            var sharedCityStr = StringBuilder()
            // The label depends on index: 2 joins city and province, 3 adds the district, and 4
            // adds the area; any other index leaves the label empty.
            if (item.index == 2) {
                //市级
                if (item.code.equals("110100") || item.code.equals("120100") || item.code.equals(
                        "310100"
                    ) || item.code.equals("500100") || item.code.equals("710000")
                ) {
                    // For these five codes only the province name is shown.
                    sharedCityStr.append(item.procn)
                } else {
                    sharedCityStr.append(item.citycn).append("·").append(item.procn)
                }
            } else if (item.index == 3) {
                //区级
                sharedCityStr.append(item.district).append("·").append(item.citycn)
                    .append("·").append(item.procn)
            } else if (item.index == 4) {
                // At index 4, code 710000 is also shown as just the province name.
                if (item.code.equals("710000")) {
                    sharedCityStr.append(item.procn)
                } else {
                    //乡镇
                    sharedCityStr.append(item.areacn).append("·").append(item.district).append("·")
                        .append(item.citycn)
                        .append("·").append(item.procn)
                }
            }
            // Wraps every exact occurrence of the current query in a colored font tag, e.g. query
            // "朝阳" in "朝阳·北京·北京" marks the first part; if the query is not a substring, the label
            // is unchanged.
            var newStr =
                sharedCityStr.toString().replace(
                    findViewById<AutoCompleteTextView>(com.fennolio.weather.R.id.etSearch).text.toString(),
                    "<font color='#399FFD'>${
                        findViewById<AutoCompleteTextView>(com.fennolio.weather.R.id.etSearch).text.toString()
                    }</font>"
                )
            // fromHtml turns the font tag into a colored span.
            holder.itemView.findViewById<TextView>(R.id.tv).text =
                Html.fromHtml(newStr)
            var v = holder.getView<View>(R.id.vLine)
            // The first row has no divider above it.
            if (position == 0) {
                v.gone()
            } else {
                v.visible()
            }
            // A row counts as already added when any saved city has the same code.
            var hasAdd = false
            allCityData.forEach { cityInfoBean: CityInfoBean ->
                if (cityInfoBean.code.equals(item.code)) {
                    hasAdd = true
                }
            }
            var tv = holder.getView<TextView>(R.id.tv)
            var rl = holder.getView<View>(R.id.llRoot)
            if (hasAdd) {
                //已经添加过
                rl.setBackgroundResource(R.color.add_city_child_item_gray)
                tv.noDoubleClick {
                    showToast(
                        this@AddAndSearchCityChildActivity, "该城市已添加~"
                    )
                }
            } else {
                //没有添加过
                rl.setBackgroundResource(R.color.white)
                tv.noDoubleClick {
                    // More than 8 saved cities means 9 are already stored, so the tenth is
                    // refused; with 8 saved, a ninth is still allowed.
                    if (allCityData.size > 8) {
                        showToast(
                            this@AddAndSearchCityChildActivity, "最多添加9个"
                        )
                    } else {
                        //数据库原本没有数据，这次是添加第一个城市
                        if (AppRepo.getInstance().citiesSync.size <= 0) {
                            // Reported only when the repository holds no cities, i.e. for the very
                            // first add.
                            PublicUtils.reportAppEvent("new-city-search")
                        }
                        // The city is saved before the events are posted, so listeners that reload
                        // the list can see it.
                        cityManagerVM.addCity(item)
                        //告诉首页更新城市列表
                        EventBus.getDefault().post(RefreshCityListEvent())
                        //关闭增加城市页面
                        EventBus.getDefault().post(CloseAddCityEvent())
                        //重新缓存数据库的城市数据
                        cityManagerVM.getCities_2()
                        //标志城市列表改变
                        ContentUtil.CITY_CHANGE = true
                        // With the extra from equal to "newUser", the same intent is retargeted to
                        // MainActivity, so all of its extras, including from, are passed on.
                        intent?.apply {
                            getStringExtra("from")?.apply {
                                //新用户引导页跳转
                                if ("newUser".equals(this)) {
                                    intent.setClass(
                                        this@AddAndSearchCityChildActivity,
                                        MainActivity::class.java
                                    )
                                    startActivity(intent)
                                }
                            }
                        }
                        // Signals a successful add to an activity that started this one for a
                        // result.
                        setResult(1001)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Runs on an IO scheduler thread, so the database query stays off the main thread and only the
     * view changes are posted back.
     */
    private fun searchCity(str: String) {
        val cities = DBUtils.getInstance().getAllDataLike2(str)
        val set: ArrayList<CityInfoBean> = ArrayList()
        for (city in cities) {
            // This code is rewritten before it fills both code fields of the bean.
            if (city.adCode.equals("460303"))
                city.adCode = "460302"
            set.add(
                CityInfoBean(
                    city.name, city.district, city.adCode, city.city,
                    city.city, city.adCode, city.province, city.province,
                    city.type, false, ""
                )
            )
        }
        UI.runOnUIThread {
            searchAdapterData.clear()
            searchAdapterData.addAll(set)
            // An empty result hides the list and shows the not-found message in place of the hint.
            if (searchAdapterData.size > 0) {
                findViewById<RecyclerView>(com.fennolio.weather.R.id.rvSearch).visible()
                findViewById<TextView>(com.fennolio.weather.R.id.tvSearchNoData).gone()
            } else {
                findViewById<RecyclerView>(com.fennolio.weather.R.id.rvSearch).gone()
                findViewById<TextView>(com.fennolio.weather.R.id.tvSearchNoData).visible()
                findViewById<TextView>(com.fennolio.weather.R.id.tvSearchNoData).text = "未搜索到该地点"
            }
            // Rebinds every row, which also refreshes the highlight for the new query.
            findViewById<RecyclerView>(com.fennolio.weather.R.id.rvSearch).adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Each keystroke restarts a 50 ms timer, so a burst of typing ends in one query for the latest
     * text.
     */
    private fun searchTask(str: String) {
        /** 取消搜索操作
         * Cancel the search operation
         */
        if (searchTask != null) {
            searchTask!!.dispose()
        }

        val observable =
            Observable.timer(50, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
        // Errors are only printed; the list keeps its previous contents.
        searchTask = observable.subscribe({ searchCity(str) }) { e ->
            e.printStackTrace()
        }
    }

    override fun finish() {
        super.finish()
        // Hides the keyboard using whatever view still has focus.
        PublicUtils.hideKeyboard(mActivity, currentFocus)
    }

    override fun layoutId(): Int {
        return R.layout.act_add_city_child
    }

    override fun initData() {
        // Binds the adapter to searchAdapterData; rows show once searchCity fills it.
        initSearchAdapter()


    }

    override fun initUI() {
        allCityData.clear()
        // Reads the saved cities synchronously, so the greyed-out state reflects the moment the
        // screen opened.
        allCityData.addAll(AppRepo.getInstance().citiesSync)
        cityManagerVM = ViewModelProvider(this)[CityManagerViewModel::class.java]
        findViewById<FrameLayout>(com.fennolio.weather.R.id.flBback).noDoubleClick {
            finish()
        }
        findViewById<ImageView>(com.fennolio.weather.R.id.ivClear).noDoubleClick {
            // Clearing the text fires afterTextChanged, which takes the empty branch and restores
            // the hint.
            findViewById<AutoCompleteTextView>(com.fennolio.weather.R.id.etSearch).setText("")
        }
        findViewById<AutoCompleteTextView>(com.fennolio.weather.R.id.etSearch).typeface =
            Typefaces.get(this, "55-浅粗-内容.ttf")
        findViewById<AutoCompleteTextView>(com.fennolio.weather.R.id.etSearch).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so whitespace-only input is treated as empty and never searched.
                val mStr = findViewById<AutoCompleteTextView>(com.fennolio.weather.R.id.etSearch).text.toString().trim()
                if (TextUtils.isEmpty(mStr)) {
                    findViewById<ImageView>(com.fennolio.weather.R.id.ivClear).gone()
                    findViewById<RecyclerView>(com.fennolio.weather.R.id.rvSearch).gone()
                    findViewById<TextView>(com.fennolio.weather.R.id.tvSearchNoData).visible()
                    findViewById<TextView>(com.fennolio.weather.R.id.tvSearchNoData).text =
                        "可以按照名称搜索\n您喜欢或想关注的城市"
                } else {
                    findViewById<ImageView>(com.fennolio.weather.R.id.ivClear).visible()
                    findViewById<RecyclerView>(com.fennolio.weather.R.id.rvSearch).visible()
                    // The list is made visible before results arrive and is hidden again if the
                    // search finds nothing.
                    searchTask(mStr)
                }
            }
        })
    }

}
