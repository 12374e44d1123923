/*
 * Shows the saved cities as a reorderable list, with today's temperature range and a weather icon
 * on each row when cached data for that day exists. While a row is dragged, move swaps entries of
 * the shared mData list in place. When the drag ends, dragFinish hands that same list to onSort.
 * Taps on the delete icon and on the row go to listener, and isEdit decides whether the icon is
 * shown and whether row taps are passed on.
 */
package com.fennolio.weather.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.bean.QueryBean
import com.fennolio.weather.databinding.ItemCityManagerBinding
import com.fennolio.weather.utils.DateFUtils
import com.fennolio.weather.utils.WeatherSkyUtils
import com.fennolio.weather.utils.WeatherUtils
import com.jy.common.ext.gone
import com.jy.common.ext.visible
import com.jy.utils.utils.UI
import com.zd.kltq.bean.CityInfoBean
import java.util.Collections

class CityManagerAdapter(
    private val mData: ArrayList<CityInfoBean>,
    var onSort: ((ArrayList<CityInfoBean>) -> Unit)? = null
) :
    RecyclerView.Adapter<CityManagerAdapter.ViewHolder>(), IDragSort {
    /**
     * Receives delete taps with the row's current position, and row taps only while isEdit is
     * false.
     */
    var listener: OnCityRemoveListener? = null
    /**
     * Changing this has no effect until rows are rebound, because the adapter never notifies
     * itself.
     */
    var isEdit = false
    override fun getItemCount() = mData.size

    fun getMData(): ArrayList<CityInfoBean> = mData

    class ViewHolder(val binding: ItemCityManagerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Moves an item by a chain of adjacent swaps, so the items in between shift by one. For
     * example, moving 1 to 3 swaps (1,2) and then (2,3), and the old items 2 and 3 end up at 1 and
     * 2. The list is changed before notifyItemMoved so the data matches the animation.
     */
    override fun move(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (index in fromPosition until toPosition) {
                Collections.swap(mData, index, index + 1)
            }
        } else {
            for (index in fromPosition downTo toPosition + 1) {
                Collections.swap(mData, index, index - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Passes the adapter's own list object, not a copy, after the swaps are done.
     */
    override fun dragFinish() {
        onSort?.invoke(mData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCityManagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mData[holder.adapterPosition]
        StringBuilder().append(data.areacn)
        holder.binding.tvItemCity.maxLines = 1
        holder.binding.tvItemCity.ellipsize = TextUtils.TruncateAt.END
        holder.binding.tvItemCity.maxWidth = UI.dip2px(200)
        holder.binding.tvItemCity.text = "${data.areacn}"
        gone(holder.binding.rightx)
        if (isEdit) visible(holder.binding.closeICON) else gone(holder.binding.closeICON)
        if (data.isLocal) visible(holder.binding.locationICON) else gone(holder.binding.locationICON)
        // 更新数据
        holder.binding.weatherTv.text = ""
        val queryBean: QueryBean? = WeatherSkyUtils.getQueryBean("${data.code}")
        // An entry whose date starts with today's string sets the text and icon; return@forEach
        // only ends that one iteration.
        queryBean?.result?.daily?.temperature?.forEach {
            val date = it.date
            val today = DateFUtils.getToday()
            if (date.startsWith(today)) {
                // Values are truncated to whole degrees, so 31.6 and 22.4 show as "31°/22°".
                holder.binding.weatherTv.text = "${it.max.toFloat().toInt()}°/${it.min.toFloat().toInt()}°"
                holder.binding.sunIcon.setImageResourceName(queryBean.result.realtime.res)
                return@forEach
            }
        }
        // Fall back to the cached "now_" data only when no sky data exists for the city
        if (queryBean == null) {
            // The "now_" key is tried only when there is no sky bean at all. A sky bean that lacks
            // today's entry leaves the row blank.
            WeatherUtils.getQueryBean("now_${data.code}")?.let { q ->
                q.result.daily.temperature?.forEach {
                    val date = it.date
                    val today = DateFUtils.getToday()
                    if (date.startsWith(today)) {
                        holder.binding.weatherTv.text = "${it.max.toFloat().toInt()}°/${it.min.toFloat().toInt()}°"
                        holder.binding.sunIcon.setImageResourceName(q.result.realtime.res)
                        return@forEach
                    }
                }
            }
        }
        // The position is read when the icon is clicked, so it reflects any moves made since
        // binding.
        holder.binding.closeICON.setOnClickListener { listener?.onCityRemove(holder.adapterPosition) }
        holder.itemView.setOnClickListener {
            if (!isEdit) {
                // Unlike removal, this passes the position captured at bind time.
                listener?.onClick(data, position)
            }
        }
    }

    interface OnCityRemoveListener {
        fun onCityRemove(pos: Int)

        fun onClick(bean: CityInfoBean, pos: Int)
    }
}
