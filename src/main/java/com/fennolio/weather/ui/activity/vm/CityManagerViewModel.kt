/*
 * Reads and writes the saved city list through AppRepo's blocking calls on the caller's thread,
 * then republishes it through cities with postValue. A write is always followed by a fresh read,
 * so observers get the list as it was stored.
 */
package com.fennolio.weather.ui.activity.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fennolio.weather.MyApp
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.ui.base.BaseViewModel
import com.zd.kltq.bean.CityInfoBean

/**
 * The saved city list (AppRepo, SpManager "all_city") for the city screens: cities is reloaded by
 * getCities_2 and after each add; isAddToList tells whether a new fix is the city already shown.
 */
class CityManagerViewModel(app: Application) : BaseViewModel(app) {
    val cities = MutableLiveData<List<CityInfoBean>>()
    private val addToList = MutableLiveData<Boolean>()

    fun isAddToList(): MutableLiveData<Boolean> = addToList

    fun getCities_2() {
        cities.postValue(AppRepo.getInstance().citiesSync)
    }

    /**
     * A located city replaces the earlier located one at the head of the list and becomes the
     * selected city; any other is added once, after the located city, selected.
     */
    fun addCity(bean: CityInfoBean) {
        val repo = AppRepo.getInstance()
        // Example: saved [L1 located, A selected, B] plus a new located L2 becomes [L2 selected,
        // A, B], and selectPostion is reset to 0 to match.
        if (bean.isLocal) {
            val list = repo.citiesSync
            list.removeAll { it.isLocal }
            list.forEach { it.isSelected = false }
            bean.isSelected = true
            list.add(0, bean)
            MyApp.selectPostion = 0
            repo.addCitySync(list)
        } else {
            repo.addNewCitySync(bean)
        }
        // The list is read back after the write, so the posted list reflects what was stored.
        getCities_2()
    }

    /** Saves the list in its new order. */
    fun updateCities(list: ArrayList<CityInfoBean>) {
        // Unlike addCity, this does not repost cities.
        AppRepo.getInstance().addCitySync(list)
    }
}
