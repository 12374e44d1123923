package com.fennolio.weather.ui.fragment

import android.graphics.Color
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.databinding.FragmentWeatherVersion2Binding
import com.fennolio.weather.databinding.Home15dayListViewStubBinding
import com.fennolio.weather.databinding.ItemHome15dayBinding
import com.fennolio.weather.databinding.LayoutChartview15dVersion2Binding
import com.fennolio.weather.ui.base.BaseVmFragment
import com.fennolio.weather.ui.fragment.vm.WeatherViewModel
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.view.CustomLinearLayoutManager
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.rv.bindData
import com.jy.common.ext.visible
import com.jy.utils.cache.SpManager

@Keep
class WeatherFragment2 : BaseVmFragment<FragmentWeatherVersion2Binding, WeatherViewModel>() {
    lateinit var mCityId: String

    //15日视图
    private lateinit var layoutChartview15dBinding: LayoutChartview15dVersion2Binding

    private lateinit var home15dayListViewStubBinding: Home15dayListViewStubBinding

    /**
     * Switches the 15-day view from the chart to the list and remembers the choice per city.
     */
    private fun onSwitchClick(fragment: WeatherFragment2, view: View) {
        // A tag that is null or anything but "2" counts as chart mode, so only the first click
        // switches; after that this does nothing.
        if (this.layoutChartview15dBinding.llSwitch.tag.toString() != "2") {
            this.layoutChartview15dBinding.llSwitch.tag = "2"
            this.layoutChartview15dBinding.llSwitch.setBackgroundResource(R.drawable.home_15_liebiao_btn)
            // The key includes the city id, so each city keeps its own choice. mCityId must be set
            // before any click.
            SpManager.save("15dayView" + this.mCityId, "listView")
            AliLogEvent.report("15yblb")
            this.layoutChartview15dBinding.horizontalScrollView2.visibility = View.GONE
            // The stub must be made visible before the lookup so that home15daylist exists to
            // bind.
            this.layoutChartview15dBinding.stub.visible()
            this.home15dayListViewStubBinding =
                Home15dayListViewStubBinding.bind(
                    this.layoutChartview15dBinding.stub.findViewById(
                        R.id.home15daylist
                    )
                )
            // The list binding is assigned just above because this call reads it.
            initHome15dayListRecView()
        }
    }

    /***
     * init15日的列表
     */
    private fun initHome15dayListRecView() {
        this.home15dayListViewStubBinding.recyclerView15Daylist.layoutManager =
            CustomLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        this.home15dayListViewStubBinding.recyclerView15Daylist.bindData(
            getMForecastList15(), R.layout.item_home_15day
        ) { holder, item: Weather15DayBean, position ->
            val itemView = ItemHome15dayBinding.bind(holder.itemView)
            itemView.weatherTv.text = WeatherUtil.convertToText(item.skyCon.value).toString()
            itemView.weatherIcon.setImageResource(
                IconUtils.getDrawableRes(
                    holder.convertView.context,
                    item.skyCon.res,
                    R.drawable.icon_100d
                )
            )
            val aqiRes = WeatherUtil.airResText(item.aqi.avg.chn.toDouble())

            itemView.img.setImageResource(
                IconUtils.getDrawableRes(
                    holder.convertView.context,
                    aqiRes,
                    R.drawable.icon_100d
                )
            )

            if (item.whichDay == "今天") {
                itemView.todayImageView.visible()
            } else {
                itemView.todayImageView.gone()
            }
            itemView.whichday.text = item.whichDay

            // Keeps only the part before the first "T"; a value without "T" is passed whole.
            itemView.date.text = DateFUtils.getDateMM_spot_dd2(item.date.split("T")[0])
            // Shown as min then max, e.g. min 12 and max 25 give "12°/25°".
            itemView.temp.text = "${item.temperature.min}°/${item.temperature.max}°"
            // Yesterday's row gets grey text and the mengceng overlay. The else branch hides the
            // overlay again because recycled rows keep the state of their last item.
            if (item.whichDay == "昨天") {
                itemView.topline.visible()

                itemView.whichday.setTextColor(Color.parseColor("#8D8D8D"))
                itemView.date.setTextColor(Color.parseColor("#A8A8A8"))
                itemView.weatherTv.setTextColor(Color.parseColor("#656565"))
                itemView.temp.setTextColor(Color.parseColor("#6C6C6C"))

                itemView.mengceng.visible()
            } else {
                itemView.mengceng.gone()
                itemView.mengceng.gone()
            }
            holder.itemView.noDoubleClick {
                itemClickListener(item)
            }
        }

        // The collapsed list shows five rows, e.g. a 60px item height gives 300px.
        if (this.home15dayListViewStubBinding.see15dayBtn.visibility == View.VISIBLE) {
            val height =
                resources.getDimension(R.dimen.home_15day_item_height) * 5
            this.home15dayListViewStubBinding.recyclerView15Daylist.layoutParams.height =
                height.toInt()
        }

        if (this.home15dayListViewStubBinding.souqiBtn.visibility == View.VISIBLE) {
            // The expanded list fits every row, e.g. 15 items of 60px give 900px.
            val height = resources.getDimension(R.dimen.home_15day_item_height) * getMForecastList15().size
            this.home15dayListViewStubBinding.recyclerView15Daylist.layoutParams.height =
                height.toInt()
        }

        //展开15日视图
        this.home15dayListViewStubBinding.see15dayBtn.noDoubleClick {
            openAllHeightAnim()
        }

        //收起15日视图
        this.home15dayListViewStubBinding.souqiBtn.noDoubleClick {
            closeAllHeightAnim()
        }

    }

}
