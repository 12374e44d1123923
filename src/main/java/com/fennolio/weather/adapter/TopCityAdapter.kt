/*
 * Shows a list of city name strings as tappable labels in a RecyclerView and hands the tapped name
 * to onChecked.
 */
package com.fennolio.weather.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.databinding.ItemTopCityBinding
import com.jy.common.ext.noDoubleClick

class TopCityAdapter(
    val mData: List<String>,
    val onChecked: (cityName: String) -> Unit
) : RecyclerView.Adapter<TopCityAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemTopCityBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cityName = mData[position]
        holder.binding.tvCityName.text = cityName
        // The click is set on the text view rather than the whole row. It captures the name bound
        // here rather than a position, so a tap sends exactly that string.
        holder.binding.tvCityName.noDoubleClick {
            onChecked(cityName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemTopCityBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


}
