/*
 * Builds placeholder weather for the page before real data arrives. Every text field is set to
 * "--", and the day list holds two entries flagged as placeholders. The result is posted through
 * LiveData at most once per view model.
 */
package com.fennolio.weather.ui.fragment.vm

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.fennolio.weather.bean.Weather15DayBean
import com.fennolio.weather.bean.ZhanWeiBean
import com.fennolio.weather.ui.base.BaseViewModel

@Keep
class SeizeASeatViewModel(val app: Application) : BaseViewModel(app) {
    val zhanWeiBeanData = MutableLiveData<ZhanWeiBean>()
    /**
     * Once this is true, later calls still build a bean but post nothing.
     */
    var isLoaded = false

    // Publishes placeholder data once, before the real weather is loaded
    fun loadZhanWei() {
        val bean = ZhanWeiBean()
        bean.sidu = "--"
        bean.body = "--"
        bean.wind = "--"
        bean.weather = "--"
        bean.refreshTime = "--"
        bean.temp = "--"
        // There are two flagged entries, so the day list shows placeholder rows.
        val list = ArrayList<Weather15DayBean>()
        val bean1 = Weather15DayBean()
        bean1.isZhanWeiData = true
        val bean2 = Weather15DayBean()
        bean2.isZhanWeiData = true
        list.add(bean1)
        list.add(bean2)
        bean.daysList = list
        if (!isLoaded) {
            isLoaded = true
            // Setting value directly requires the main thread, unlike postValue.
            zhanWeiBeanData.value = bean!!
        }
    }

}
