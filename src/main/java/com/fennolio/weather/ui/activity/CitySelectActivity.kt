/*
 * Lets the user browse levels of PCDBean entries in a three-column grid and save the chosen one as
 * a new city. The view model's cities LiveData fills datas, a mixed list of PCDBean cells, inline
 * child lists and String placeholders. Item clicks either toggle a child list, load the next
 * level, post to selectBean or, via jumpSelectPCDBean, open a new instance of this screen. The
 * selectBean observer saves a CityInfoBean through AppRepo and finishes with result 1000. Each
 * stacked instance passes that result back in onActivityResult, so the whole chain closes; a
 * SelectCityFinishEvent also closes it.
 */
package com.fennolio.weather.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import com.fennolio.weather.adapter.SelectCityAdapter
import com.fennolio.weather.bean.PCDBean
import com.fennolio.weather.databinding.ActivityCitySelectBinding
import com.fennolio.weather.databinding.LayoutActionbarBinding
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.event.SelectCityFinishEvent
import com.fennolio.weather.ui.activity.vm.CitySelectViewModel
import com.fennolio.weather.ui.base.BaseVmActivity
import com.fennolio.weather.utils.DBUtils
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.showToast
import com.jy.utils.utils.StatusBars
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.utils.PublicUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 添加城市
 */
@Keep
class CitySelectActivity : BaseVmActivity<ActivityCitySelectBinding, CitySelectViewModel>() {

    /**
     * Holds PCDBean cells, inline expansion lists and String placeholders; the adapter is given
     * this list, and every edit below is followed by notifyDataSetChanged.
     */
    private val datas: ArrayList<Any> by lazy {
        ArrayList()
    }

    private val allCityList: ArrayList<CityInfoBean> = ArrayList()

    lateinit var rightTextView: TextView

    lateinit var actionbarBinding: LayoutActionbarBinding

    /**
     * Finishes this screen whenever a SelectCityFinishEvent is posted; the event's content is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cityAdd(cityBean: SelectCityFinishEvent) {
        finish()
    }

    override fun prepareData(intent: Intent?) {

    }

    override fun initData() {
        viewModel.cities_2
    }

    override fun initEvent() {
        // Without an "id" extra nothing is loaded; type defaults to 0.
        val id = intent.getStringExtra("id")
        id?.let {
            val type = intent.getIntExtra("type", 0)
            viewModel.load(it, type)
        }
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy, so cityAdd only fires while the screen
        // exists.
        EventBus.getDefault().register(this)
        hideTitleBar()
        immersionStatusBar()
        // The action bar views are bound from the same root view as the screen binding.
        actionbarBinding = LayoutActionbarBinding.bind(mBinding.root)
        actionbarBinding.titleback.noDoubleClick {
            finish()
        }
        actionbarBinding.title.text = "选择城市"
        StatusBars.setStatusBarTextColor(this, true)
        // Saved cities are copied once into allCityList and handed to the adapter.
        allCityList.addAll(AppRepo.instance.citiesSync)
        val mAdapter = SelectCityAdapter(datas)
        val layoutManager = GridLayoutManager(this, 3)
        // Items the adapter reports as view type 2 span the full three-column row; all others take
        // one column.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter.getItemViewType(position) == 2) 3 else 1
            }
        }
        mBinding.recycleView.layoutManager = layoutManager
        mAdapter.setCityInfoBeans(allCityList)
        mAdapter.setPcdBeanItemCLick { bean, position ->
            bean?.let {
                // An already-added type-3 entry stays clickable only if DBUtils returns townships
                // for its adCode; otherwise the click ends with an already-added toast.
                if (it.isSelectInsered && it.type == 3) {
                    val townships: List<PCDBean>? = DBUtils.getInstance().getTownship(bean.adCode)
                    if (townships == null || townships.isEmpty()) {
                        showToast(this@CitySelectActivity, "该城市已添加")
                        return@setPcdBeanItemCLick
                    }
                }

                if (it.isSelectInsered && bean.isClickSeleced) {
                    showToast(this@CitySelectActivity, "该城市已添加")
                    return@setPcdBeanItemCLick
                }

                // Entries inside an expanded child list are final picks and go straight to the
                // selectBean observer.
                if (it.isInChildRV) { //子列表点击
                    viewModel.selectBean.postValue(it)
                    return@setPcdBeanItemCLick
                }

                // Cells flagged isClickSeleced toggle an inline child list: clicking the group
                // that is open collapses it, while clicking another one opens it.
                if (it.isClickSeleced) { //收展
                    // Every open expansion and its placeholders are removed first, so at most one
                    // expansion is in the grid at a time.
                    val removeList: MutableList<Any> = arrayListOf()
                    datas.forEachIndexed { index, any ->
                        if (any is List<*> || any is String) {
                            removeList.add(any)
                        }
                    }
                    datas.removeAll(removeList)


                    if (removeList.size > 0) {
                        //同级收起
                        removeList.forEachIndexed { index, any ->
                            if (any is List<*>) {
                                val any1 =
                                    any[0]
                                // Index 0 of an inserted list is its header copy, so a matching
                                // adCode means this cell's own group was the open one.
                                if (any1 is PCDBean) {
                                    if (any1.adCode == it.adCode) { //展开状态 then return
                                        mBinding.recycleView.adapter?.notifyDataSetChanged()
                                        return@setPcdBeanItemCLick
                                    }
                                }

                            }
                        }
                    }


                    // The last PCDBean with the clicked adCode marks where the expansion belongs.
                    var targetPosition = -1
                    datas.forEachIndexed { index, any ->
                        if (any is PCDBean) {
                            if (any.adCode == it.adCode) {
                                targetPosition = index
                            }
                        }
                    }

                    val temp = datas[targetPosition]

                    // This header copy does not set isClickSeleced, unlike the copy built in the
                    // cities observer.
                    val bean = PCDBean("", "", 1)
                    bean.city = (temp as PCDBean).city
                    bean.adCode = temp.adCode
                    bean.district = temp.district
                    bean.province = temp.province

                    bean.town = temp.town
                    bean.name = temp.name
                    bean.type = temp.type


                    // Example: a parent at index 4 becomes 5, then (1 + 1) * 3 = 6; a parent at
                    // index 2 becomes 3, already a row start, so 3.
                    targetPosition++
                    // round up to the start of the next grid row
                    val inersetPosition: Int = (targetPosition / 3 + if (targetPosition % 3 != 0) 1 else 0) * 3
                    // If the row start lies past the end, String placeholders pad datas so
                    // add(index) stays in range; with size 5 and index 6, one placeholder is
                    // added.
                    if (inersetPosition > datas.size) {
                        for (i in 0 until inersetPosition - datas.size) {
                            datas.add("占位数据")
                        }
                    }
                    val childList: MutableList<PCDBean?> = arrayListOf()

                    childList.add(bean)

                    datas.add(inersetPosition, childList)
                    mBinding.recycleView.adapter?.notifyDataSetChanged()

                    return@setPcdBeanItemCLick

                }

                // isClickSeleced is false here, since those cells returned above; non-type-3
                // entries for which isCityNoDistict is false go to check, and the rest load their
                // next level.
                if (bean.type != 3 && !viewModel.isCityNoDistict(bean.adCode) && !it.isClickSeleced) {
                    viewModel.check(bean)
                } else {
                    viewModel.load(bean.adCode, bean.type)
                }
            } ?: run {
                // A null bean is passed straight to check.
                viewModel.check(bean)
            }
        }
        mAdapter.context = this@CitySelectActivity
        mBinding.recycleView.adapter = mAdapter

        // Each jump opens a new instance of this screen with request code 0, passing type, id,
        // name and the bean that the next instance may place at the head of its grid.
        viewModel.jumpSelectPCDBean.observe(this) {
            val intent = Intent(this, CitySelectActivity::class.java)
            intent.putExtra("type", it.type)
            intent.putExtra("id", it.adCode)
            intent.putExtra("name", it.name)
            intent.putExtra("bean", it)
            startActivityForResult(intent, 0)
        }

        intent.getStringExtra("name")?.let {
            mBinding.typeName.text = it
        }



        viewModel.selectBean.observe(this) {

            // The event is reported only while no city has been saved yet.
            if (AppRepo.instance.citiesSync.size <= 0) {
                PublicUtils.reportAppEvent("new-city-down")
            }
            val cityInfoBean = CityInfoBean(
                it.town,
                it.district,
                it.adCode,
                it.city,
                it.city,
                it.adCode,
                it.province,
                it.province
            )
            AppRepo.instance.addNewCitySync(cityInfoBean)
            // Result 1000 makes every earlier instance in the chain finish as well, through
            // onActivityResult.
            setResult(1000)
            finish()
        }
        viewModel.cities.observe(this) { list ->
            val bean = intent.getSerializableExtra("bean")
            // A full rebuild happens on an empty result, an empty grid, or a first entry whose
            // type is not 4; a type-4 list instead opens inline below its parent cell.
            if (list.isEmpty() || datas.size == 0 || list[0].type != 4) {
                datas.clear()
                bean?.let {
                    it as PCDBean
                    // The parent bean from the "bean" extra is prepended only if no incoming entry
                    // has the same adCode and name.
                    var isInsert = false
                    if (list.isNotEmpty()) {
                        list.forEachIndexed { index, pcdBean ->
                            if (pcdBean.adCode == it.adCode && TextUtils.equals(it.name, pcdBean.name)) {
                                isInsert = true
                                return@forEachIndexed
                            }
                        }
                    }
                    if (!isInsert) {
                        // Types 2, 3 and 4 head the grid as selected cells; otherwise only the
                        // four adCodes marked as 直辖市 do, after every name field is set to their
                        // own name and type becomes 2.
                        if (it.type == 2 || 3 == it.type || 4 == it.type) {
                            it.city = it.city
                            it.town = it.town
                            it.district = it.district
                            it.province = it.province
                            it.name = it.name
                            it.type = it.type
                            it.isClickSeleced = true
                            datas.add(it)
                        } else if (it.adCode.equals("110000")
                            || it.adCode.equals("120000")
                            || it.adCode.equals("500000")
                            || it.adCode.equals("310000")
                        )//直辖市
                        {
                            val name = it.name
                            it.city = name
                            it.town = name
                            it.district = name
                            it.province = name
                            it.type = 2
                            it.isClickSeleced = true

                            datas.add(bean)
                        }
                    }
                }
                // Entries from the view model follow the optional parent cell.
                datas.addAll(list)
                (mBinding.recycleView.adapter as SelectCityAdapter).setObjectList(datas)
                mBinding.recycleView.adapter?.notifyDataSetChanged()
            } else {


                // As in the click handler, all open expansions and placeholders are cleared before
                // any new one is inserted.
                val removeList: MutableList<Any> = arrayListOf()
                datas.forEachIndexed { index, any ->
                    if (any is List<*> || any is String) {
                        removeList.add(any)
                    }
                }

                datas.removeAll(removeList)
                if (removeList.size > 0) {
                    //同级收起
                    removeList.forEachIndexed { index, any ->
                        if (any is List<*>) {
                            // Element 1 is checked because element 0 of an inserted list is the
                            // header copy; a match means this same group was open, so the update
                            // only collapses it.
                            if (list.size >= 1 && any.size >= 2) {
                                val any1 = any[1] as PCDBean
                                if (list[0].adCode == any1.adCode && TextUtils.equals(any1.name, list[0].name)) { //展开状态 then return
                                    mBinding.recycleView.adapter?.notifyDataSetChanged()
                                    return@observe
                                }
                            }
                        }
                    }
                }


                // The last PCDBean whose adCode equals the first incoming entry's adCode is taken
                // as the parent cell.
                var targetPosition = -1
                datas.forEachIndexed { index, any ->
                    if (any is PCDBean) {
                        if (any.adCode == list[0].adCode) {
                            targetPosition = index
                        }
                    }
                }

                val temp = datas[targetPosition]

                // The header copies the parent cell, is marked isClickSeleced, and is prepended to
                // the incoming list itself, so the expansion starts with its parent.
                val bean = PCDBean("", "", 1)
                bean.city = (temp as PCDBean).city
                bean.adCode = temp.adCode
                bean.district = temp.district
                bean.province = temp.province



                bean.isClickSeleced = true
                bean.town = temp.town
                bean.name = temp.name
                bean.type = temp.type


                (list as ArrayList<PCDBean>).add(0, bean)

                targetPosition++
                // round up to the start of the next grid row
                val inersetPosition: Int = (targetPosition / 3 + if (targetPosition % 3 != 0) 1 else 0) * 3
                // Same padding as in the click handler, so the list can be inserted at the next
                // row start.
                if (inersetPosition > datas.size) {
                    for (i in 0 until inersetPosition - datas.size) {
                        datas.add("占位数据")
                    }
                }
                datas.add(inersetPosition, list)
                mBinding.recycleView.adapter?.notifyDataSetChanged()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as backing out of the next level, leaves this level open.
        if (resultCode == 1000) {
            setResult(1000)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun bindView(): ActivityCitySelectBinding {
        return ActivityCitySelectBinding.inflate(layoutInflater)
    }

}
