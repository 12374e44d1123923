/*
 * Helpers for the city tests: lay out a list and get a bound row, build a city record, and read
 * the saved cities' codes in order.
 */
package com.zd.kltq.ui

import androidx.recyclerview.widget.RecyclerView
import com.fennolio.weather.db.AppRepo
import com.zd.kltq.bean.CityInfoBean
import com.zd.kltq.layOut

/** Helpers the city-screen tests share. */
object CityTestSupport {
    /** Lays the list out so that its rows exist, and gives the row at a position. */
    fun row(rv: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // The list is laid out 20000 tall so rows far down are bound; !! throws if the position
        // still has no bound row.
        layOut(rv, 20000)
        return rv.findViewHolderForAdapterPosition(position)!!
    }

    fun city(name: String, code: String, city: String, province: String) =
        CityInfoBean(name, name, code, city, city, code, province, province, 3, false, "")

    /**
     * Codes are read in stored order, which lets tests check where a city landed.
     */
    fun savedCodes(): List<String> = AppRepo.getInstance().citiesSync.map { it.code }
}
