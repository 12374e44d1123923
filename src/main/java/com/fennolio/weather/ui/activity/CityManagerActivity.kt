/*
 * Shows the saved cities in a list where the user can delete, reorder by dragging, pick one, or
 * open the screens that add cities. The view model's cities LiveData fills datas, and the adapter
 * holds that same list, so every change edits datas and then calls a notify method. The EventBus
 * registration made in initView is undone in onDestroy. While registered, events either reload the
 * list or swap in the new location city.
 */
package com.fennolio.weather.ui.activity

import android.content.Intent
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.recyclerview.widget.ItemTouchHelper

import com.fennolio.weather.MyApp
import com.fennolio.weather.adapter.CityManagerAdapter
import com.fennolio.weather.adapter.MyItemTouchCallback
import com.fennolio.weather.databinding.ActivityCityManagerBinding
import com.fennolio.weather.databinding.LayoutActionbarBinding
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.event.RefreshCityListEvent
import com.fennolio.weather.ui.activity.vm.CityManagerViewModel
import com.fennolio.weather.ui.base.BaseVmActivity
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.ContentUtil
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.jy.utils.utils.StatusBars
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.event.RefreshCurLocCityEvent
import com.zd.kltq.ui.AddAndSearchCityActivity
import com.zd.kltq.ui.AddAndSearchCityChildActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Keep
class CityManagerActivity : BaseVmActivity<ActivityCityManagerBinding, CityManagerViewModel>() {
    /**
     * The adapter receives this same instance, so it must be edited in place and never reassigned.
     */
    private val datas: ArrayList<CityInfoBean> by lazy { arrayListOf() }
    private var adapter: CityManagerAdapter? = null
    override fun bindView(): ActivityCityManagerBinding {
        return ActivityCityManagerBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cityAdd(cityBean: RefreshCityListEvent) {
        // Another screen changed the city list, so the list is reloaded and the new result arrives
        // through the cities observer.
        viewModel.getCities_2()
    }

    override fun initData() {
        viewModel.getCities_2()
    }

    lateinit var rightTextView: TextView
    lateinit var itemTouchCallback: MyItemTouchCallback
    override fun initEvent() {
        // The listener is set only if initView has already created the adapter; otherwise delete
        // and tap callbacks are never wired.
        adapter?.listener = object : CityManagerAdapter.OnCityRemoveListener {
            override fun onCityRemove(pos: Int) {
                // At least one city must remain, so the last entry is refused before the
                // repository is touched.
                if (datas.size == 1) {
                    Toast.makeText(this@CityManagerActivity, "至少保留一个城市哦", Toast.LENGTH_LONG)
                        .show()
                    return
                }

                // The repository removal reads datas[pos] before removeAt, while pos still points
                // at the same bean.
                AppRepo.getInstance().removeCity(datas[pos])
                val bean = datas.removeAt(pos)
                adapter?.notifyItemRemoved(pos)
                // delete_city_change is raised when the removed city is the location city or
                // matches the current city ID; CITY_CHANGE is raised for every removal.
                if (bean.isLocal) {
                    ContentUtil.delete_city_change = true
                }
                CityUtils.getCurrentCityID()?.let {
                    if (it == bean.code) {
                        ContentUtil.delete_city_change = true
                    }
                }
                ContentUtil.CITY_CHANGE = true

            }

            override fun onClick(bean: CityInfoBean, pos: Int) {
                // The tapped index is stored in MyApp.selectPostion and the screen closes.
                MyApp.selectPostion = pos
                finish()
            }


        }
        // Each emission replaces the whole list and redraws every row.
        viewModel.cities.observe(this) {
            datas.clear()
            datas.addAll(it)
            adapter?.notifyDataSetChanged()
        }
    }

    lateinit var actionbarBinding: LayoutActionbarBinding
    override fun initView() {
        EventBus.getDefault().register(this)
        AliLogEvent.report("csgl")
        hideTitleBar()
        immersionStatusBar()

        actionbarBinding = LayoutActionbarBinding.bind(mBinding.root)
        actionbarBinding.titleback.noDoubleClick {
            finish()
        }
        actionbarBinding.title.text = "城市管理"
        itemTouchCallback = MyItemTouchCallback(this)
        // The adapter calls this with the reordered list, which is saved through the view model
        // and marked as a city change.
        val orderCallback: (ArrayList<CityInfoBean>) -> Unit = { list ->
            viewModel.updateCities(list)
            ContentUtil.CITY_CHANGE = true
        }
        adapter = CityManagerAdapter(datas, orderCallback)
        StatusBars.setStatusBarTextColor(this, true)
        mBinding.recycleView.adapter = adapter
        ItemTouchHelper(itemTouchCallback).attachToRecyclerView(mBinding.recycleView)

        mBinding.cityAddIcon.noDoubleClick {
            AliLogEvent.report("csgltj")
            // Adding is refused when the list holds nine cities.
            if (datas.size == 9) {
                Toast.makeText(this@CityManagerActivity, "最多添加9个城市哦", Toast.LENGTH_LONG)
                    .show()
                return@noDoubleClick
            }
            val intent = Intent(context, AddAndSearchCityActivity::class.java)
            intent.putExtra("page", 2)
            // Only resultCode is checked in onActivityResult; the request code 111 is not read
            // there.
            startActivityForResult(intent, 111)
        }
        // The done button starts hidden; edit mode swaps it with editLayout, and leaving edit mode
        // swaps them back.
        mBinding.complement.gone()
        mBinding.editCity.noDoubleClick {
            AliLogEvent.report("csglbj")
            adapter?.isEdit = true
            adapter?.notifyDataSetChanged()
            mBinding.complement.visible()
            mBinding.editLayout.gone()
        }
        mBinding.complement.noDoubleClick {
            adapter?.isEdit = false
            adapter?.notifyDataSetChanged()
            mBinding.complement.gone()
            mBinding.editLayout.visible()
        }

        mBinding.searchLayout.noDoubleClick {
            if (datas.size == 9) {
                Toast.makeText(this@CityManagerActivity, "最多添加9个城市哦", Toast.LENGTH_LONG)
                    .show()
                return@noDoubleClick
            }
            val intent = Intent(context, AddAndSearchCityChildActivity::class.java)
            startActivityForResult(intent, 111)
        }
    }

    // A result code of 1000 closes this screen as well
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1000) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCurLocCityEvent(cityBean: RefreshCurLocCityEvent) {
        // When locationCityBean is null nothing changes. Otherwise the first local entry is
        // removed and the loop stops at once, so it does not keep iterating a list it has just
        // changed. The new location city then goes to the front, e.g. [LocalA, B, C] becomes [New,
        // B, C]. With no local entry, the new city is simply added first.
        MyApp.locationCityBean?.let {
            run breaking@{
                datas.forEach { element ->
                    if (element.isLocal) {
                        datas.remove(element)
                        return@breaking
                    }
                }
            }
            datas.add(0, it)
            adapter?.notifyDataSetChanged()
        }
    }
}
