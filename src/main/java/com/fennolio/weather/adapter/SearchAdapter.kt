/*
 * Lists CityBean search results as text rows in a RecyclerView. In each row the first match of
 * searchText is coloured, and a tap passes that row's city to onCityChecked. Each label is rebuilt
 * from cityName split at its first hyphen, plus adminArea and cnty.
 */
package com.fennolio.weather.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.R
import com.fennolio.weather.bean.CityBean
import com.fennolio.weather.databinding.ItemSearchingBinding

class SearchAdapter(
    private val mContext: Context,
    private val data: List<CityBean>,
    private val searchText: String,
    private val onCityChecked: (cityData: CityBean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(myViewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = myViewHolder as ViewHolder
        val bean = data[position]
        val cityNames = bean.cityName
        // cityName must contain a hyphen, because with none indexOf gives -1 and substring(0, -1)
        // throws. The text after the hyphen goes first and the text before it second. For example,
        // "A-B" with adminArea X and cnty Y gives "B，A，X，Y".
        val indexOf = cityNames.indexOf("-")
        val finalCountry = cityNames.substring(0, indexOf)
        val finalCity = cityNames.substring(indexOf + 1)
        var cc = "$finalCity，$finalCountry，${bean.adminArea}，${bean.cnty}"
        // An empty adminArea drops its slot, so the same example becomes "B，A，Y".
        if (TextUtils.isEmpty(bean.adminArea))
            cc = "$finalCity，$finalCountry，${bean.cnty}"

        if (!TextUtils.isEmpty(cc)) {
            holder.binding.tvCity.text = cc
            if (cc.contains(searchText)) {
                // Only the first occurrence is coloured. An empty searchText matches at index 0
                // and yields a zero-length span.
                val i = cc.indexOf(searchText)
                val spannableString = SpannableString(cc)
                spannableString.setSpan(
                    ForegroundColorSpan(mContext.resources.getColor(R.color.light_text_color)),
                    i,
                    i + searchText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                holder.binding.tvCity.text = spannableString

            }
        }
        // The listener reads data[position] for the position captured at bind time.
        holder.itemView.setOnClickListener { onCityChecked(data[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = ItemSearchingBinding.inflate(LayoutInflater.from(mContext), parent, false)
        val mViewHolder = ViewHolder(binding)
        return mViewHolder
    }

    inner class ViewHolder(val binding: ItemSearchingBinding) :
        RecyclerView.ViewHolder(binding.root)

}
