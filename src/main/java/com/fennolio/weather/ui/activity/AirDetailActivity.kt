/*
 * Shows air-quality details for the city named by the "cityCode" extra. initView resolves that
 * city's QueryBean and sets the action-bar title from the cached city list. It then binds two
 * RecyclerViews to this activity's lists and calls showBean, which fills the pollutant grid
 * directly and asks AirDetailViewModel for chart and health-advice data. initData observes the
 * view model's LiveData and pushes each result into the two chart views or the advice list.
 * onResume refreshes the publish-time label from a per-city timestamp kept in SpManager.
 */
package com.fennolio.weather.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider

import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.AirHealthyBean
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.bean.RealtimeAirQualityDetailForAirDetailPageBean
import com.fennolio.weather.databinding.ActivityAirDetailBinding
import com.fennolio.weather.databinding.ItemAirGridLayoutBinding
import com.fennolio.weather.databinding.ItemAirJianyiBinding
import com.fennolio.weather.databinding.LayoutActionbarBinding
import com.fennolio.weather.databinding.LayoutAirChartview15dayBinding
import com.fennolio.weather.databinding.LayoutAirChartview24hourBinding
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.dialog.AirTipsDialog
import com.fennolio.weather.ui.activity.vm.AirDetailViewModel
import com.fennolio.weather.ui.base.BaseVmActivity
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.utils.CityUtils
import com.fennolio.weather.utils.DateUtils
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.view.GridSpacingItemDecoration
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.rv.vertical
import com.jy.utils.cache.SpManager
import com.jy.utils.utils.StatusBars
import com.jy.utils.utils.UI
import com.quavifen.commonlib.utils.DisplayUtil

import java.util.ArrayList
import java.util.Date

@Keep
class AirDetailActivity : BaseVmActivity<ActivityAirDetailBinding, AirDetailViewModel>() {

    /**
     * Holds the six pollutant cells shown in the grid. The grid adapter is bound to this same
     * list, so showBean clears and refills it in place rather than assigning a new list.
     */
    var adapterData = ArrayList<RealtimeAirQualityDetailForAirDetailPageBean>()
    /**
     * Holds the health-advice rows for the jiankang list. They arrive through the airHealthyBean
     * observer in initData.
     */
    var adapterDataJianKang = ArrayList<AirHealthyBean>()
    private lateinit var actionBarLayoutBidding: LayoutActionbarBinding
    /**
     * The two chart bindings are bound from mBinding's root view in initView. The LiveData
     * observers in initData write into them.
     */
    private lateinit var layoutAirChartview24hourBinding: LayoutAirChartview24hourBinding
    private lateinit var layoutAirChartview15dayBinding: LayoutAirChartview15dayBinding
    private lateinit var weatherViewModel: WeatherViewModel

    companion object {
        /**
         * "cityCode" is the only extra that initView and showRefreshTime read.
         */
        fun startActivity(context: Context, cityCode: String) {
            val intent = Intent(context, AirDetailActivity::class.java)
            intent.putExtra("cityCode", cityCode)
            context.startActivity(intent)
        }
    }

    override fun bindView(): ActivityAirDetailBinding {
        return ActivityAirDetailBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBars.setStatusBarTextColor(this, true)
    }

    override fun onResume() {
        super.onResume()
        showRefreshTime()
    }

    private fun showRefreshTime() {
        // Without the extra the method returns early and the label keeps whatever text it already
        // had.
        val cityCode: String = intent?.getStringExtra("cityCode") ?: return
        // The key is per city. When nothing is saved, the default is the current time, so both
        // dates passed to getTimeDescriptionByDate are practically the same moment.
        val saveTime = SpManager.getLong(
            "HOME_DATA_LAST_REFRESH_TIME" + cityCode,
            System.currentTimeMillis()
        )
        val timeDescription = DateUtils.getTimeDescriptionByDate(Date(), Date(saveTime))
        mBinding.refreshTime.text = timeDescription + "发布"
    }

    override fun initData() {

        viewModel.airHealthyBean.observe(this) {
            // The list is appended to without being cleared first, so each emission adds to the
            // rows already shown.
            adapterDataJianKang.addAll(it)
            mBinding.jiankang.adapter?.notifyDataSetChanged()
        }

        viewModel.air24Bean.observe(this) {
            layoutAirChartview24hourBinding.chartAir24.setData(it)
        }
        viewModel.air15dayBean.observe(this) {
            layoutAirChartview15dayBinding.chart15Day.setData(it)
        }
        mBinding.airTips.noDoubleClick {
            AirTipsDialog(this).show()
        }
    }

    override fun initEvent() {

    }

    override fun initView() {
        // Both a missing extra and a city code for which no QueryBean can be found close the
        // screen before any view is set up.
        val cityCode: String = intent?.getStringExtra("cityCode") ?: run {
            finish()
            return
        }
        val bean = WeatherSkyUtils.getQueryBean(cityCode) ?: run {
            finish()
            return
        }

        weatherViewModel = ViewModelProvider(this)[WeatherViewModel::class.java]
        hideTitleBar()
        immersionStatusBar()
        layoutAirChartview24hourBinding = LayoutAirChartview24hourBinding.bind(mBinding.root)
        layoutAirChartview15dayBinding = LayoutAirChartview15dayBinding.bind(mBinding.root)
        actionBarLayoutBidding = LayoutActionbarBinding.bind(mBinding.root)
        actionBarLayoutBidding.titleback.noDoubleClick {
            finish()
        }
        // The loop sets the title for every entry whose code matches, so the last match wins. If
        // nothing matches, the title stays as it is in the layout.
        AppRepo.getInstance().citiesSync.apply {
            // The title comes from the cityCode extra, so it names the city whose data is
            // shown.
            var sid: String? = cityCode
            for (any in this) {
                if (TextUtils.equals(sid, any.code)) {
                    // The title name falls back in order: district, then citycn, then areacn.
                    if (!TextUtils.isEmpty(any.district)) {
                        actionBarLayoutBidding.title.text = any.district + "空气质量";
                    } else if (!TextUtils.isEmpty(any.citycn)) {
                        actionBarLayoutBidding.title.text = any.citycn + "空气质量";
                    } else {
                        actionBarLayoutBidding.title.text = any.areacn + "空气质量";
                    }
                    // For the city marked isLocal, loc_icon is shown to the right of the title
                    // with 3dp padding. setBounds (12x14 dp) must come first, because
                    // setCompoundDrawables draws with the drawable's existing bounds.
                    if (any.isLocal) {
                        actionBarLayoutBidding.title?.setCompoundDrawablePadding(UI.dip2px(3))
                        val drawable = getDrawable(R.drawable.loc_icon)
                        drawable?.setBounds(
                            0, 0, UI.dip2px(12),
                            UI.dip2px(14)
                        )
                        if (drawable != null) {
                            actionBarLayoutBidding.title?.setCompoundDrawables(null, null, drawable, null)
                        }
                    }
                }
            }
        }
        detailWith()
        // Gives 5dp spacing in a 3-column grid, including the outer edges. This matches the column
        // count passed to vertical(3) below.
        mBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3, DisplayUtil.dp2px(5f), true
            )
        )
        // Each cell shows one pollutant and opens PmDetailActivity with that entry when tapped. If
        // resName does not resolve to a drawable, the icon falls back to good_air_only_color_icon.
        mBinding.recyclerView
            .vertical(3)
            .bindData(adapterData, R.layout.item_air_grid_layout) { itemHelper, data, position ->
                val itemAirGridLayoutBinding = ItemAirGridLayoutBinding.bind(itemHelper.itemView)
                itemAirGridLayoutBinding.clickView.noDoubleClick {
                    PmDetailActivity.startActivity(application, data)
                }

                itemAirGridLayoutBinding.desc.text = data.desciption
                itemAirGridLayoutBinding.pm25.text = data.name
                itemAirGridLayoutBinding.valx.text = data.value
                itemAirGridLayoutBinding.img.setImageResource(
                    IconUtils.getDrawableRes(
                        itemHelper.convertView.context,
                        data.resName,
                        R.drawable.good_air_only_color_icon
                    )
                )
            }

        // The advice list is one column wide, and each row shows an icon resource and a title.
        mBinding.jiankang.vertical(1)
            .bindData(
                adapterDataJianKang,
                R.layout.item_air_jianyi
            ) { itemHelper, data, position ->
                val itemAirJianyiBinding = ItemAirJianyiBinding.bind(itemHelper.itemView)
                itemAirJianyiBinding.img.setImageResource(data.res)
                itemAirJianyiBinding.msg.text = data.title
            }
        // showBean runs last, after both adapters exist, so its notifyDataSetChanged reaches the
        // grid adapter.
        showBean(bean)
    }

    private fun detailWith() {
    }


    private fun showBean(it: QueryBean) {
        viewModel.getAir24Bean(it)
        viewModel.getAir15Day(it)
        // Every value below is derived from the realtime Chinese AQI. It is converted to Double
        // for the WeatherUtil calls and to Float for the view model and the progress bar.
        mBinding.tipsTV.text = WeatherUtil.airTipsText(it.result.realtime.air_quality.aqi.chn.toDouble()).toString()
        viewModel.getAirHealthyData(it.result.realtime.air_quality.aqi.chn.toFloat())
        // The AQI is scaled to a percentage of 500. For example, an AQI of 75 gives 75 / 500 * 100
        // = 15. Values above 500 give more than 100.
        var x = it.result.realtime.air_quality.aqi.chn.toFloat() / 500 * 100
        mBinding.airProgress.setData(x, it.result.realtime.air_quality.aqi.chn)
        // The background resource name is the air level text with "_bg_9" appended. good_air_bg_9
        // is used when no drawable has that name.
        mBinding.topbg.setBackgroundResource(
            IconUtils.getDrawableRes(
                this,
                WeatherUtil.airResText(it.result.realtime.air_quality.aqi.chn.toDouble()) + "_bg_9",
                R.drawable.good_air_bg_9
            )
        )
        var r = it.result.realtime
        // Each entry pairs a display label and a lowercase key with its realtime reading, an icon
        // name that airRealTimeToResName picks from that key and value, and a Chinese name.
        var so2 = RealtimeAirQualityDetailForAirDetailPageBean(
            "SO₂",
            "so2",
            r.air_quality.so2,
            WeatherUtil.airRealTimeToResName("so2", r.air_quality.so2),
            "二氧化硫"
        )
        var co = RealtimeAirQualityDetailForAirDetailPageBean(
            "CO",
            "co",
            r.air_quality.co,
            WeatherUtil.airRealTimeToResName("co", r.air_quality.co),
            "一氧化碳"
        )
        var no2 = RealtimeAirQualityDetailForAirDetailPageBean(
            "NO₂",
            "no2",
            r.air_quality.no2,
            WeatherUtil.airRealTimeToResName("no2", r.air_quality.no2),
            "二氧化氮"
        )
        var o3 = RealtimeAirQualityDetailForAirDetailPageBean(
            "O₃",
            "o3",
            r.air_quality.o3,
            WeatherUtil.airRealTimeToResName("o3", r.air_quality.o3),
            "臭氧"
        )
        var pm10 = RealtimeAirQualityDetailForAirDetailPageBean(
            "PM10",
            "pm10",
            r.air_quality.pm10,
            WeatherUtil.airRealTimeToResName("pm10", r.air_quality.pm10),
            "可吸入颗粒物"
        )
        var pm25 = RealtimeAirQualityDetailForAirDetailPageBean(
            "PM2.5",
            "pm25",
            r.air_quality.pm25,
            WeatherUtil.airRealTimeToResName("pm25", r.air_quality.pm25),
            "细颗粒物"
        )
        // The list is cleared first so that repeated calls do not add duplicates. The grid order
        // is fixed: SO₂, CO, NO₂, O₃, PM10, PM2.5.
        adapterData.clear()
        adapterData.add(so2)
        adapterData.add(co)
        adapterData.add(no2)
        adapterData.add(o3)
        adapterData.add(pm10)
        adapterData.add(pm25)
        mBinding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
