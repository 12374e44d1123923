/*
 * Every level goes through children(), which picks the DBUtils query for the area's type. check
 * decides, before a level is opened, whether that level would be empty. load then repeats the
 * query for the level being shown, so one tap costs two scans of the area rows.
 */
package com.fennolio.weather.ui.activity.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fennolio.weather.bean.PCDBean
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.ui.base.BaseViewModel
import com.fennolio.weather.utils.DBUtils
import com.zd.kltq.bean.CityInfoBean

/**
 * One level of the province -> city -> district -> town picker over the local city data (DBUtils):
 * cities holds the areas under the one loaded; an area with areas under it is opened on a level of
 * its own (jumpSelectPCDBean), one without is picked (selectBean).
 */
class CitySelectViewModel(app: Application) : BaseViewModel(app) {
    val cities = MutableLiveData<List<PCDBean>>()
    val selectBean = MutableLiveData<PCDBean>()
    val jumpSelectPCDBean = MutableLiveData<PCDBean>()

    /** The saved cities. */
    val cities_2: List<CityInfoBean>
        get() = AppRepo.getInstance().citiesSync

    /**
     * The areas under an area of the given level: a province's cities (a municipality's districts,
     * its one city having the province's name), a city's districts (its towns when it has none), a
     * district's towns.
     */
    private fun children(id: String, type: Int): List<PCDBean> {
        val db = DBUtils.getInstance()
        return when (type) {
            1 -> {
                val list = db.getListByProvinceCode(id)
                // Example: a municipality province whose city rows all carry the province's name
                // (name == province) gets the districts under those rows instead of the one city
                // row. An empty list is returned as it is.
                if (list.isNotEmpty() && list.all { it.name == it.province }) db.getListByStreetCode(id) else list
            }
            2 -> db.getListByCityCode(id).ifEmpty { db.getTownship(id) }
            3 -> db.getTownship(id)
            else -> emptyList()
        }
    }

    /** Loads the areas under one; an area of the shown list that has none is picked instead. */
    fun load(id: String, type: Int) {
        val list = children(id, type)
        // The id is looked up only among the rows shown now; when it is not there, the empty list
        // is posted and nothing is picked.
        val leaf = if (list.isEmpty()) cities.value?.firstOrNull { it.adCode == id } else null
        if (leaf != null) selectBean.postValue(leaf) else cities.postValue(list)
    }

    fun isCityNoDistict(adCode: String): Boolean = DBUtils.getInstance().hasNoDistrict(adCode)

    /** Opens the area's own level when it has areas under it, else picks it. */
    fun check(bean: PCDBean?) {
        bean ?: return
        // Types above 3 have no children, so a town row is always picked directly.
        if (children(bean.adCode, bean.type).isEmpty()) selectBean.postValue(bean) else jumpSelectPCDBean.postValue(bean)
    }
}
