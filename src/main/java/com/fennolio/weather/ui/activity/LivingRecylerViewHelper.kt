/*
 * initRV sets the grid up once. With span count 2 and horizontal orientation, items fill columns
 * of two, so eight items make four columns. Calling it again builds a new adapter over the same
 * list.
 */
package com.fennolio.weather.ui.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.adapter.LiveItemAdapter
import com.fennolio.weather.bean.LivingBean

/**
 * The home page's life-index grid, two rows scrolling sideways: LiveItemAdapter cells (each opens LivingDetailActivity) over the
 * caller's list, which it keeps by reference and refills before notifying the adapter.
 */
class LivingRecylerViewHelper(private val recyclerView: RecyclerView, private val list: ArrayList<LivingBean>) {

    fun initRV() {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = LiveItemAdapter(list)
    }
}
