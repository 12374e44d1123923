/*
 * Feeds a RecyclerView with its own copy of the hour list plus one trailing cell. setCityId
 * returns the adapter so calls can be chained. setList replaces the copy and redraws every row.
 * setOnClick must run before rows are bound, because onBindViewHolder reads the listener each time
 * it binds. The temperature text reads the unit setting at bind time, so a unit change shows only
 * after the rows are bound again.
 */
package com.fennolio.weather.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.lib.utils.IconUtils
import com.fennolio.lib.utils.WeatherUtil
import com.fennolio.weather.R
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.bean.TempUnit
import com.fennolio.weather.databinding.ItemHour24Binding
import com.fennolio.weather.databinding.ItemHour24MoreBinding
import com.fennolio.weather.utils.ContentUtil
import com.jy.utils.call.NoDoubleClick

/**
 * The home page's 24-hour strip: one column per hour (time, sky icon, temperature, sky text), the
 * sunrise and sunset marks among them (their label instead of a temperature, no sky text), and a
 * "more" cell at the end. Every cell opens the day's
 * detail through the click set with setOnClick.
 */
class Hour24Adapter(list: List<Hourly>, private var cityId: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A copy of the caller's list, so later changes to that list reach the strip only through
     * setList.
     */
    private val items = ArrayList<Hourly>(list)
    private var onClick: NoDoubleClick? = null

    class HourHolder(val binding: ItemHour24Binding) : RecyclerView.ViewHolder(binding.root)
    class MoreHolder(val binding: ItemHour24MoreBinding) : RecyclerView.ViewHolder(binding.root)

    /** The city whose hours are shown. */
    fun setCityId(cityId: String): Hour24Adapter {
        this.cityId = cityId
        return this
    }

    fun setList(list: List<Hourly>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnClick(click: NoDoubleClick) {
        onClick = click
    }

    /**
     * An empty list shows nothing, not even the more cell; otherwise there is one extra position,
     * e.g. 24 hours give 25 positions with the more cell at 24.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + 1

    /**
     * Positions 0 to size-1 are hours; the single position past them is the more cell.
     */
    override fun getItemViewType(position: Int): Int = if (position < items.size) TYPE_HOUR else TYPE_MORE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HOUR) HourHolder(ItemHour24Binding.inflate(inflater, parent, false))
        else MoreHolder(ItemHour24MoreBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Set before the type check so the more cell gets the same listener; a null onClick clears
        // any listener left from earlier binds.
        holder.itemView.setOnClickListener(onClick)
        if (holder !is HourHolder) return
        val hour = items[position]
        val binding = holder.binding
        binding.time.text = hour.fxTimeStr
        // Sunrise and sunset marker columns leave the sky text blank.
        binding.weatherTv.text = if (hour.temp == SUNRISE || hour.temp == SUNSET) "" else hour.cloud
        binding.temp.text = tempText(hour.temp)
        // icon_100d is the fallback drawable handed to IconUtils for an icon name it cannot
        // resolve.
        binding.icon.setImageResource(IconUtils.getDrawableRes(binding.root.context, hour.icon, R.drawable.icon_100d))
    }

    /** A sunrise or sunset mark shows its label; a temperature follows the unit setting. */
    private fun tempText(temp: String): String = when {
        temp == SUNRISE || temp == SUNSET -> temp
        // WeatherUtil.getF converts the temperature text to Fahrenheit when the setting holds the
        // HUA tag; any other setting shows the value as given with a degree sign.
        ContentUtil.APP_SETTING_UNIT == TempUnit.HUA.tag -> "${WeatherUtil.getF(temp)}°"
        else -> "$temp°"
    }

    companion object {
        private const val TYPE_HOUR = 0
        private const val TYPE_MORE = 1
        private const val SUNRISE = "日出"
        private const val SUNSET = "日落"
    }
}
