/*
 * Routes a tap on a PCDBean entry. For three adCodes a city is saved at once and the screen closes
 * with result 1000; any other code opens CitySelectActivity for a finer choice.
 */
package com.zd.kltq.ui

import android.content.Intent
import android.view.View
import com.fennolio.weather.bean.PCDBean
import com.fennolio.weather.db.AppRepo
import com.fennolio.weather.ui.activity.CitySelectActivity
import com.fennolio.weather.utils.ContentUtil
import com.zd.kltq.bean.CityInfoBean

class CityClickListener(
    private val pcdBean: PCDBean,
    private val activity: AddAndSearchCityActivity
) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        // Builds a fixed bean whose name fields hold the literal below rather than values from
        // pcdBean.
        if (pcdBean.adCode.equals("710000")) {
            ContentUtil.CITY_CHANGE = true

            val cityInfoBean = CityInfoBean(
                "台湾", "", "710000",
                "台湾", "台湾", "710000",
                "台湾", "台湾", 0, false,
                ""
            )

            // The count is checked before the add, so "new-city-down" is set only when no city was
            // stored yet; otherwise fromEvent keeps its previous value.
            if (AppRepo.instance.citiesSync.size <= 0) {
                activity.fromEvent = "new-city-down"
            }

            AppRepo.instance.addNewCitySync(cityInfoBean)
            activity.setResult(1000)
            activity.finish()
        } else if (pcdBean.adCode.equals("820000") || pcdBean.adCode.equals("810000")) {
            ContentUtil.CITY_CHANGE = true

            // Here every name field is copied from pcdBean.name and both code fields from its
            // adCode.
            val cityInfoBean = CityInfoBean(
                pcdBean.name, pcdBean.name, pcdBean.adCode,
                pcdBean.name, pcdBean.name, pcdBean.adCode,
                pcdBean.name, pcdBean.name, 0, false,
                ""
            )

            if (AppRepo.instance.citiesSync.size <= 0) {
                activity.fromEvent = "new-city-down"
            }
            AppRepo.instance.addNewCitySync(cityInfoBean)
            activity.setResult(1000)
            activity.finish()
        } else {
            // The result returns to this activity under request code 0; the whole bean is sent
            // along with its type, adCode and name.
            val intent = Intent(activity, CitySelectActivity::class.java)
            intent.putExtra("type", pcdBean.type)
            intent.putExtra("id", pcdBean.adCode)
            intent.putExtra("name", pcdBean.name)
            intent.putExtra("bean", pcdBean)
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, 0)
        }
    }
}
