/*
 * Binds the rows of the 15-day forecast: date, day and night sky text and icons, wind, and
 * temperature labels. Each row's tempChart also gets its neighbours' temperatures so the segments
 * can join. setRange supplies one min/max scale that every row shares; until it is called, both
 * values are 0f.
 */
package com.fennolio.weather.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.databinding.ItemForecast15Binding
import com.fennolio.weather.utils.DateFUtils

class Forecast15dAdapter(
    val context: Context,
    val datas: List<Weather15DayBean>,
    val cityCode: String
) : RecyclerView.Adapter<Forecast15dAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemForecast15Binding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = datas.size
    /**
     * This is a scale shared by all rows, so the charts of different days line up vertically.
     */
    private var mMin = 0f
    private var mMax = 0f

    /**
     * notifyDataSetChanged rebinds every row, so each chart is redrawn against the new range.
     */
    fun setRange(min: Float, max: Float) {
        mMin = min
        mMax = max
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemForecast15Binding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = datas[position]
        holder.binding.run {
            tvWeek.text = itemData.whichDay
            tvDate.text = DateFUtils.getDateMM_spot_dd(itemData.date)

            // The day column uses skycon_08h_20h and the night column uses skycon_20h_32h.
            tvDayDesc.text = WeatherUtil.convertToText(itemData.skycon_08h_20h.value)
            lowTemp.text = "${itemData.temperature.min}°"
            hightTemp.text = "${itemData.temperature.max}°"
            ivDay.setImageResourceName(itemData.skycon_08h_20h.res)
            ivNight.setImageResourceName(itemData.skycon_20h_32h.res)
            tvNightDesc.text = WeatherUtil.convertToText(itemData.skycon_20h_32h.value)
            // Appends 风 to the direction and 级 to the wind level computed from the average speed.
            tvWind.text = "${WeatherUtil.windDirection(itemData.wind.avg.direction)}风"
            tvWindScale.text = "${WeatherUtil.windLevel(itemData.wind.avg.speed)}级"

            // The previous and next days' temperatures are null at the ends. In a 15-item list,
            // row 0 has no previous day and row 14 has no next day.
            tempChart.setData(
                mMin,
                mMax,
                if (position == 0) null else {
                    datas[position - 1].temperature
                },
                itemData.temperature,
                if (position == datas.size - 1) null else {
                    datas[position + 1].temperature
                }
            )
        }
    }
}
