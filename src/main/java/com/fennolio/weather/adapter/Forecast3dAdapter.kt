/*
 * Binds a short list of Weather15DayBean entries into forecast cards for a RecyclerView. Position
 * 0 is labelled today, 1 tomorrow, and any later position gets the after_t string. On each bind, a
 * card whose isZhanWeiData is set is filled with dashes. Any other card gets a temperature in the
 * unit chosen by ContentUtil.APP_SETTING_UNIT, the sky text and icon, and a width derived from the
 * screen. Tapping a real card opens WeatherDetailActivity for cityCode and that day's date.
 */
package com.fennolio.weather.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.TempUnit
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.databinding.ItemForecastBinding
import com.fennolio.weather.ui.activity.WeatherDetailActivity
import com.fennolio.weather.utils.AliLogEvent
import com.fennolio.weather.utils.ContentUtil
import com.jy.common.ext.gone
import com.jy.common.ext.noDoubleClick
import com.jy.common.ext.visible
import com.quavifen.commonlib.utils.DisplayUtil

/**
 * The context must be an Activity, because the click handler casts it to run the slide transition.
 */
class Forecast3dAdapter(
    val context: Context,
    val datas: List<Weather15DayBean>,
    val cityCode: String
) :
    RecyclerView.Adapter<Forecast3dAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemForecastBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = datas[position]
        // Placeholder cards return early, so they get no sky icon and no click handler, and their
        // week label stays as dashes.
        if (bean.isZhanWeiData) {
            holder.binding.tvWeek.text = "--"
            holder.binding.tvTemp.text = "--"
            holder.binding.tvDesc.text = "--"
            holder.binding.qualityIcon.setImageResource(R.drawable.home_air_quality)
            val layoutParams =
                holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // Example on a 1080 px wide screen: each placeholder card is 486 px wide. Position 1
            // keeps the 54 px (5%) gap on its right, while any other position keeps it on its
            // left.
            if (position == 1) {
                layoutParams.leftMargin = DisplayUtil.dp2px(11f)
                layoutParams.rightMargin = (holder.itemView.resources.displayMetrics.widthPixels * .05f).toInt()
                layoutParams.width = (holder.itemView.resources.displayMetrics.widthPixels * .45f).toInt()
            } else {
                layoutParams.width = (holder.itemView.resources.displayMetrics.widthPixels * .45f).toInt()
                layoutParams.leftMargin = (holder.itemView.resources.displayMetrics.widthPixels * .05f).toInt()
                layoutParams.rightMargin = 0
                val leftParams = holder.binding.leftLayout.layoutParams as ViewGroup.MarginLayoutParams
                leftParams.rightMargin = DisplayUtil.dp2px(11f)
            }
            if (position == 1) {
                holder.binding.homeSplitLine.gone()
            }
            return
        }

        // Fahrenheit shows max/min from the WeatherUtil.getF values, while the Celsius branch puts
        // min first as min~max.
        if (ContentUtil.APP_SETTING_UNIT == TempUnit.HUA.tag) {
            var min = WeatherUtil.getF(bean.temperature.min)
            val max = WeatherUtil.getF(bean.temperature.max)
            holder.binding.tvTemp.text = "${max}/${min}°F"
        } else {
            // Both branches truncate through toFloat().toInt(), so "23.0" and "23.7" both show 23.
            // A non-numeric string makes toFloat throw.
            val max =
                if (bean.temperature.max.endsWith(".0")) bean.temperature.max.toFloat().toInt()
                    .toString() else bean.temperature.max.toFloat().toInt()
            val min =
                if (bean.temperature.min.endsWith(".0")) bean.temperature.min.toFloat().toInt()
                    .toString() else bean.temperature.min.toFloat().toInt()
            holder.binding.tvTemp.text = "${min}~${max}°C"
        }
        holder.binding.tvDesc.text = WeatherUtil.convertToText(bean.skyCon.value)

        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Two cards share 90% of the screen width minus 22 dp. On a 1080 px screen where
        // dp2px(22f) returns 66, each card is (972 - 66) / 2 = 453 px.
        val bigViewWidth =
            (holder.itemView.resources.displayMetrics.widthPixels * 0.9 - DisplayUtil.dp2px(22f)) / 2f
        if (position == 1) {
            layoutParams.width = bigViewWidth.toInt()
        } else {
            layoutParams.width = bigViewWidth.toInt()
            val width = layoutParams.width
            // The inner left layout is narrowed by the same 11 dp it keeps as its right margin,
            // for example 453 - 33 = 420 px when dp2px(11f) is 33.
            val leftParams = holder.binding.leftLayout.layoutParams as ViewGroup.MarginLayoutParams
            leftParams.rightMargin = DisplayUtil.dp2px(11f)
            leftParams.width = width - DisplayUtil.dp2px(11f)

        }
        // Views are recycled, so only position 0 sets the split line visible again below; later
        // positions keep whatever visibility the reused view had.
        if (position == 1) {
            holder.binding.homeSplitLine.gone()
        }
        holder.binding.iv3fDay.setImageResourceName(bean.skyCon.res)
        when (position) {
            0 -> {
                holder.binding.tvWeek.text = context.getString(R.string.today)
                holder.binding.homeSplitLine.visible()
            }

            1 -> {
                holder.binding.tvWeek.text = context.getString(R.string.tomorrow)
            }

            else -> {
                holder.binding.tvWeek.text = context.getString(R.string.after_t)
            }
        }
        // The event is reported before WeatherDetailActivity starts, and overridePendingTransition
        // runs after the launch so it applies to that transition.
        holder.itemView.noDoubleClick {
            AliLogEvent.report("syjmtqclick")
            WeatherDetailActivity.startActivity(
                holder.itemView.context,
                cityCode, bean.temperature.date
            )
            (this.context as Activity).overridePendingTransition(
                R.anim.slide_right_in,
                R.anim.slide_left_out
            )
        }

    }

    /**
     * Inflates with the adapter's context and attachToRoot false, which leaves attaching the view
     * to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mViewHolder =
            ViewHolder(ItemForecastBinding.inflate(LayoutInflater.from(context), parent, false))
        return mViewHolder

    }


}
