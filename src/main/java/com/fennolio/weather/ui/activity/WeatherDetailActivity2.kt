/*
 * Shows a day-by-day weather detail screen: a horizontal date strip and a ViewPager2 of per-day
 * fragments, both backed by the same list, adapterData. initEvent observes the view model's
 * dateList and marks the entry that matches the "time" extra as selected. It then rebuilds the
 * pager adapter, refills the list, moves the pager to that entry and scrolls the strip to it.
 * Tapping a date or swiping a page rewrites every item's isSelect flag, redraws the strip and,
 * after 300 ms, smooth-scrolls it to the selected entry. Closing the screen posts ShowChaPingEvent
 * on EventBus.
 */
package com.fennolio.weather.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.fennolio.weather.R
import com.fennolio.weather.bean.After40DayBean
import com.fennolio.weather.bean.AirHealthyBean
import com.fennolio.weather.bean.LivingBean
import com.fennolio.weather.databinding.ActivityWeatherDetail2Binding
import com.fennolio.weather.databinding.ItemWeatherTopDateBinding
import com.fennolio.weather.databinding.LayoutActionbarBinding
import com.fennolio.weather.event.ShowChaPingEvent
import com.fennolio.weather.ui.activity.vm.LivingDetailModel
import com.fennolio.weather.ui.activity.vm.WeatherDetailModel
import com.fennolio.weather.ui.base.BaseVmActivity
import com.fennolio.weather.ui.fragment.WeatherDetailFragment
import com.fennolio.weather.ui.fragment.vm.FortyDayViewModel
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.view.CenterLinearLayoutManager
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.horizontal
import com.jy.utils.utils.UI
import com.quavifen.commonlib.utils.DisplayUtil
import com.zd.kltq.ui.AMapLocationProxyListener
import org.greenrobot.eventbus.EventBus

@Keep
class WeatherDetailActivity2 : BaseVmActivity<ActivityWeatherDetail2Binding, WeatherDetailModel>() {

    var listlistLiveBean = ArrayList<List<LivingBean>>()
    var listLiveBean = ArrayList<LivingBean>()
    /**
     * Position of the last selected item that was bound. It starts at -1, so the first bind of a
     * selected item takes the else branch and records its position.
     */
    var lastGetPostion = -1
    /**
     * Shared backing list for both the date strip and the pager. It is changed in place, so both
     * adapters read the same bean objects and the same isSelect flags.
     */
    var adapterData = arrayListOf<After40DayBean>()
    var adapterDataJianKang = arrayListOf<AirHealthyBean>()
    private lateinit var weatherViewModel: WeatherViewModel
    private lateinit var livingDetailModel: LivingDetailModel
    private lateinit var foryDayViewModel: FortyDayViewModel

    companion object {

        /**
         * Puts the city code and the target time into the intent. initEvent reads the "time" extra
         * back to choose the first selected day.
         */
        fun startActivity(context: Context, cityCode: String, time: String) {
            val intent = Intent(context, WeatherDetailActivity2::class.java)
            intent.putExtra("cityCode", cityCode)
            intent.putExtra("time", time)
            context.startActivity(intent)
        }

        /**
         * Same as the overload above, but also puts a "type" extra into the intent.
         */
        fun startActivity(context: Context, cityCode: String, time: String, type: String) {
            val intent = Intent(context, WeatherDetailActivity2::class.java)
            intent.putExtra("type", type)
            intent.putExtra("cityCode", cityCode)
            intent.putExtra("time", time)
            context.startActivity(intent)
        }

    }

    /**
     * The data is loaded for the city held by CityUtils, not for the "cityCode" extra.
     */
    fun cityID(): String {
        return CityUtils.getCurrentCityID()
    }

    /**
     * The transition is set before super.finish so that it applies to this close. The event is
     * posted afterwards, once the screen has started finishing.
     */
    override fun finish() {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out)
        super.finish()
        EventBus.getDefault().post(ShowChaPingEvent())
    }

    private lateinit var actionBarLayoutBidding: LayoutActionbarBinding

    override fun initView() {
        weatherViewModel = ViewModelProvider(this).get(WeatherViewModel::class.java)
        livingDetailModel = ViewModelProvider(this).get(LivingDetailModel::class.java)
        foryDayViewModel = ViewModelProvider(this).get(FortyDayViewModel::class.java)
        hideTitleBar()
        immersionStatusBar()
        // Binds to the activity's root view, so the action bar layout must be part of the activity
        // layout.
        actionBarLayoutBidding = LayoutActionbarBinding.bind(mBinding.root)
        actionBarLayoutBidding.titleback.noDoubleClick {
            finish()
        }
        actionBarLayoutBidding.titlelayoutback.setBackgroundResource(R.color.trancet)
        actionBarLayoutBidding.titleback.setImageResource(R.drawable.title_back_white)

        // Keeps the city name on one line, cut with an ellipsis once it is wider than 350 dp.
        actionBarLayoutBidding!!.title.maxLines = 1
        actionBarLayoutBidding!!.title.ellipsize = TextUtils.TruncateAt.END
        actionBarLayoutBidding!!.title.maxWidth = UI.dip2px(350)
        actionBarLayoutBidding!!.title.text = "${CityUtils.getCurrentCityName()}"

        // The marker logic runs only when a selection exists and its adCode equals the current
        // city ID. In every other case the title keeps whatever drawables it already had.
        val select = CityUtils.getCurrentSelect()
        if (select != null) {
            if (CityUtils.getCurrentCityID() != null && select.adCode != null) {
                if (CityUtils.getCurrentCityID().equals(select.adCode)) {
                    // The located city gets a location marker next to its name
                    if (select.adCode.contains(AMapLocationProxyListener.LOCAL_KEY)) {
                        actionBarLayoutBidding!!.title.compoundDrawablePadding = UI.dip2px(3)
                        // setCompoundDrawables draws a drawable at the bounds set on it, so the
                        // bounds are set to 12×14 dp before the drawable is attached.
                        var drawable = getDrawable(R.drawable.loc_icon)
                        if (drawable != null) {
                            drawable?.setBounds(
                                0,
                                0,
                                UI.dip2px(12),
                                UI.dip2px(14)
                            )
                        }
                        if (drawable != null) {
                            actionBarLayoutBidding!!.title.setCompoundDrawables(
                                null,
                                null,
                                drawable,
                                null
                            )
                        }
                    } else {
                        actionBarLayoutBidding!!.title.setCompoundDrawables(null, null, null, null)
                    }
                }
            }
        }

        actionBarLayoutBidding!!.title.setTextColor(Color.WHITE)
        detailWith()

        // CenterLinearLayoutManager replaces the layout manager set by horizontal(). The scroll
        // calls below cast to that type.
        mBinding.recyclerView.horizontal().apply {
            layoutManager =
                CenterLinearLayoutManager(application, RecyclerView.HORIZONTAL, false)
        }.bindData(
            adapterData,
            R.layout.item_weather_top_date
        ) { itemView, itemData, position ->
            var binding = ItemWeatherTopDateBinding.bind(itemView.itemView)
            binding.date.text = "${itemData.date}"
            binding.whichDay.text = "${itemData.whichday}"
            if (!TextUtils.isEmpty(itemData.res)) {
                binding.skyIcon.setImageResourceName(itemData.res)
            }

            // Row views are recycled, so each branch resets every property the other branch
            // changes: text size, bold, alpha, icon height and background.
            if (itemData.isSelect) {
                binding!!.date.textSize = 14.57f
                binding!!.whichDay.textSize = 17.87f
                binding!!.whichDay.alpha = 1.0f

                binding!!.date.paint.isFakeBoldText = true
                binding!!.whichDay.paint.isFakeBoldText = true

                binding.skyIcon.layoutParams.height = DisplayUtil.dp2px(25.67f)

                // Both branches set the same background. The only difference is that
                // lastGetPostion is updated when a newly selected position is bound.
                if (lastGetPostion == position) {

                    binding!!.itembg.setBackgroundResource(R.drawable.weather_date_select_item_bg)

                } else {
                    lastGetPostion = position

                    binding!!.itembg.setBackgroundResource(R.drawable.weather_date_select_item_bg)


                }
            } else {
                binding!!.date.paint.isFakeBoldText = false
                binding!!.whichDay.paint.isFakeBoldText = false
                binding!!.whichDay.textSize = 16.57f
                binding!!.date.textSize = 12.57f
                binding.skyIcon.layoutParams.height = DisplayUtil.dp2px(20.67f)
                binding!!.itembg.setBackgroundResource(R.color.trancet)
                binding!!.whichDay.alpha = 0.7f

            }

            // The icon's margins are changed in place on its existing layout params. A selected
            // row gets 0.5 dp margins and an unselected row gets 4 dp.
            var layoutParameters = binding.skyIcon.layoutParams as ViewGroup.MarginLayoutParams
            if (itemData.isSelect) {
                layoutParameters.topMargin = DisplayUtil.dp2px(0.5f)
                layoutParameters.bottomMargin = DisplayUtil.dp2px(0.5f)
            } else {
                layoutParameters.topMargin = DisplayUtil.dp2px(4f)
                layoutParameters.bottomMargin = DisplayUtil.dp2px(4f)
            }


            binding.root.noDoubleClick {

                // Ends as the index of the tapped position. It stays -1 only if the position is no
                // longer in adapterData.
                var setTxt = -1

                adapterData.forEachIndexed { index, after40DayBean ->
                    after40DayBean.isSelect = position == index
                    if (after40DayBean.isSelect) {
                        setTxt = index
                    }

                    // Any user choice clears isJumpToActivity on every item. Only the initial
                    // selection in initEvent sets it to true.
                    after40DayBean.isJumpToActivity = false

                }
                if (setTxt != -1) {
                    // Switching pages here also fires onPageSelected whenever the page actually
                    // changes, which runs the same selection pass again.
                    mBinding.viewpager2.setCurrentItem(setTxt)
                }

                mBinding.recyclerView.adapter?.notifyDataSetChanged()

                // The 300 ms delay lets the rebind from notifyDataSetChanged take place before the
                // scroll starts. The loop scrolls to the one selected index.
                UI.runOnUIThread({
                    mBinding.recyclerView.apply {

                        adapterData.forEachIndexed { index, bean ->
                            if (bean.isSelect) {
                                (mBinding.recyclerView.layoutManager as CenterLinearLayoutManager).smoothScrollToPosition(
                                    this,
                                    RecyclerView.State(),
                                    index
                                )
                            }
                        }

                    }
                }, 300L)

            }
        }


        mBinding.viewpager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            // Keeps the strip in step with pager swipes, using the same flag pass and delayed
            // scroll as a tap on a date.
            override fun onPageSelected(position: Int) {
                adapterData.forEachIndexed { index, after40DayBean ->
                    after40DayBean.isSelect = position == index
                    after40DayBean.isJumpToActivity = false
                }
                mBinding.recyclerView.adapter?.notifyDataSetChanged()

                UI.runOnUIThread({
                    mBinding.recyclerView.apply {

                        adapterData.forEachIndexed { index, bean ->
                            if (bean.isSelect) {
                                (layoutManager as CenterLinearLayoutManager).smoothScrollToPosition(
                                    this,
                                    RecyclerView.State(),
                                    index
                                )
                            }
                        }

                    }
                }, 300L)

            }

        })
        // Keeps two pages on each side of the current page alive, so nearby days are not recreated
        // on every swipe.
        mBinding.viewpager2.offscreenPageLimit = 2

    }

    fun initAdapter() {
        // Builds one WeatherDetailFragment per bean. Both createFragment and getItemCount read
        // adapterData when called, so the page count follows the list's current size.
        mBinding.viewpager2.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                var viewPager2 = adapterData.get(position)
                val weatherDetailFragment = WeatherDetailFragment(viewPager2)


                return weatherDetailFragment
            }

            override fun getItemCount(): Int {
                return adapterData.size
            }
        }
        mBinding.viewpager2.adapter?.notifyDataSetChanged()
    }


    /**
     * Reports an analytics event every time the screen is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AliLogEvent.report("tqxqym")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

    }


    private fun detailWith() {
    }


    override fun initEvent() {
        var intent = intent
        var cityCode: String? = intent?.getStringExtra("cityCode")

        // Each emission replaces the whole list. With five days where the third starts the "time"
        // extra, that day is selected and selectIndex becomes 2.
        viewModel.dateList.observe(this) { list ->
            var timeDate = getIntent().getStringExtra("time")
            var selectIndex = 0

            list.forEachIndexed { index, bean ->
                if (timeDate != null) {
                    bean!!.isSelect = timeDate.startsWith(bean.yyyyMMdd)
                }
                // If several items are selected, the last one wins. If none is, selectIndex stays
                // 0, so the pager shows the first page with no date highlighted.
                if (bean.isSelect) {
                    selectIndex = index
                    bean.isJumpToActivity = true
                }
            }
            // The adapter is set before the list is refilled. Because it reads adapterData on
            // demand, it still serves the new list after addAll.
            initAdapter()
            adapterData.clear()
            adapterData.addAll(list)
            mBinding.recyclerView.adapter?.notifyDataSetChanged()
            mBinding.viewpager2.currentItem = selectIndex
            // The strip is scrolled after a delay, giving the refreshed rows time to lay out
            // first.
            UI.runOnUIThread({
                mBinding.recyclerView.apply {
                    (mBinding.recyclerView.layoutManager as CenterLinearLayoutManager).smoothScrollToPosition(
                        this,
                        RecyclerView.State(),
                        selectIndex
                    )
                }
            }, 300L)
        }

        // Starts loading the dates. The observer above reacts when dateList is set.
        viewModel.loadDate(cityID())
    }

    override fun bindView(): ActivityWeatherDetail2Binding {
        // Inflates the layout that holds the date strip, the pager and the action bar.
        return ActivityWeatherDetail2Binding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun prepareData(intent: Intent?) {
    }

    /**
     * Returns this activity itself.
     */
    fun requireActivity(): Activity {
        return this
    }
}
