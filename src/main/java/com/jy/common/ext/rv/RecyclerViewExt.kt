/*
 * Sets up a RecyclerView in one chain: vertical or horizontal set the layout manager and return
 * the view, and bindData installs an adapter that inflates layoutId per row and passes each
 * holder, item and position to bind.
 */
package com.jy.common.ext.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Vertical list, or a grid of spanCount columns when spanCount > 1. */
fun <V : RecyclerView> V.vertical(spanCount: Int = 1): V {
    // Any spanCount of 1 or less, including 0 and negatives, gives a plain list, while vertical(3)
    // gives a three-column grid.
    layoutManager = if (spanCount > 1) GridLayoutManager(context, spanCount)
    else LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    return this
}

fun <V : RecyclerView> V.horizontal(): V {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    return this
}

/** One row of layoutId per item of data, filled by bind(holder, item, position). */
fun <T> RecyclerView.bindData(
    data: List<T>,
    layoutId: Int,
    bind: (ViewHolder, T, Int) -> Unit
): RecyclerView {
    // The adapter reads the given list directly, so later changes to it show only after a notify
    // call on this adapter.
    adapter = object : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) =
            bind(holder, data[position], position)

        override fun getItemCount(): Int = data.size
    }
    return this
}

class ViewHolder(val convertView: View) : RecyclerView.ViewHolder(convertView) {
    /**
     * Looks the view up on every call, and the !! throws when id is not in the row's layout.
     */
    fun <T : View> getView(id: Int): T = convertView.findViewById<T>(id)!!

    fun setText(id: Int, text: CharSequence?) {
        getView<TextView>(id).text = text
    }
}
