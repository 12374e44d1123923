package com.fennolio.weather.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.lib.utils.IconUtils
import com.fennolio.weather.R
import com.fennolio.weather.bean.Hourly
import com.fennolio.weather.databinding.ItemHour24Binding
import com.jy.utils.call.NoDoubleClick

/**
 * The horizontal 24-hour strip of a city: per hour its time, sky icon, temperature and sky text.
 * Sunrise and sunset markers (temp "日出"/"日落") show their label instead of a temperature and no
 * sky text. A tap on any hour goes to the listener set with setOnClick.
 */
class Hour24Adapter(private val hours: List<Hourly>, val cityId: String) :
    RecyclerView.Adapter<Hour24Adapter.Hour24ViewHolder>() {
    private var onClick: NoDoubleClick? = null

    class Hour24ViewHolder(val binding: ItemHour24Binding) : RecyclerView.ViewHolder(binding.root)

    fun setOnClick(click: NoDoubleClick) {
        onClick = click
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Hour24ViewHolder =
        Hour24ViewHolder(ItemHour24Binding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = hours.size

    override fun onBindViewHolder(holder: Hour24ViewHolder, position: Int) {
        val hour = hours[position]
        val marker = hour.temp == "日出" || hour.temp == "日落"
        holder.binding.run {
            time.text = hour.fxTimeStr
            temp.text = if (marker) hour.temp else "${hour.temp}°"
            weatherTv.text = if (marker) "" else hour.cloud
            icon.setImageResource(IconUtils.getDrawableRes(root.context, hour.icon ?: "", R.drawable.icon_100d))
            root.setOnClickListener { onClick?.onClick(it) }
        }
    }
}
